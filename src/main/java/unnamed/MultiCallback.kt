/*
 * Joins several Google Play services, Firebase and ad SDK callback interfaces in one object that
 * holds a target and two captured arguments. Each callback method casts target, first and second
 * to the types its branch expects. It then passes them, with the callback's own arguments, to a
 * static helper. When one interface method serves several uses, kind picks the branch, and
 * single-branch methods ignore it. Only the four constructor values are kept, so the object can be
 * called many times as long as the casts hold.
 */
package unnamed

import android.app.Activity

import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.TargetData
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.remote.FirestoreChannel
import com.google.firebase.firestore.remote.RemoteEvent
import com.google.firebase.firestore.util.Function
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.concurrent.Executor

import kotlin.Result

/**
 * target, first and second must have the types that the branch chosen by kind casts them to, or
 * the call fails with a cast error.
 */
class MultiCallback(
    val target: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : OnCompleteListener<Any>, SynchronizationGuard.CriticalSection<Any?>, Function<Any?, Any?>, Continuation<Any, Any>,
    Supplier<Any>, com.applovin.impl.s4.a, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, com.applovin.impl.s4.b, com.applovin.impl.s2.a {

    /**
     * Kind 13 goes to p.d and any other kind to q.c. The error may be null and is passed through
     * unchanged.
     */
    override fun a(error: com.applovin.impl.j2?, reward: com.applovin.impl.r2) {
        when (kind) {
            13 -> com.applovin.impl.p.d(
                target as com.applovin.impl.p,
                first as com.applovin.impl.sdk.k,
                second as com.applovin.impl.n,
                error,
                reward
            )
            else -> com.applovin.impl.q.c(
                target as com.applovin.impl.q,
                first as List<*>,
                second as com.applovin.impl.sdk.k,
                error,
                reward
            )
        }
    }

    /**
     * Kind 8 goes to MediationServiceImpl.a and any other kind to h. In both cases id must be a
     * String.
     */
    override fun a(id: Any) {
        when (kind) {
            8 -> {
                MediationServiceImpl.a(
                    target as MediationServiceImpl,
                    first as com.applovin.impl.mediation.h,
                    second as com.applovin.impl.s4,
                    id as String
                )
            }
            else -> {
                MediationServiceImpl.h(
                    target as MediationServiceImpl,
                    first as com.applovin.impl.y2,
                    second as com.applovin.impl.mediation.ads.a.a_2,
                    id as String
                )
            }
        }
    }

    /**
     * A null signal or metadata fails the cast to String, because both are cast to a non-null
     * String.
     */
    override fun a(isSuccess: Boolean, signal: Any?, metadata: Any?) {
        com.applovin.impl.l8.d(
            target as com.applovin.impl.l8,
            first as AppLovinPostbackListener,
            second as String,
            isSuccess,
            signal as String,
            metadata as String
        )
    }

    /**
     * Runs as a Firestore Function over the Transaction input, with the captured executor and user
     * transaction function.
     */
    override fun apply(input: Any?): Any? {
        return FirebaseFirestore.c(
            target as FirebaseFirestore,
            first as Executor,
            second as com.google.firebase.firestore.Transaction.Function<Any>,
            input as Transaction
        )
    }

    override fun execute(): Any? {
        return DefaultScheduler.a(
            target as DefaultScheduler,
            first as TransportContext,
            second as EventInternal
        )
    }

    /**
     * Kind 6 applies a remote event at a snapshot version, and any other kind passes a document
     * map with target data.
     */
    override fun get(): Any {
        return when (kind) {
            6 -> LocalStore.f(target as LocalStore, first as RemoteEvent, second as SnapshotVersion)
            else -> LocalStore.i(
                target as LocalStore,
                first as ImmutableSortedMap<DocumentKey, Document>,
                second as TargetData
            )
        }
    }

    /**
     * Kind 0 drives the in-app review flow, kind 4 goes to FirestoreChannel.b and any other kind
     * to FirestoreChannel.a.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                val owner = target as RemoteConfig2
                val activity = first as Activity
                val callback = second as ((Result<Unit>) -> Unit)?
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    // The review flow starts only after the ReviewInfo request succeeds. Its own
                    // completion is handed to CompletionCallback with the caller's callback and
                    // the first task.
                    val flowTask = owner.reviewManager.launchReviewFlow(activity, reviewInfo)
                    flowTask.addOnCompleteListener(CompletionCallback(2, callback, task))
                } else {
                    task.exception?.printStackTrace()
                    LogHelper.log("Initial request failed", "CUSTOM_LOG")
                    if (callback != null) {
                        // If the failed task carries no exception, a new RuntimeException is
                        // reported instead, so the callback always gets a Throwable.
                        callback(Result.failure(task.exception ?: RuntimeException()))
                    }
                }
            }
            4 -> FirestoreChannel.b(
                target as FirestoreChannel,
                first as TaskCompletionSource<Any>,
                second,
                task
            )
            else -> FirestoreChannel.a(
                target as FirestoreChannel,
                first as FirestoreChannel.StreamingListener<Any>?,
                second,
                task
            )
        }
    }

    /**
     * second is a FormError captured earlier, and it is passed along with the new load-failure
     * error.
     */
    override fun onConsentFormLoadFailure(error: FormError) {
        com.applovin.impl.privacy.cmp.a.c(
            target as com.applovin.impl.privacy.cmp.a,
            first as com.applovin.impl.privacy.cmp.a.a_2,
            second as FormError,
            error
        )
    }

    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a.b(
            target as com.applovin.impl.privacy.cmp.a,
            first as Activity,
            second as com.applovin.impl.privacy.cmp.a.a_2
        )
    }

    /**
     * Continues with the two captured tasks and the task that just completed.
     */
    override fun then(task: Task<Any>): Any {
        return FirebaseRemoteConfig.h(
            target as FirebaseRemoteConfig,
            first as Task<*>,
            second as Task<*>,
            task
        )
    }

}
