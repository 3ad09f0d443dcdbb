package unnamed

import co.solvaza.psremote.management.QuotaWithDurationInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Records a caught exception (logged and sent to crash reporting). */
fun logException(e: Throwable) = BrowserUtils.recordException(e)

/** Records a caught error, like [logException]. */
fun logError(e: Throwable) = BrowserUtils.recordException(e)

fun String?.orEmpty(): String = this ?: ""

/**
 * A null Int becomes 0, so a missing count reads as none.
 */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

/** The entries of this JSON object text; throws when the text is no JSON object. */
fun String.toMap(): Map<String, JsonElement> =
    JsonParser.parseString(this).asJsonObject.entrySet().associate { it.key to it.value }

/** One quota step of the remote quota JSON. */
fun JsonObject.toDomain(): QuotaWithDurationInfo =
    BrowserUtils.getGson().fromJson(toString(), QuotaWithDurationInfo::class.java)
