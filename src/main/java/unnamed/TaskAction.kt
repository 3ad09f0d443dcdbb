/*
 * One callback object implementing many listener interfaces, holding target and argument from
 * creation. Each override casts those two to the types that entry point needs and forwards to a
 * static helper or to the target. A wrong pairing therefore fails with ClassCastException only
 * when that callback fires. Only execute, get and onComplete read kind to choose among several
 * uses of one interface.
 */
package unnamed

import dramerex.hz2
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.bundle.BundleMetadata
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.X6
import java.io.File
import kotlin.coroutines.CoroutineContext

class TaskAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Supplier<Any?>, FileConsumer, OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    com.ironsource.W6.a.a_2, Producer, com.applovin.impl.s2.a, Listener, com.applovin.impl.u0.c, Consumer {

    override fun a(j: com.applovin.impl.j2?, r: com.applovin.impl.r2?) {
        com.applovin.impl.d7.a(target as com.applovin.impl.d7?, argument as com.applovin.impl.sdk.k?, j, r)
    }

    override fun a(b: com.applovin.impl.u0.b?) {
        com.applovin.impl.u0.e(target as com.applovin.impl.u0?, argument as com.applovin.impl.u0.c?, b)
    }

    /**
     * Sets both master and file on the slave before running its callback, so the callback sees
     * them filled in.
     */
    override fun onFileReady(file: File) {
        val slave = target as FileSlave
        slave.master = argument as FileMaster?
        slave.file = file
        val callback = slave.callback
        callback?.run()
    }

    /**
     * Marks the target checked before reading its state. A visibility report is sent only while
     * the state is active and not yet reported.
     */
    override fun onSuccess() {
        val activityView = target as ActivityView
        val visibilityTarget = argument as VisibilityTarget
        Logger.log("Visibility check success!", null)
        visibilityTarget.markChecked()
        val state = visibilityTarget.state
        if (state.active && !state.reported) {
            activityView.reportVisible(visibilityTarget.ad.config.id)
        }
    }

    override fun apply(arg0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.x(
            target as com.applovin.impl.sdk.ad.b?, argument as MotionEvent?,
            arg0 as com.applovin.impl.h5?
        )
    }

    override fun create(callback: SuspendCallback): Any? {
        return dramerex.vg.a(
            target as Context?,
            argument as dramerex.i5?,
            callback
        )
    }

    /**
     * Launches the block atomically on the shared dispatcher plus the target context, wraps the
     * job, and installs the wrapper into disposableRef. The replaced disposable is disposed. If
     * the reference already holds DISPOSED, the new wrapper is disposed at once instead of being
     * stored.
     */
    fun attachDisposable(disposableRef: DisposableReference) {
        val job = Coroutines.launch(
            GlobalScopeHolder.scope,
            DispatcherSet.dispatcher.plus(target as CoroutineContext),
            LaunchMode.ATOMIC,
            DisposableBlock(argument as FlowSource?, disposableRef, null)
        )
        val handle = JobHandle(job)
        val disposable = DisposableWrapper(handle)
        // The inner loop retries the compare-and-set only while the reference still holds the
        // value read. If another thread changed it, the outer loop re-reads and checks again for
        // DISPOSED.
        while (true) {
            val current = disposableRef.get() as Disposable?
            if (current === DisposableState.DISPOSED) {
                break
            }
            do {
                if (disposableRef.compareAndSet(current, disposable)) {
                    current?.dispose()
                    return
                }
            } while (disposableRef.get() === current)
        }
        disposable.dispose()
    }

    override fun cancel() {
        X6.a.b(target as Handler?, argument as Runnable?)
    }

    /**
     * Kind 7 hands the Uploader an Iterable; any other kind hands it a HashMap.
     */
    override fun execute(): Any? {
        return when (kind) {
            7 -> Uploader.e(target as Uploader?, argument as Iterable<*>?)
            else -> Uploader.h(target as Uploader?, argument as HashMap<*, *>?)
        }
    }

    /**
     * Kind 0 passes BundleMetadata; any other kind passes a String.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> LocalStore.e(target as LocalStore?, argument as BundleMetadata?)
            else -> LocalStore.n(target as LocalStore?, argument as String?)
        }
    }

    /**
     * Kind 3 applies a config list, 5 and 6 go to TransactionRunner and 13 to the hz2 target.
     * Every other kind falls to the x10 helper with a Deferred2 target.
     */
    override fun onComplete(task: Task<Any?>) {
        val argument = argument
        val target = target
        when (kind) {
            3 -> {
                val configList = target as List<*>
                val config = argument as FirebaseRemoteConfig
                // Read only for its initialization side effect
                RemoteConfigDefaults.instance
                ConfigUtils.applyConfigList(configList, config, true)
            }

            5 -> TransactionRunner.c(target as TransactionRunner?, argument as Task<*>?, task)

            6 -> TransactionRunner.a(target as TransactionRunner?, argument as Transaction?, task)

            13 -> (target as hz2).a(argument as TaskCompletionSource<*>?, task)

            else -> dramerex.x10.a(target as Deferred2?, argument as dramerex.x10?, task)
        }
    }
}
