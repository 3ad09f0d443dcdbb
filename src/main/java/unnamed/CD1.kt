/*
 * Stateless static helpers, each used on its own: string joins built with `StringBuilder` or `+`,
 * small integer hash and scaling formulas, builders for layout parameters and billing results, a
 * timeout wrapper, and a command argument check. Each helper returns its result directly or
 * changes the map or builder it is given. With `+` and `append`, a null string part becomes the
 * text "null".
 */
package unnamed

import android.widget.RelativeLayout
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.ironsource.sdk.utils.Logger
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object MiscHelpers {
    // ---- JSONObject ----

    @JvmStatic
    fun getJsonObject(
        s: String,
        s1: com.applovin.impl.h5
    ): JSONObject {
        return s1.a(s, JSONObject())
    }

    // ---- HashMap puts ----

    @JvmStatic
    fun putIntPairs(i: Int, hashMap: HashMap<String?, Int>, str: String?, i3: Int, str2: String?) {
        // If `str` equals `str2` (both null included), the second put replaces the first, so `i3`
        // wins.
        hashMap[str] = i
        hashMap[str2] = i3
    }

    @JvmStatic
    fun logInfo(s: String, s1: String?, s2: String?, s3: String?) {
        // `s3` is passed as the first argument, and `s`, `s1` and `s2` are joined in order to form
        // the second.
        Logger.i(s3, StringBuilder(s).append(s1).append(s2).toString())
    }

    @JvmStatic
    fun appendAll(sb: StringBuilder, i: Int, s: String?, i1: Int, s1: String?) {
        sb.append(i); sb.append(s); sb.append(i1); sb.append(s1)
    }

    @JvmStatic
    fun combineFloatHash(f: Float, i: Int, i1: Int): Int = ((f.hashCode() + i) * i1)

    @JvmStatic
    fun combineIntHash(i: Int, i1: Int, i2: Int): Int = ((i.hashCode() + i1) * i2)

    /**
     * Integer division truncates before the scaling: (7, 2, 3, 1) gives 3 * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleAndOffset(i: Int, i1: Int, i2: Int, i3: Int): Int = ((i / i1) * i2 + i3)

    @JvmStatic
    fun combineListHash(i: Int, i1: Int, list: List<*>): Int = ((list.hashCode() + i) * i1)

    // ---- android layout ----

    @JvmStatic
    fun createLayoutParams(i: Int, i1: Int, i2: Int): RelativeLayout.LayoutParams {
        val layoutParams = RelativeLayout.LayoutParams(i, i1)
        // The rule is added as a verb only, with no anchor view.
        layoutParams.addRule(i2)
        return layoutParams
    }

    // ---- billing result / timeout ----

    @JvmStatic
    fun buildBillingResult(i: Int, s: String?): BillingResult {
        return BillingResult.newBuilder().setResponseCode(i).setDebugMessage(s).build()
    }

    @JvmStatic
    fun createWithTimeout(str: String?, j: Long, timeUnit: TimeUnit?): com.applovin.impl.x4? {
        // The duration is converted to milliseconds, so 2 with `SECONDS` becomes 2000. A null unit
        // throws.
        return com.applovin.impl.x4.a(str, timeUnit!!.toMillis(j))
    }

    @JvmStatic
    fun validateAndGet(command: zzbl, i: Int, o: List<Any?>, i1: Int): Any? {
        // `zzh.zzh` is called with the command's name, `i` and the list before element `i1` is
        // read. `o[i1]` throws if `i1` is out of range.
        zzh.zzh(command.name, i, o)
        return o[i1]
    }

    @JvmStatic
    fun trimEnd(i: Int, i1: Int, s: String?): String {
        // Drops `i` characters from the end, starting at `i1`: (2, 0, "abcdef") gives "abcd". A
        // null string throws.
        return s!!.substring(i1, s.length - i)
    }

    @JvmStatic
    fun concatInt(i: Int, s: String): String {
        return StringBuilder(s).append(i).toString()
    }

    @JvmStatic
    fun concatWithInt(i: Int, s: String?, s2: String?): String {
        // The order is `s`, then `s2`, then the number: (5, null, "x") gives "nullx5".
        return s + s2 + i
    }

    @JvmStatic
    fun concatFourParts(i: Int, str: String, str2: String?, str3: String?): String {
        return StringBuilder(str).append(i).append(str2).append(str3).toString()
    }

    @JvmStatic
    fun appendAndGet(i: Int, s: String?, sb: StringBuilder): String {
        sb.append(s); sb.append(i)
        return sb.toString()
    }

    @JvmStatic
    fun concatObject(o: Any?, str: String): String {
        return StringBuilder(str).append(o).toString()
    }

    @JvmStatic
    fun concatChar(str: String, ch: Char): String {
        return StringBuilder(str).append(ch).toString()
    }

    @JvmStatic
    fun concatLong(str: String, j: Long): String {
        return StringBuilder(str).append(j).toString()
    }

    @JvmStatic
    fun prefixWithClassName(str: String, number: Number): String {
        // Only the class name is used, never the number's value: an `Integer` gives
        // "java.lang.Integer" followed by `str`.
        return number.javaClass.name + str
    }

    @JvmStatic
    fun concatStrings(s: String?, s1: String?): String {
        return s + s1
    }

    @JvmStatic
    fun concatThree(s: String?, s2: String?, s3: String?): String {
        return s + s2 + s3
    }

    @JvmStatic
    fun concatWithLabel(str: String?, s: String?, str2: String, item: com.inmobi.media.l1): String {
        // `s` is the message if `str` is null. Otherwise `str` plays no part in the result.
        Intrinsics.checkNotNullExpressionValue(str, s)
        return StringBuilder(str2).append(item).toString()
    }

    @JvmStatic
    fun appendLongAndGet(sb: StringBuilder, j: Long, s1: String?): String {
        sb.append(j); sb.append(s1)
        return sb.toString()
    }

    @JvmStatic
    fun appendFourAndGet(sb: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?): String {
        sb.append(s); sb.append(s1); sb.append(s2); sb.append(s3)
        return sb.toString()
    }

    @JvmStatic
    fun appendListAndGet(sb: StringBuilder, o: List<Any?>, s1: String?): String {
        sb.append(o); sb.append(s1)
        return sb.toString()
    }

    @JvmStatic
    fun formatLocalized(objArr: Array<Any>, i: Int, locale: java.util.Locale, str: String?, str2: String?): String {
        // Only the first `i` arguments reach the format. If `i` is larger than the array, `copyOf`
        // pads with nulls.
        val result = java.lang.String.format(locale, str,
            *java.util.Arrays.copyOf(objArr, i))
        Intrinsics.checkNotNullExpressionValue(result, str2)
        return result
    }

    @JvmStatic
    fun buildStringBuilder(i: Int, s: String, s1: String?): StringBuilder {
        // Returns the builder itself so callers can keep appending to it.
        return StringBuilder(s).append(i).append(s1)
    }

    @JvmStatic
    fun buildStringBuilderStrings(s: String, s1: String?, s2: String?): StringBuilder {
        return StringBuilder(s).append(s1).append(s2)
    }
}
