/*
 * Runs one action chosen by the integer opcode, casting the stored target and argument to whatever
 * types that opcode expects. Whoever creates an instance must pair each opcode with matching
 * objects, because a mismatch only shows up as a cast failure when run executes. Many opcodes pass
 * both values straight to a static helper, while opcodes 11, 14, 15, 20 and 23 to 26 carry their
 * logic inline. The three fields are read-only, so an instance can be posted and run more than
 * once.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.View
import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.touchcontrols.TouchpadView
import com.facebook.AccessToken
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.firestore.remote.ConnectivityMonitor
import com.google.firebase.firestore.remote.RemoteStore
import com.inmobi.ads.InMobiAudio
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject

/**
 * opcode selects the branch in run; target is usually the object the work acts on and argument its
 * payload, and nothing is checked at construction.
 */
class DispatchRunnable2(val opcode: Int, val target: Any?, val argument: Any?) : Runnable
{
    // Fixes opcode 25, so instances built this way upload the given tree string for the AppIndexer
    // when run.
    constructor(argument: String?, target: AppIndexer) : this(25, target, argument)
    {
    }

    override fun run() {
        // Each branch casts with as, so a wrong type throws ClassCastException, and a null
        // reaching a branch that uses !! throws NullPointerException.
        when (opcode) {
            0 -> com.ironsource.Qf.g(target as com.ironsource.Qf?, argument as String?)
            1 -> com.ironsource.Rd.c(target as com.ironsource.Rd?, argument as IronSourceError?)
            2 -> com.ironsource.Rd.b(target as RewardedAd?, argument as com.ironsource.Rd?)
            3 -> RemoteStore.a(target as RemoteStore?, argument as ConnectivityMonitor.NetworkStatus?)
            // The type arguments are erased at run time, so these casts check only the raw
            // RemovalListener and RemovalNotification types.
            4 -> RemovalListeners.a(
                target as RemovalListener<Any?, Any?>?,
                argument as RemovalNotification<Any?, Any?>?
            )
            5 -> (target as FontLoadCallback?)!!.onFontRetrieved(argument as Typeface?)
            6 -> ServerSideAdInsertionMediaSource.a(
                target as ServerSideAdInsertionMediaSource?,
                argument as ImmutableMap<Any?, Any?>?
            )
            7 -> ShowOperationState.b(
                target as ShowOperationState?,
                argument as String?
            )
            8 -> ShowOperationState.d(
                target as ShowOperationState?,
                argument as UnityAds.UnityAdsShowCompletionState?
            )
            9 -> SimpleBasePlayer.z(target as SimpleBasePlayer?, argument as ListenableFuture<*>?)
            10 -> SphericalGLSurfaceView.b(
                target as SphericalGLSurfaceView?,
                argument as SurfaceTexture?
            )
            // Swaps in a new surface texture. The old texture and surface are saved first, the new
            // Surface is installed and handed to every listener's player, and only after that are
            // the old ones released, so players are moved off the old surface before it is freed.
            11 -> {
                val sphericalGLSurfaceView: androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView =
                    target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
                val surfaceTexture = sphericalGLSurfaceView.g
                val surface = sphericalGLSurfaceView.h
                val surfaceTexture2 = argument as SurfaceTexture?
                val surface2 = Surface(surfaceTexture2)
                sphericalGLSurfaceView.g = surfaceTexture2
                sphericalGLSurfaceView.h = surface2
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // during this loop do not disturb it.
                for (videoSurfaceListener in sphericalGLSurfaceView.a as CopyOnWriteArrayList<PlayerComponentListener>) {
                    MediaPlayerImpl.initMarker
                    videoSurfaceListener.player.setVideoSurface(surface2)
                }
                // Either old value can be null when nothing was installed before, so each release
                // is guarded separately.
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }
            12 -> Store.a(target as Int?, argument as String?)
            13 -> ((target as TokenHolder?)!!.store as TokenStore).handleToken(argument as AuthToken, 3)
            // A touch that moved less than 32 units is treated as a touchpad press, and only while
            // the touchpad is not already detecting touches, so repeated calls change the state
            // once.
            14 -> (target as TouchMovement?)!!.let {
                if (it.distance < 32.0f && !(argument as TouchpadView?)!!.isDetectingTouchpadTouches) {
                    argument.controlsHandler.setShouldShowControls(true)
                    // ORs in the touchpad bit, leaving any other pressed button bits as they were.
                    argument.controllerState.buttons =
                        argument.controllerState.buttons or ControllerState.BUTTON_TOUCHPAD
                    // The flag is set before notifying, so a second call made during the
                    // notification hits the guard above and does nothing.
                    argument.isDetectingTouchpadTouches = true
                    argument.notifyStateChanged(true)
                }
            }
            // Runs the target and then releases the caller's lock in finally, so a task that
            // throws still unlocks.
            15 -> {
                val lock = argument as TaskLock?
                try {
                    (target as Runnable?)!!.run()
                } finally {
                    lock!!.unlock()
                }
            }
            16 -> MessageReceiver.receive(
                target as MessageReceiver?,
                argument as String?
            )
            17 -> UnityAdsImplementation.a(
                target as IUnityAdsLoadListener?,
                argument as String?
            )
            18 -> Util.a(
                target as SettableFuture<Any?>?,
                argument as ListenableFuture<Any?>?
            )
            19 -> VideoRendererEventListener.EventDispatcher.f(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as VideoSize?
            )
            20 -> {
                // Stores the new dimensions on the player before sending event 25, so listeners
                // that read player.videoDimensions while handling the event already see the new
                // value.
                val eventDispatcher = target as VideoEventDispatcher
                PlatformInfo.apiLevel
                val player = (eventDispatcher.listener as PlayerComponentListener).player
                val videoDimensions: VideoDimensions = argument as VideoDimensions
                player.videoDimensions = videoDimensions
                player.listeners.sendEvent(25, VideoSizeEvent(videoDimensions))
            }
            21 -> VideoRendererEventListener.EventDispatcher.j(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as String?
            )
            22 -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as Exception?
            )
            23 -> {
                val eventDispatcher = target as VideoEventDispatcher
                val lockHolder = argument as LockHolder
                // An empty synchronized block only acquires and releases the monitor. It waits
                // until any thread holding lockHolder's lock leaves it, and it gives the memory
                // ordering that comes with that lock.
                synchronized(lockHolder) {}
                val listener = eventDispatcher.listener as PlayerComponentListener
                PlatformInfo.apiLevel
                val eventReporter = listener.player.eventReporter
                // The event time is computed once for the tracker's current period and shared by
                // reportEvent and the callback.
                val eventTime = eventReporter.eventTimeFor(eventReporter.periodTracker.currentPeriod)
                eventReporter.reportEvent(eventTime, 1020, EventCallback(eventTime, lockHolder, 13))
            }
            // Restarts periodic indexing. Any previous timer is cancelled so only one schedule
            // runs, and lastTreeHash is cleared so the first tree after the restart is sent even
            // if it equals the last one sent.
            24 -> {
                val appIndexer = target as AppIndexer
                val indexingTask = argument as IndexingTask
                try {
                    val timer = appIndexer.timer
                    if (timer != null) {
                        timer.cancel()
                    }
                    appIndexer.lastTreeHash = null
                    // The first run happens immediately (delay 0) and then repeats every 1000 ms
                    // at a fixed rate.
                    appIndexer.timer =
                        Timer().also { it.scheduleAtFixedRate(indexingTask, 0, 1000) }
                } catch (ex: Exception) {
                    // Scheduling errors are logged and swallowed; by then the previous timer may
                    // already have been cancelled.
                    Log.e(AppIndexer.TAG, "Error scheduling indexing job", ex)
                }
            }
            25 -> {
                val tree = argument as String
                val appIndexer = target as AppIndexer
                val indexingTree: String? =
                    com.facebook.internal.P.A("MD5", tree.toByteArray(Charsets.UTF_8))
                val accessToken: AccessToken? = com.facebook.appevents.g.e()
                // Compares the value P.A returns for the tree's UTF-8 bytes with lastTreeHash. A
                // null result never counts as a match, so the tree is sent in that case.
                if (indexingTree != null && indexingTree == appIndexer.lastTreeHash) {
                    // Nothing to do
                    return
                }
                val appIndexingRequest = com.facebook.b.w(
                    accessToken,
                    String.format(
                        Locale.US,
                        "%s/app_indexing",
                        com.facebook.v.b()
                    ),
                    null,
                    null
                )
                // Reuses any parameter bundle already on the request and otherwise starts a new
                // one; the filled bundle is written back to d further down.
                val requestParameters: Bundle = appIndexingRequest.d
                    ?: Bundle()
                requestParameters.putString("tree", tree)
                // A missing package falls back to an empty version name instead of aborting the
                // upload.
                val appVersion: String = try {
                    val context: Context = com.facebook.v.a()
                    val packageInfo: PackageInfo = context.packageManager
                        .getPackageInfo(context.packageName, 0)
                    packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
                requestParameters.putString("app_version", appVersion)
                requestParameters.putString("platform", "android")
                requestParameters.putString("request_type", "app_indexing")
                // The session id is created on first use and then reused for every later upload in
                // the process.
                if (DeviceSession.sessionId == null) {
                    DeviceSession.sessionId = UUID.randomUUID().toString()
                }
                val deviceSessionID: String = DeviceSession.sessionId as String
                requestParameters.putString("device_session_id", deviceSessionID)
                appIndexingRequest.d = requestParameters
                appIndexingRequest.j(GraphRequestCallback(1))
                val graphResponse: com.facebook.G = appIndexingRequest.c()
                try {
                    val responseJSONObject: JSONObject? = graphResponse.b
                    // When there is no JSON body, the error is logged and lastTreeHash stays
                    // unchanged, so this tree is not recorded as sent.
                    if (responseJSONObject == null) {
                        Log.e(AppIndexer.TAG, "Error sending UI component tree to Facebook: " + graphResponse.c)
                        return
                    }
                    // optString returns an empty string for a missing key and the text form of any
                    // other value, so both a boolean true and the string "true" count as success.
                    // Only then is the hash stored, which lets later identical trees be skipped.
                    if ("true" == responseJSONObject.optString("success")) {
                        com.facebook.b.s(
                            com.facebook.I.APP_EVENTS,
                            AppIndexer.TAG,
                            "Successfully send UI component tree to server"
                        )
                        appIndexer.lastTreeHash = indexingTree
                    }
                    // The enabled flag changes only when the response contains the key. getBoolean
                    // accepts booleans or the strings true and false; anything else throws
                    // JSONException, which is logged below.
                    if (responseJSONObject.has("is_app_indexing_enabled")) {
                        val appIndexingEnabled: Boolean =
                            responseJSONObject.getBoolean("is_app_indexing_enabled")
                        DeviceSession.indexingEnabled.set(appIndexingEnabled)
                    }
                } catch (e: JSONException) {
                    Log.e(AppIndexer.TAG, "Error decoding server response.", e)
                }
            }
            // A tag id of -1 turns that step off. With both ids set, each view first gets the
            // current System.nanoTime under the timestamp id, and then its tag under the clear id
            // is set to null.
            26 -> {
                val viewTagger = target as ViewTagger
                val hash = viewTagger.timestampTagId
                val views = argument as Array<View>
                if (hash != -1) {
                    for (view in views) {
                        view.setTag(viewTagger.timestampTagId, System.nanoTime())
                    }
                }
                if (viewTagger.clearTagId != -1) {
                    for (view in views) {
                        view.setTag(viewTagger.clearTagId, null)
                    }
                }
            }
            27 -> Dependencies.bind(target as DependencyHolder?, argument as LazyValue?)
            28 -> WebViewBridge.sendMessage(
                target as WebViewBridge?,
                argument as String?
            )
            else -> com.inmobi.media.W1.a(
                target as com.inmobi.media.W1?,
                argument as InMobiAudio?
            )
        }
    }
}
