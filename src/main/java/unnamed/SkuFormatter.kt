/*
 * Reads display prices, currency codes and billing periods out of Play Billing ProductDetails,
 * choosing by product type. A one-time product uses its one-time offer; any other product uses the
 * last pricing phase of its first subscription offer. Every reader falls back to an empty string
 * or zero when the offer or phase is missing. PeriodFormatter turns the ISO 8601 period codes
 * those readers return into unit words.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * Reads prices and periods out of a product: a one-time product's offer, or the base (last)
 * pricing phase of a subscription's first offer.
 */
object SkuFormatter {

    /**
     * Only the first subscription offer counts; a one-time product or one with no offers yields an
     * empty list, which the callers turn into "" or 0.
     */
    private fun phases(details: ProductDetails): List<ProductDetails.PricingPhase> =
        details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList ?: emptyList()

    fun formattedPrice(details: ProductDetails): String =
        if (details.productType == BillingClient.ProductType.INAPP) {
            details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            // The last phase is the recurring price: phases [free P1W, $4.99 P1M] give "$4.99".
            phases(details).lastOrNull()?.formattedPrice ?: ""
        }

    fun priceAmountMicros(details: ProductDetails): Long =
        if (details.productType == BillingClient.ProductType.INAPP) {
            details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        } else {
            phases(details).lastOrNull()?.priceAmountMicros ?: 0L
        }

    /**
     * 4_990_000 micros gives 4.99; a missing offer gives 0.0.
     */
    fun priceAmount(details: ProductDetails): Double = priceAmountMicros(details) / 1_000_000.0

    fun currencyCode(details: ProductDetails): String =
        if (details.productType == BillingClient.ProductType.INAPP) {
            details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
        } else {
            phases(details).lastOrNull()?.priceCurrencyCode ?: ""
        }

    fun price(details: ProductDetails): Double = priceAmount(details)

    fun currency(details: ProductDetails): String = currencyCode(details)

    fun toAmount(details: ProductDetails?): Double? = details?.let { priceAmount(it) }

    fun toCurrencyCode(details: ProductDetails?): String? = details?.let { currencyCode(it) }

    // Billing period of the base phase, e.g. "P1M"; empty for a one-time product
    fun billingPeriod(details: ProductDetails): String = phases(details).lastOrNull()?.billingPeriod ?: ""

    // A subscription offer whose first phase costs nothing
    fun hasFreeTrial(details: ProductDetails): Boolean =
        details.subscriptionOfferDetails?.any { offer ->
            offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        } == true

    /**
     * Looks through every offer's phases in order, not just the first offer's, and returns the
     * period of the first zero-priced phase, or "" when none is free.
     */
    fun trialPeriod(details: ProductDetails): String =
        details.subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""

    // "price / period" for a subscription, the price alone for a one-time product
    fun format(details: ProductDetails): String {
        val period = billingPeriod(details)
        // The period stays as its raw code, so a subscription reads "$4.99 / P1M".
        return if (period.isEmpty()) formattedPrice(details) else "${formattedPrice(details)} / $period"
    }
}

/** Fills a price template such as "%1$s / year" with the product's price. */
fun ProductDetails.formatPrice(template: String): String =
    String.format(template, SkuFormatter.formattedPrice(this))

/** Words for ISO 8601 billing periods such as "P3D" or "P1M". */
object PeriodFormatter {
    private fun unitOf(letter: Char): String = when (letter) {
        'D' -> "Day"
        'W' -> "Week"
        'M' -> "Month"
        'Y' -> "Year"
        else -> ""
    }

    /** "P3D" gives "3 Days", "P1M" gives "1 Month"; an empty or unknown period gives "". */
    fun format(period: String): String {
        // find is unanchored and case-sensitive: "P1Y2M" matches its first part "P1Y", while
        // lowercase "p1w" matches nothing and gives "".
        val match = Regex("P(\\d+)([DWMY])").find(period) ?: return ""
        val count = match.groupValues[1].toInt()
        val unit = unitOf(match.groupValues[2][0])
        // The plural is a trailing s: 1 gives "1 Month", 3 gives "3 Days", 0 gives "0 Days".
        return if (count == 1) "$count $unit" else "$count ${unit}s"
    }

    /** The unit word alone: "P1M" gives "Month". */
    fun unit(period: String): String = Regex("P\\d+([DWMY])").find(period)?.let { unitOf(it.groupValues[1][0]) } ?: ""
}
