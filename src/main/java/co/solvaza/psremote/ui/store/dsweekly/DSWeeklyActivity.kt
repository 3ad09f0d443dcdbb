/*
 * Shows a weekly subscription offer for one product whose id comes from remote config, looked up
 * in the billing manager's loaded product list. Whether that product has a free trial decides both
 * the button label and which description string is used. The description embeds a price built from
 * the product's amount and currency symbol, and its opening text up to a keyword is highlighted.
 * The button starts a purchase through the billing manager, while the close button and back press
 * finish the activity.
 */
package co.solvaza.psremote.ui.store.dsweekly

import android.os.Bundle
import android.text.SpannableString
import androidx.activity.addCallback
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityDsWeeklyBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.Currency
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AdsUtils
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ProductSku
import unnamed.RemoteConfig
import unnamed.SkuFormatter
import unnamed.nonNull

@AndroidEntryPoint
class DSWeeklyActivity : Hilt_DSWeeklyActivity<ActivityDsWeeklyBinding>() {
    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun getBillingManager(): BillingClientManager = this.billingClientManager

    private fun subscribe(sku: ProductSku) {
        billingClientManager.purchase(this, sku, null)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this) { finish() }

        // If reading the remote config throws, selectedSku keeps this initial value and the lookup
        // below matches on it.
        var selectedSku = ""

        try {
            selectedSku = RemoteConfig.weeklyDsPackage.second
        } catch (e: Exception) { }

        // The list is null until products are loaded; then selectedSkuDetails is null, hasTrial is
        // false and the start button does nothing.
        val skuDetailsList = billingClientManager.productDetailsList.value
        val selectedSkuDetails = skuDetailsList?.firstOrNull { it.details.productId == selectedSku }
        // The trailing == true turns a null result, meaning no matching product, into false.
        val hasTrial = selectedSkuDetails?.details?.let {
            SkuFormatter.hasFreeTrial(it)
        } == true

        val navBack = {
            finish()
        }

        // The explicit Unit makes the lambda's type () -> Unit instead of the nullable result of
        // let.
        val startPlan = {
            selectedSkuDetails?.let { subscribe(it) }
            Unit
        }

        val subscribeObserver = { _: Any? ->
        }

        billingClientManager.subscribeState.observe(this, subscribeObserver)

        with(viewBinding) {
            closeButton.setOnClickListener { navBack() }
            val ctaTitle = getString(if (hasTrial) R.string.start_free_trial else R.string.msg_start_plan)
            btnStartPlan.text = ctaTitle
            btnStartPlan.setOnClickListener { startPlan() }
        }

        // Formats the amount with the currency's symbol, dropping trailing zeros: 4.99 in USD
        // gives "$4.99", 5.0 gives "$5" and 1234.5 gives "$1,234.5". An unknown currency code
        // makes Currency.getInstance throw, which falls through to the store's own price text.
        val skuPriceTxt = selectedSkuDetails?.let {
            val details = it.details
            try {
                val price = SkuFormatter.priceAmount(details)
                val symbol = Currency.getInstance(SkuFormatter.currencyCode(details)).symbol
                (symbol ?: "\$") + DecimalFormat("#,##0.##").format(price)
            } catch (e: Exception) {
                // Fall back to the store-formatted price
                BrowserUtils.logException(e)
                SkuFormatter.formattedPrice(details)
            }
        }
        // With no matching product the price is null and is passed through nonNull before going
        // into the description.
        val priceStr = skuPriceTxt.nonNull()
        val descResId = if (hasTrial) {
            R.string.msg_ds_weekly_des
        } else {
            R.string.msg_ds_weekly_des_no_trial
        }
        val des = getString(descResId, priceStr)
        val keyword = getString(R.string.msg_ds_weekly_des_highlight_end_pos)
        val spnDes = SpannableString(des)
        // The highlight runs from the start through the keyword: for "Try 3 days free, then
        // $4.99/week" and keyword "free", "Try 3 days free" is highlighted. Without the keyword,
        // the whole description is highlighted.
        val indexOfKeyword = des.indexOf(keyword)
        val highlightTxt = if (indexOfKeyword != -1) {
            des.substring(0, indexOfKeyword + keyword.length)
        } else {
            des
        }
        val spannableDes = AdsUtils.highlight(
            spnDes,
            arrayOf(highlightTxt),
            ContextColorCompat.getColor(this, R.color.trial_offer_highlight)
        )
        with(viewBinding) {
            dsDescription.text = spannableDes
            // Legal links open only once the ripple animation has completed, not on the first
            // touch.
            privacyPolicyTextView.setOnRippleCompleteListener {
                BrowserUtils.openPrivacyPolicy(this@DSWeeklyActivity)
            }
            termAndConditionsTextView.setOnRippleCompleteListener {
                BrowserUtils.openTermsOfUse(this@DSWeeklyActivity)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
