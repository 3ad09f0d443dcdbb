/*
 * Does its work in the constructor, so creating an instance is the action itself. Only a non-null
 * purchase, with isPurchased true, changes Home. Otherwise nothing happens.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.home.HomeActivity

/**
 * Handles one purchase emission on Home (the work is done on construction): once the user owns a
 * purchase, the native ad and the day-0 gift offer go away and the gift countdown's warning time is
 * reset.
 */
class PurchaseEventListener(
    val purchase: Any?,
    val billingClientManager: BillingClientManager,
    val timeManager: TimeManager,
    val preferences: AppPreferences,
    val ratingManager: RemoteConfig2,
    val activity: HomeActivity
) {
    init {
        if (purchase != null && billingClientManager.isPurchased) {
            activity.hideNativeAds()
            activity.viewBinding.linearGiftLucky.visibility = View.GONE
            timeManager.updateInsuranceWarningTime(0)
        }
    }
}
