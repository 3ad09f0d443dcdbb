// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.offline.DownloadHelper (not served): only
// the two obfuscated static callbacks (prepare error / prepared) named by cases 7 and 8 of the
// merged unnamed.SwitchingRunnable, and its Callback. Nothing downloads media here.
package com.google.android.exoplayer2.offline

import java.io.IOException

open class DownloadHelper {
    interface Callback {
        fun onPrepared(helper: DownloadHelper)
        fun onPrepareError(helper: DownloadHelper, e: IOException)
    }

    @JvmField var callback: Callback? = null

    companion object {
        @JvmStatic
        fun c(helper: DownloadHelper, e: IOException) { helper.callback?.onPrepareError(helper, e) }

        @JvmStatic
        fun f(helper: DownloadHelper, callback: Callback) { callback.onPrepared(helper) }
    }
}
