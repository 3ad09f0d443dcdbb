package unnamed

import android.content.Context

/**
 * Ad for a placement id; the ad settings default to a fresh instance.
 */
class PlacementAd(context: Context, placementId: String, adConfig: AdSettings = AdSettings()) :
    PlacementAdBase(context, placementId, adConfig) {
    /**
     * Each call builds a new AppAdValidator for the given context.
     */
    internal override fun constructAdInternal(context: Context): AppAdValidator {
        return AppAdValidator(context)
    }
}
