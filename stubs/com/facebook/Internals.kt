// Stand-in for classes of the Facebook SDK (package com.facebook), which is not served. They are
// named in Facebook cases of merged app classes (ClickDispatcher, LoginWebViewClient); each has
// only the members called there. No Facebook SDK runs here, so those
// cases never reach them.
package com.facebook

import android.content.Context
import android.view.View

open class FacebookException(message: String?) : RuntimeException(message)

class FacebookDialogException(message: String?, val errorCode: Int, val failingUrl: String?) :
    FacebookException(message)

class FacebookRequestError(val errorCode: Int, val errorType: String?, val errorMessage: String?)

class FacebookServiceException(val requestError: FacebookRequestError, errorMessage: String?) :
    FacebookException(errorMessage)

/** Whether the SDK logs its own app events; with no SDK set up, it doesn't. */
object L {
    @JvmStatic
    fun a(): Boolean = false
}

/** A Facebook button: its context, the event name it logs and its click listeners. */
open class n(val context: Context) {
    var b_3: String? = null
    var c: View.OnClickListener? = null
    var d_3: View.OnClickListener? = null
}

/** The logging behaviors switched on (none). */
object v {
    @JvmField
    val a: HashSet<Any> = HashSet()
}
