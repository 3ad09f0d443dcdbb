/*
 * Small string and span helpers for the store screens.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.android.billingclient.api.ProductDetails

/** The string, or "" for null. */
fun String?.nonNull(): String = this ?: ""

/** The product's price as a number, e.g. 4.99. */
fun ProductDetails.priceValue(): Double = SkuFormatter.priceAmount(this)

/** The unit letter of a period code: "p1w" gives "w". */
fun String.periodUnit(): String = if (isEmpty()) "" else last().toString()

/** Colours the first occurrence of each part. */
fun SpannableString.applyColorSpans(parts: Array<String>, color: Int): SpannableString {
    // indexOf finds only the first, case-sensitive occurrence, and parts not found are skipped:
    // "$4.99" in "Only $4.99 / week" colours characters 5 to 10.
    for (part in parts) {
        val start = indexOf(part)
        if (start >= 0) setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Returns the same span string for chaining.
    return this
}

fun SpannableString.span(part: String, color: Int): SpannableString = applyColorSpans(arrayOf(part), color)
