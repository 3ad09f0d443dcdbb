/*
 * Language entry pairing a resource id with a name and a code.
 */
package co.solvaza.psremote.ui.language

import androidx.annotation.Keep

@Keep
data class Lang(val resId: Int, val name: String, val code: String)
