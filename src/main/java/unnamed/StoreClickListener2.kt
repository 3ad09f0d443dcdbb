/*
 * Handles clicks on the store screen, where index chooses the action. Indexes 0 and 1 open the
 * terms and privacy pages, 2 closes the screen, and any other index starts a purchase.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.store.DirectStoreLuckyActivity

public class StoreClickListener2(
    val activity: DirectStoreLuckyActivity, val index: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // term
                BrowserUtils.openUrl(
                    activity, "http://studio.example/terms-of-use/", "Open Term And Conditions"
                )
            }

            1 -> {
                // Privacy
                BrowserUtils.openUrl(
                    activity, "http://studio.example/privacy-policy/", "Open Privacy"
                )
            }

            2 -> {
                // close
                val dsConditionInstance = activity.dsCondition
                val closeCallback = { activity.finish() }
                // Subscribers skip the ad. For everyone else, finish runs either as the ad's
                // callback or at once when showAd returns false.
                if (!activity.billingClientManager.isSubscribed) {
                    // Try to show an ad first; close right away when none is shown
                    if (!activity.adsManager.showAd(
                            activity, "close_offer", closeCallback
                        )
                    ) {
                        closeCallback()
                    }
                } else {
                    closeCallback()
                }
            }

            else -> {
                // Only the first entry of skuList is bought; an empty list or a null sku makes the
                // click do nothing.
                val sku = activity.skuList.firstOrNull()
                val skuDetails = sku?.sku
                if (skuDetails != null) {
                    activity.billingClientManager.purchase(
                        activity, skuDetails, null
                    )
                }
            }
        }
    }

}
