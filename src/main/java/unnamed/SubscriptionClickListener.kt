/*
 * Handles clicks on the subscription management screen, with action choosing the behavior: 0 opens
 * the store's subscription page, 1 opens a help page with a localized title, and any other value
 * shows an ad and closes the activity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import co.solvaza.psremote.ui.setting.subscription.ManageSubscriptionsActivity

class SubscriptionClickListener(
    val activity: ManageSubscriptionsActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                var productId: String? = null
                // Deep link to the single subscription when there is exactly one
                if (activity.subscriptionSkus.size == 1) {
                    productId = activity.subscriptionSkus.first().sku.productDetails.productId
                }
                try {
                    // With productId "x" the URL gains sku=x and the package name, while a null or
                    // empty id opens the general subscriptions page.
                    val url = if (!productId.isNullOrEmpty())
                        "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" +
                            activity.packageName
                    else "https://play.google.com/store/account/subscriptions"
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val title = activity.getString(AppStrings.how_to_remove_subscription)
                BrowserUtils.openUrl(
                    activity,
                    "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid",
                    title,
                )
            }
            else -> {
                // With no adsManager the activity still finishes.
                activity.adsManager?.showAd(activity, "back_btn")
                activity.finish()
            }
        }
    }
}
