/*
 * Maps an ad info value to its ad type's event name by its runtime class: interstitial, rewarded
 * and banner are handled, and anything else throws UnexpectedBranchException.
 */
package unnamed

class EventNameResolver(val uiPoster: DelayedCallRunner) {

    companion object {

        @JvmStatic
        fun resolveEventName(resolver: EventNameResolver, amSdkEvent: AdInfo): String =
            when (amSdkEvent) {
                is InterstitialAd -> InterstitialAdType.INSTANCE.eventName
                is RewardedAd -> RewardedAdType.INSTANCE.eventName
                is BannerAd -> BannerAdType.INSTANCE.eventName
                else -> throw UnexpectedBranchException(0)
            }

    }

}
