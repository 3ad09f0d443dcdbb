// Stand-in for com.google.firebase.firestore.core.FirestoreClient (Firestore is not served): only the
// obfuscated statics named by cases 16-18 of the merged unnamed.SwitchingRunnable and by
// unnamed.ListenerTask. The app has no Firestore; task bodies end with a failure.
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.model.mutation.Mutation

open class FirestoreClient {
    companion object {
        @JvmStatic
        fun r(client: FirestoreClient?, source: TaskCompletionSource<Object>) {
            source.trySetException(IllegalStateException("Firestore is not available"))
        }

        @JvmStatic
        fun s(client: FirestoreClient?, user: User) {}

        @JvmStatic
        fun p(client: FirestoreClient?, mutations: List<Mutation>) {}

        // Named by unnamed.ListenerTask (its two kinds, each with a listener). There is no
        // Firestore, so the listener is never called.
        @JvmStatic
        fun m(client: FirestoreClient?, listener: EventListener<*>?) {}

        @JvmStatic
        fun d(client: FirestoreClient?, listener: EventListener<*>?) {}
    }
}
