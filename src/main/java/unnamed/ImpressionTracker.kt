/*
 * Records an ad impression: the listener gets a new event first on every call, then, only if the
 * host still has a current ad, the callback runs; without one, an error naming the ad's location
 * is logged instead.
 */
package unnamed

import java.util.ArrayList

class ImpressionTracker(
    val adHost: AdHost,
    val impressionListener: ImpressionListener,
    val onImpressionCallback: () -> Unit,
) : AdTrackerBase(adHost) {

    override fun trackImpression() {
        adHost.adState().currentAd()
        val ad = adHost.ad
        val impressionEvent = ImpressionEvent()
        impressionListener.onImpressionRecorded(impressionEvent)
        val currentAd = adHost.adState().currentAd()
        if (currentAd == null) {
            ErrorLog.logError("Cannot track impression: currentAd is null for location ${ad.location}", null)
            return
        }
        val state = adHost.adState()
        TrackingEvent(null, emptyList<Any?>(), state.source)
        ArrayList<Any?>()
        onImpressionCallback()
    }
}
