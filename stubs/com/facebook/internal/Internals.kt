// Stand-in for classes of the Facebook SDK (package com.facebook.internal), which is not served.
// They are named in Facebook cases of merged app classes (ClickDispatcher, LoginWebViewClient);
// each has only the members called there.
package com.facebook.internal

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.FacebookException

/** A cancellable pending request. */
open class h0 {
    open fun cancel() {}
}

object Utility {
    @JvmStatic
    fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()
}

/** The Facebook web dialog the merged LoginWebViewClient drives. */
open class WebDialog(context: Context, val expectedRedirectUrl: String) : Dialog(context) {
    fun interface OnCompleteListener {
        fun onComplete(values: Bundle?, error: FacebookException?)
    }

    var onCompleteListener: OnCompleteListener? = null
    var listenerCalled = false
    var isDetached = false
    var isPageFinished = false
    var spinner: Dialog? = null
    var contentFrameLayout: FrameLayout? = null
    var webView: WebView? = null
    var crossImageView: ImageView? = null

    /** The query and fragment parameters of [url]. */
    fun parseResponseUri(url: String): Bundle {
        val uri = Uri.parse(url)
        val values = Bundle()
        for (part in listOfNotNull(uri.encodedQuery, uri.encodedFragment)) {
            for (pair in part.split("&")) {
                val kv = pair.split("=", limit = 2)
                if (kv[0].isNotEmpty()) values.putString(Uri.decode(kv[0]), kv.getOrNull(1)?.let { Uri.decode(it) })
            }
        }
        return values
    }

    fun sendErrorToListener(error: Throwable?) {
        if (listenerCalled) return
        listenerCalled = true
        // An error that is not a FacebookException keeps only its message here, unlike the SDK,
        // which wraps the error itself as the cause.
        onCompleteListener?.onComplete(null, error as? FacebookException ?: FacebookException(error?.message))
        dismiss()
    }
}
