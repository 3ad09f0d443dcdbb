package unnamed

import dramerex.ls0
import dramerex.ow0
import dramerex.su
import dramerex.yu0

/**
 * Event handler for custom close events (GMSG_CLOSE): finishes the ad's activity
 */
class CustomCloseHandler : CloseEventHandler {
    override fun getEventType(): yu0 {
        return yu0.GMSG_CLOSE
    }

    override suspend fun handleEvent(eventData: ow0, params: Map<String, Any?>) {
        val ad = eventData.m
        if (ad == null) {
            return
        }

        // Any ad that is not an ls0 throws here.
        val interstitialAd = ad as ls0

        // Set the close reason to CUSTOM
        interstitialAd.t = su.CUSTOM

        // Finish the activity showing the ad
        val activity = interstitialAd.l
        // The close reason is recorded even when no activity is attached.
        if (activity != null) {
            activity.finish()
        }
    }
}
