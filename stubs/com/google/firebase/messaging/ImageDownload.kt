// Stand-in for com.google.firebase.messaging.ImageDownload (Firebase Messaging is not served): the
// obfuscated static named by case 22 of the merged unnamed.SwitchingRunnable (the download task
// body). Nothing is downloaded here; the task ends with a failure.
package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

open class ImageDownload {
    companion object {
        @JvmStatic
        fun a(download: ImageDownload, source: TaskCompletionSource<Void>) {
            source.trySetException(java.io.IOException("image download is not available"))
        }
    }
}
