/*
 * One object stands in for many callback interfaces, and each override forwards to a helper or
 * method reached through target. The interface method that gets called picks the route. Within
 * onSuccess, invoke, onActivityResult and both then overloads, kind chooses among branches, and
 * the else branch takes every kind not listed. target is cast when a callback runs, so a target
 * that doesn't fit its route fails with ClassCastException then, not at construction.
 */
package unnamed

import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.media3.common.Metadata

import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.ui.discovery.DiscoveryActivity

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.unity3d.ads.adplayer.AndroidWebViewContainer

import java.net.HttpURLConnection

class MultiCallbackAdapter(val target: Any?, val kind: Int) : OnSuccessListener<Any?>, ValueMapper, TrackCandidateFactory, AcknowledgePurchaseResponseListener, ViewInsetsListener, com.ironsource.N2, ActivityResultHandler, SuccessContinuation<Any?, Any?>, Deferred.DeferredHandler<Any?>, Invocable, ViewCommand, RequirementsWatcher.Listener, OnFailureListener, Continuation<Any?, Any?>, FirebaseInstanceIdInternal.NewTokenListener {
    constructor(tag: ConstructorTag, target: Any?, kind: Int) : this(target, kind)
    /**
     * The Long argument is not stored; kind is fixed at 14, which makes invoke do nothing.
     */
    constructor(tag: ConstructorTag, target: Any?, l: Long) : this(target, 14)


    /**
     * Kind 9 routes to the fetch handler helper with a config container; every other kind treats
     * target as a connection and o as an installation token result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return when (kind) {
            9 -> ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
            else -> ConfigRealtimeHttpClient.a(target as HttpURLConnection, o as InstallationTokenResult)
        } as Task<Any?>
    }

    /**
     * Kind 27 passes target as the Firestore instance; any other kind treats target itself as a
     * Task and hands both tasks to the remote config helper.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            27 -> FirebaseFirestore.b((target as FirebaseFirestore), task)
            else -> FirebaseRemoteConfig.d((this.target as Task<*>), task)
        }
    }

    override fun a(z: Boolean): com.ironsource.L2 {
        return com.ironsource.Ca.b(target as com.ironsource.Ca, z)
    }

    override fun apply(o: Any?): Any? {
        return AppLovinNativeAdImpl.h(target as NativeAdCallback, o as com.applovin.impl.h5)
    }

    /**
     * Builds one candidate per track in the group, and all of them share the selection parameters
     * from target, so iArr needs at least group.length entries or the loop throws. For a group of
     * length 3 it yields candidates for indices 0, 1 and 2 with support values iArr[0], iArr[1]
     * and iArr[2].
     */
    override fun create(i: Int, group: TrackSet, iArr: IntArray): ImmutableList<Any> {
        val builder = ImmutableList.builder<Any>()
        for (i2 in 0 until group.length) {
            builder.add(TrackCandidate(i, group, i2, target as SelectionParameters, iArr[i2]))
        }
        return builder.build()
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * The spec or listener to act on arrives as obj and the value to apply is target; kinds 19 to
     * 22 and the default each call one PlayerListener method.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            12 -> (obj as LayoutSpec).content = (target as ContentSpec)
            // Shifts the spec by the offset held in target, so x = 10 with dx = 5 becomes x = 15,
            // and y moves the same way by dy.
            13 -> {
                val spec = (obj as LayoutSpec)
                spec.x += (target as Offset).dx
                spec.y += (target as Offset).dy
            }
            // nothing to apply for this kind
            14 -> {}
            19 -> (obj as PlayerListener).onMediaMetadataChanged(target as PlayerMetadata)
            20 -> (obj as PlayerListener).onTrackSelectionParametersChanged((target as TrackSelectionSettings))
            21 -> (obj as PlayerListener).onCues(target as CueList)
            22 -> (obj as PlayerListener).onMediaMetadataChanged((target as PlayerWrapper).player.mediaMetadata)
            else -> (obj as PlayerListener).onMetadata(target as Metadata)
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d((target as BillingClientManager).tag, "acknowledgePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            // Kind 8 ignores the result and only refreshes the activity's state holder.
            8 -> {
                (target as CommonBaseActivity).getStateHolder().refresh()
            }
            else -> {
                // -1 is Activity.RESULT_OK; any other result code leaves the discovery activity
                // open.
                if ((obj as ActivityResult).resultCode == -1) {
                    (target as DiscoveryActivity).setResult(-1)
                    (target as DiscoveryActivity).finish()
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
    }

    /**
     * The exception is dropped; the callback only learns that the operation failed, as false.
     */
    override fun onFailure(exc: Exception) {
        (target as ResultCallback).invoke(false)
    }

    override fun onNewToken(str: String) {
        FirebaseMessaging.j((target as FirebaseMessaging), str)
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, i: Int) {
        DownloadManager.b(target as DownloadManager, requirementsWatcher, i)
    }

    /**
     * Kind 0 passes the result on as app set ID info, and kind 3 hands it to the JSON mapper
     * helper; every other kind gives the raw result to the callback in target.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            0 -> AppSetIdFetcher.onAppSetIdLoaded(target as AppSetIdFetcher, obj as AppSetIdInfo)
            3 -> com.inmobi.media.B1.a(target as JsonMapper, obj)
            else -> (target as ResultCallback).invoke(obj)
        }
    }

    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }
}
