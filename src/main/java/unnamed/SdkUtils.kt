/*
 * Gathers static helpers: copying splices of object arrays, a check for whether a text view holds
 * sensitive input, permission-guarded network and phone queries, small JSON and string formatting,
 * and a reflective message bridge to Unity. Each network or phone query checks its permission
 * first and returns a fixed fallback (-1 or 0) rather than calling the system service without it.
 * The only shared state is the cached Unity class reference.
 */
package unnamed

import dramerex.le3
import dramerex.m6
import dramerex.qo2
import dramerex.rd1
import dramerex.vl2

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.TextView

import org.json.JSONObject

abstract class SdkUtils {

    abstract fun process(payload: Payload): Any?

    companion object {
        // Cached after the first successful lookup; if the lookup throws, it stays null and is
        // retried on the next call.
        private var unityPlayerClass: Class<*>? = null

        // Bits of mask select the defaults: 1 clears name, 4 clears isTest.
        @JvmStatic
        fun dispatchMessage(messenger: MessageSender, name: String?, isTest: Boolean, mask: Int) {
            // For example, mask 5 sends (null, 0, false) and mask 0 passes name and isTest
            // through; the middle argument is always 0.
            messenger.send(if (mask and 1 != 0) null else name, 0, if (mask and 4 != 0) false else isTest)
        }

        // An empty proto list maps to the shared EMPTY instance instead of a new table.
        @JvmStatic
        fun toRequirements(table: RequirementTableProto): RequirementTable =
            if (table.requirementList.size == 0) {
                RequirementTable.EMPTY
            } else {
                RequirementTable(table.requirementList)
            }

        // Returns a new array two longer with first and second at index and index+1; for example,
        // [a, b] with index 0 gives [c, d, a, b]. Index must lie in 0..array.size, or copyInto
        // throws.
        @JvmStatic
        fun insertPair(index: Int, first: Any?, second: Any?, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        fun createAdsComponents(): le3 = le3(vl2(), rd1(), qo2(), m6())

        // Mutates the passed json; if a put fails, the error is logged and the json is serialized
        // as it stands.
        @JvmStatic
        fun buildErrorJson(error: String, response: String, json: JSONObject): String {
            try {
                json.put("error", error)
                json.put("response", response)
            } catch (e: Exception) {
                AdsLogger.error("Cannot create error json for the event", e)
            }
            return json.toString()
        }

        // Password fields count as sensitive. Other text views are sensitive if they hold a 12 to
        // 19 digit number passing the Luhn check, have one of four exact inputType values, or
        // contain text matching the email pattern.
        @JvmStatic
        fun isSensitiveTextField(view: View): Boolean {
            if (view !is TextView) return false
            if (view.inputType != InputType.TYPE_TEXT_VARIATION_PASSWORD &&
                view.transformationMethod !is PasswordTransformationMethod) {
                // Whitespace is stripped so a grouped card number such as four blocks of four
                // digits counts as 16 digits.
                val text = view.readText().replace("\\s".toRegex(), "")
                if (text.length in 12..19 && text.all { it.isDigit() }) {
                    // Luhn checksum, doubling every second digit from the right.
                    var sum = 0
                    var doubleDigit = false
                    for (i in text.indices.reversed()) {
                        var digit = text[i].digitToInt()
                        if (doubleDigit) {
                            digit *= 2
                            // For example, 7 doubles to 14, which becomes 4 + 1 = 5, the sum of
                            // its digits.
                            if (digit > 9) digit = digit % 10 + 1
                        }
                        sum += digit
                        doubleDigit = !doubleDigit
                    }
                    if (sum % 10 == 0) return true
                }
                if (view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME) return true
                if (view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) return true
                if (view.inputType == InputType.TYPE_CLASS_PHONE) return true
                if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return true
                // Read again without stripping whitespace, so the email match sees the raw text.
                val text2 = view.readText()
                return text2.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(text2).matches()
            }
            return true
        }

        @JvmStatic
        fun hasPermission(context: Context, permissionName: String): Boolean =
            context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED

        // Without READ_PHONE_STATE, READ_BASIC_PHONE_STATE is accepted only from API 33; if
        // neither applies, 0 is returned.
        @JvmStatic
        fun getDataNetworkType2(context: Context): Int {
            if (!hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (Build.VERSION.SDK_INT < 33 ||
                    !hasPermission(context, "android.permission.READ_BASIC_PHONE_STATE")) {
                    return 0
                }
            }
            val tm = context.getSystemService(TelephonyManager::class.java)!!
            return tm.dataNetworkType
        }

        // Drops the elements at index and index+1; for example, [a, b, c, d] with index 0 gives
        // [c, d]. Requires index + 2 <= array.size.
        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        // Returns the 5-bit field starting at shift; for example, value 0x3E0 with shift 5 gives
        // 31.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int =
            (value shr shift) and 0x1F

        // An empty collection gives " }"; otherwise the items are joined one per line, wrapped in
        // leading and trailing newlines, indented, and closed with "},".
        @JvmStatic
        fun joinAsJsonBlock(collection: Collection<*>): String {
            if (collection.isEmpty()) return " }"
            return Indentation.indent(collection.joinToString(",\n", "\n", "\n")) + "},"
        }

        // True when the strings are equal, or when current is exactly one parenthesised group
        // whose trimmed inside equals value. "( x )" matches "x", but "((x))" matches only "(x)",
        // since one layer is removed.
        @JvmStatic
        fun matchesGroupedValue(current: String, value: String?): Boolean {
            if (current == value) return true
            if (current.isEmpty()) return false
            var depth = 0
            for (i in current.indices) {
                val ch = current[i]
                if (i == 0 && ch != '(') return false
                when (ch) {
                    '(' -> depth++
                    ')' -> {
                        // A group that closes before the last character, as in "(a)(b)", is
                        // rejected.
                        depth--
                        if (depth == 0 && i != current.length - 1) return false
                    }
                }
            }
            // An unbalanced string such as "((x)" ends with a nonzero depth and fails.
            return if (depth != 0) false else {
                val inner = current.substring(1, current.length - 1).trim()
                inner == value
            }
        }

        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        // Transports are checked in a fixed order, and the first match wins, so a network with
        // several transports reports the earliest one; -1 covers a missing permission, null
        // capabilities or no match.
        @JvmStatic
        fun getTransportType(context: Context, capabilities: NetworkCapabilities?): Int {
            if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return -1
            }
            if (capabilities == null) return -1
            return when {
                capabilities.hasTransport(3) -> 9
                capabilities.hasTransport(1) -> 1
                capabilities.hasTransport(0) -> 0
                else -> -1
            }
        }

        // Any failure, including an absent Unity class, is logged and swallowed, so the call never
        // throws.
        @JvmStatic
        fun sendUnityMessage(method: String, message: String) {
            try {
                if (unityPlayerClass == null) {
                    unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val cls = unityPlayerClass
                val sendMethod = cls!!.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                sendMethod.invoke(cls, "UnityFacebookSDKPlugin", method, message)
            } catch (e: Exception) {
                Log.e("u41", "Failed to send message to Unity", e)
            }
        }

        // Returns the ordinal of the active network's detailed state, so the number depends on
        // that enum's declaration order; -1 means no permission or no active network.
        @JvmStatic
        fun getNetworkState(context: Context): Int {
            if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return -1
            }
            val cm = context.getSystemService(ConnectivityManager::class.java)!!
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo ?: return -1
            return info.detailedState.ordinal
        }
    }
}
