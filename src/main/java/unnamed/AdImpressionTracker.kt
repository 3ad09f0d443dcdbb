/*
 * Holds the collaborators of one ad impression and forwards every EventTracker call to
 * eventTracker. removeImpression tears the impression down: it resets the intermediate callback to
 * NONE, lets any pending click callback handle its app request, clears both click fields and stops
 * the downloader.
 */
package unnamed

class AdImpressionTracker(
    val adUnit: ScriptEnvironment,
    val location: String,
    val adType: ImpressionStatus,
    val adUnitRendererImpressionCallback: ImpressionNotifier,
    val impressionIntermediateCallback: ImpressionNotifier,
    val appRequest: AppRequest,
    val downloader: Downloader,
    val openMeasurementImpressionCallback: OmidVideoTracker,
    val eventTracker: EventTracker,
) : EventTracker by eventTracker {

    fun removeImpression() {
        ErrorLog.log("Removing impression", null as Throwable?)
        impressionIntermediateCallback.updateState(ImpressionState.NONE)
        // The click callback's app request is handled here, before the next line drops the
        // reference.
        impressionIntermediateCallback.clickCallback?.let { it.impressionDependency.callbackTarget.handleAppRequest() }
        impressionIntermediateCallback.clickCallback = null
        impressionIntermediateCallback.pendingClick = null
        downloader.stop()
    }
}
