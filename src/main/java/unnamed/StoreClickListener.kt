/*
 * Handles taps on the store toggle screen. The action code given at construction picks what
 * happens: buy the selected product, close the screen, or open one of two pages in a browser and
 * record that it was opened.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity

class StoreClickListener(
    private val activity: DirectStoreToggleActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The selection is read at tap time, so the product bought is whichever one is
                // selected when the tap happens.
                val state = activity.toggleState.value
                val selectedIndex = state.selectedIndex
                // getOrNull returns null for an out-of-range selection, such as -1 or index 3 with
                // two items, so nothing is launched.
                val skuDetail = state.skus.getOrNull(selectedIndex)?.sku
                if (skuDetail != null) {
                    activity.billingClientManager.launchPurchase(activity, skuDetail, null)
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                BrowserUtils.openUrl(activity, "http://company.example/terms-of-use/", "Open Term And Conditions")
                BrowserUtils.markOpened(activity)
            }
            else -> {
                BrowserUtils.openUrl(activity, "http://company.example/privacy-policy/", "Open Privacy Policy")
                BrowserUtils.markOpened(activity)
            }
        }
    }
}
