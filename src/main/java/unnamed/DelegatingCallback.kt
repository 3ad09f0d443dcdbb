/*
 * Adapts one captured target object to many callback interfaces at once: each override casts
 * target to the type its call needs and hands it, with the call's own arguments, to a single
 * helper. Overrides that can serve more than one target type branch on kind, and any kind not
 * named in a branch falls to the else case. A target of the wrong type throws ClassCastException
 * when cast.
 */
package unnamed

import android.content.Context
import android.view.Display
import android.view.View

import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.shadow.okhttp3.internal.Util
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.Utils
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.core.webview.WebView

import java.util.concurrent.CountDownLatch

import okhttp3.EventListener

// One shared callback object; `kind` selects which wrapped call a method forwards to.
class DelegatingCallback(val target: Any?, val kind: Int) : ItemConsumer, Continuation<Any?, Any?>, IUnityAdsTokenListener, SynchronizationGuard.CriticalSection<Any?>, EventListener.Factory, com.applovin.shadow.okhttp3.EventListener.Factory, VideoFrameReleaseHelper.DisplayHelper.Listener, WindowInsetsListener, OpenHelperFactory, ItemMapper, com.applovin.impl.s4.b, com.facebook.internal.r, com.applovin.impl.sdk.c.b, com.ironsource.D, MaxAdapter.OnCompletionListener, OnSuccessListener<Any?>, OnUserEarnedRewardListener, com.applovin.impl.u0.c, com.applovin.impl.s3.b {
    /**
     * Wraps a two-argument function with kind 0; the function must also be a LambdaBase or the
     * cast throws.
     */
    constructor(function: Function2<Any?, Any?, Any?>) : this(function as LambdaBase, 0)

    override fun a(b: com.ironsource.B, h: com.ironsource.H): com.ironsource.A {
        return when (this.kind) {
            // Kind 20 targets an ec; every other kind is treated as a t6.
            20 -> com.ironsource.ec.l(this.target as com.ironsource.ec, b, h)
            else -> com.ironsource.t6.b(this.target as com.ironsource.t6, b, h)
        }
    }

    override fun create(call: com.applovin.shadow.okhttp3.Call): com.applovin.shadow.okhttp3.EventListener {
        return Util.a(this.target as com.applovin.shadow.okhttp3.EventListener, call)
    }

    override fun a(o: Any?): Any {
        return com.applovin.impl.u3.c(this.target as Long, o as Long)
    }

    override fun create(call: okhttp3.Call): EventListener {
        return okhttp3.internal.Util.a(this.target as EventListener, call)
    }

    override fun a(event: com.applovin.impl.sdk.c.a) {
        com.applovin.impl.sdk.d.b(this.target as com.applovin.impl.sdk.d, event)
    }

    override fun a(update: com.applovin.impl.u0.b) {
        com.applovin.impl.u0.f(this.target as com.applovin.impl.u0, update)
    }

    override fun a(z: Boolean, result: Any?, error: Any?) {
        // Kind 17 expects a p2 result and an Exception error, kind 25 an s4.a target, and any
        // other kind a Runnable target.
        when (this.kind) {
            17 -> {
                val p = result as com.applovin.impl.p2
                val e = error as Exception
                com.applovin.impl.c6.f(this.target as com.applovin.impl.c6, z, p, e)
                return
            }
            25 -> {
                com.applovin.impl.s4.b(this.target as com.applovin.impl.s4.a, z, result, error)
                return
            }
            else -> {
                com.applovin.impl.s4.c(this.target as Runnable, z, result, error)
                return
            }
        }
    }

