/*
 * Relays ad lifecycle callbacks from an AdEventListener to an AdEventDispatcher, passing arguments
 * through unchanged.
 */
package unnamed

class AdEventRelay(@JvmField val owner: AdEventDispatcher) : AdEventListener {

    override fun onAdClicked(event: AdClickEvent, clickInfo: AdClickInfo?) {
        owner.onAdClicked(event, clickInfo)
    }

    /**
     * Unlike the other callbacks, dismissal skips owner and goes to owner.listener, which must be
     * an AdEventListener or the cast throws ClassCastException.
     */
    override fun onAdDismiss(event: AdDismissEvent) {
        (owner.listener as AdEventListener).onAdDismiss(event)
    }

    override fun onAdLoaded(event: AdEventWrapper, status: SessionStatusWrapper?) {
        owner.onAdLoaded(event, status)
    }

    override fun onAdRequestedToShow(event: AdRequestHolder) {
        owner.onAdRequestedToShow(event)
    }

    override fun onAdShown(event: AdRequestHolder, showInfo: AdShowInfo?) {
        owner.onAdShown(event, showInfo)
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        owner.onImpressionRecorded(event)
    }
}
