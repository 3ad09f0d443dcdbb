/*
 * Turns values into JSON with one shared Gson and writes debug lines under a fixed tag.
 */
package unnamed

import android.util.Log
import com.google.gson.Gson

/** Small helpers shared by screens. */
object CommonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("PsRemote", message)
    }
}
