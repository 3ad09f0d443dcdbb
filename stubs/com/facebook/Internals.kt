// Stand-in for classes of the Facebook SDK (package com.facebook), which is not served. They are
// named in Facebook cases of merged app classes (ClickDispatcher, LoginWebViewClient) and by the
// SDK's NsdServiceRegistry; each has only the members called there. No Facebook SDK runs here, so
// those cases never reach them.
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

/**
 * The SDK's settings: the logging behaviors switched on (none), and the SDK's application context,
 * which only an initialized SDK has; with no SDK set up here, asking for it throws, as the SDK does
 * before it is initialized.
 */
object v {
    @JvmField
    val a: HashSet<Any> = HashSet()

    @JvmStatic
    fun a(): Context = throw FacebookException("The Facebook SDK has not been initialized")
}
