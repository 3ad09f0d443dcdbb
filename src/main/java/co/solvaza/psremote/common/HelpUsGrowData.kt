/*
 * Holds two flags that Gson reads from and writes to the open_first and open_second JSON keys.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HelpUsGrowData(
    @SerializedName("open_first")
    val openFirst: Boolean,
    @SerializedName("open_second")
    val openSecond: Boolean
)
