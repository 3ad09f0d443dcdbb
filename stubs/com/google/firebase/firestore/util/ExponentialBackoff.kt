// Stand-in for com.google.firebase.firestore.util.ExponentialBackoff (Firestore is not served): the
// obfuscated static named by case 11 of the merged unnamed.SwitchingRunnable (the delayed retry body).
package com.google.firebase.firestore.util

open class ExponentialBackoff {
    companion object {
        @JvmStatic
        fun a(backoff: ExponentialBackoff, task: Runnable) { task.run() }
    }
}