    override fun a(z: Boolean) {

        // Here the target is the String that gets parsed.
        val str = this.target as String

        // Only a true flag triggers parsing; a false flag does nothing.
        if (z) {
            try {
                val p = ParsedRecord(str)
                // The record is saved under its key only when both its primary and secondary parts
                // are present; any exception during parsing or saving is swallowed.
                if (p.primary == null || p.secondary == null) {
                } else {
                    val str2 = p.key
                    AdAlignment.save(str2, p.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun accept(o: Any?) {
        (this.target as ImmutableList.Builder<Any?>).add(o as ListEntry)
    }

    override fun apply(o: Any?): Any? {
        return when (this.kind) {
            // Kind 16 maps through an AdLoadContext; other kinds go to an o7.
            16 -> com.applovin.impl.sdk.ad.b.a(this.target as AdLoadContext, o as com.applovin.impl.h5)
            else -> com.applovin.impl.o7.e1(this.target as com.applovin.impl.o7, o as com.applovin.impl.h5)
        }
    }

    fun unregisterListener() {
        val listener = this.target as LambdaBase
        synchronized(ListenerRegistry.lock) {
            // While the lock is held, the registry's set is replaced by a new set without this
            // listener. Readers that already hold the old set keep iterating it unchanged.
            ListenerRegistry.listeners = ListenerRegistry.listeners.minus(listener)
        }
    }

    fun scaleByFactor(value: Float): Float {
        // Multiplies by the source's current factor; for example, a factor of 2 turns 1.5 into 3.
        return ((this.target as ScaleSource).scale.factor()) * value
    }

    override fun execute(): Any? {
        // Kind 6 cleans up an EventStore, 7 loads client metrics, 8 passes an Uploader to
        // Uploader.c, and any other kind passes a WorkInitializer to WorkInitializer.a.
        return when (this.kind) {
            6 -> (this.target as EventStore).cleanUp()
            7 -> (this.target as ClientHealthMetricsStore).loadClientMetrics()
            8 -> Uploader.c(this.target as Uploader)
            else -> WorkInitializer.a(this.target as WorkInitializer)
        }
    }

    override fun buildDatabase(configuration: OpenHelperConfiguration): OpenHelper {
        val context = this.target as Context
        // A missing callback is rejected before the name is checked.
        val databaseCallbackBase = (configuration.callback as DbCallbackBase?)
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")

        val databaseName = (configuration.name as String?)
        // The name must be non-null and non-empty, so a configuration whose name is "" also
        // throws.
        if (databaseName != null && databaseName.length != 0) {
            OpenHelperConfiguration(context, databaseName, databaseCallbackBase, true, true)
            // The returned helper uses the target as its context and sets both trailing flags to
            // true.
            return DatabaseConfig(context, databaseName, databaseCallbackBase, true, true)
        }

        throw IllegalArgumentException(
            "Must set a non-null database name to a configuration that uses the no backup directory."
        )
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        return WebView.a(this.target as WebView, view, insets)
    }

    override fun onCompletion(status: MaxAdapter.InitializationStatus, s: String) {
        com.applovin.impl.mediation.f.b(this.target as com.applovin.impl.s4, status, s)
    }

    override fun onDefaultDisplayChanged(display: Display) {
        VideoFrameReleaseHelper.a(this.target as VideoFrameReleaseHelper, display)
    }

    override fun onSuccess(o: Any?) {
        val handler = this.target as ResultCallback
        // The result is passed unchanged to the captured ResultCallback.
        handler.invoke(o)
    }

    override fun onUnityAdsTokenReady(s: String) {
        UnityMediationAdapter.a(this.target as SignalCallbacks, s)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        dramerex.py0.a(this.target as dramerex.py0, item)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 3 continues a core Firestore transaction, kind 4 a public Firestore transaction,
        // and other kinds pass the task with a CountDownLatch to the Crashlytics Utils.b helper.
        return when (this.kind) {
            3 -> com.google.firebase.firestore.core.Transaction.a(
                this.target as com.google.firebase.firestore.core.Transaction,
                task
            )

            4 -> com.google.firebase.firestore.Transaction.a(
                this.target as com.google.firebase.firestore.Transaction,
                task
            )

            else -> Utils.b(this.target as CountDownLatch, task)
        }
    }
}
