/*
 * Opens one of two policy pages in a browser on click: link type 0 opens the privacy policy, any
 * other value opens the terms of use, each titled with a string from the fragment.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.setting.StoreInSettingFragment

class PolicyLinkClickListener(
    private val fragment: StoreInSettingFragment,
    private val linkType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val context = fragment.requireContext()
        when (linkType) {
            0 -> {
                val title = fragment.getString(StringIds.open_privacy_policy)
                BrowserUtils.openInBrowser(context, "http://company.example/privacy-policy/", title)
            }
            else -> {
                val title = fragment.getString(StringIds.open_term_and_conditions)
                BrowserUtils.openInBrowser(context, "http://company.example/terms-of-use/", title)
            }
        }
    }
}
