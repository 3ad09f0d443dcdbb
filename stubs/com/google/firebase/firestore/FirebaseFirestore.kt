// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firestore is not served): only the
// obfuscated static named by case 15 of the merged unnamed.SwitchingRunnable (the clearPersistence
// task body). The app has no Firestore; the task ends with a failure.
package com.google.firebase.firestore

import com.google.android.gms.tasks.TaskCompletionSource

open class FirebaseFirestore {
    companion object {
        @JvmStatic
        fun a(firestore: FirebaseFirestore?, source: TaskCompletionSource<Void>) {
            source.trySetException(IllegalStateException("Firestore is not available"))
        }
    }
}
