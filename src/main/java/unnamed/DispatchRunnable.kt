/*
 * Runs one deferred task chosen by an integer code, casting five untyped constructor arguments to
 * the types that task needs, so one Runnable class can be posted for unrelated jobs. Code 0
 * releases an audio track and reports back on the listener's handler thread, code 2 fetches a JSON
 * key document and wakes a waiting thread, and code 7 starts an SDK under that SDK's monitor. The
 * other codes only forward their arguments to static helpers. Each argument slot must hold the
 * type its case casts to, or run throws ClassCastException when it executes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.sdk.AppLovinAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.ironsource.vb
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import org.json.JSONObject

// Runs one of several deferred tasks, chosen by taskType, with the captured arguments.
class DispatchRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val taskType: Int
) : Runnable {

    override fun run() {
        // The casts are checked only at run time, so a taskType that does not match the argument
        // order fails here and not where the task was created.
        when (taskType) {
            0 -> {
                // Case 0: the finally block runs even if flush or release throws, so the listener
                // is still notified and the pending count still drops.
                val audioTrack = first as AudioTrack
                // The listener may be null; then nothing is posted back, but the condition and the
                // counter are still handled.
                val listener = second as PlaybackListener?
                val handler = third as Handler
                val trackConfig = fourth as TrackConfig
                val releaseCondition = fifth as ReleaseCondition
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    if (listener != null) {
                        // The callback is posted only while the handler's looper thread is still
                        // alive.
                        if (handler.looper.thread.isAlive) {
                            handler.post(RunnableDispatcher(0x1C, listener, trackConfig))
                        }
                    }
                    // This runs inside finally, so threads waiting on releaseCondition are let go
                    // even when flush or release threw.
                    releaseCondition.open()
                    // The shared executor is shut down once no release is pending.
                    synchronized(SharedExecutorHolder.releaseLock) {
                        // The counter is decremented under releaseLock. For example, with two
                        // releases pending the count goes from 2 to 1 and the executor is kept,
                        // then from 1 to 0, and the executor is shut down and set to null.
                        val pending = SharedExecutorHolder.pendingReleaseCount - 1
                        SharedExecutorHolder.pendingReleaseCount = pending
                        if (pending == 0) {
                            SharedExecutorHolder.releaseExecutor!!.shutdown()
                            SharedExecutorHolder.releaseExecutor = null
                        }
                    }
                }
                Unit
            }

            1 -> {
                // Case 1 only unpacks its five arguments and passes them, in the same order, to
                // the static MediationServiceImpl.e.
                val mediationService = first as MediationServiceImpl
                val c3Var = second as com.applovin.impl.c3
                val hVar = third as com.applovin.impl.mediation.h
                val activity = fourth as Activity
                val aVar = fifth as com.applovin.impl.mediation.ads.a.a
                MediationServiceImpl.e(mediationService, c3Var, hVar, activity, aVar)
                Unit
            }

            2 -> {
                // Case 2 does blocking network I/O, so it must not run on the Android main thread;
                // another thread waits on condition until this case signals.
                val openIdKeyUrl = first as URL
                val result = second as KeyResult
                val kid = third as String
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition

                val connection = (openIdKeyUrl.openConnection() as HttpURLConnection)
                try {
                    val reader = InputStreamReader(connection.inputStream, Charsets.UTF_8)
                    // The whole body is read as UTF-8 into one string before parsing.
                    val response = BufferedReader(reader, 8192).readText()
                    connection.inputStream.close()

                    val jsonObject = JSONObject(response)
                    // A kid that is absent from the JSON does not throw, because optString returns
                    // a default, so the catch sees only network or parse failures.
                    result.value = jsonObject.optString(kid)
                } catch (e: Exception) {
                    // Failures are only logged: result.value keeps what it held before, and the
                    // waiter is still woken by the finally block.
                    Log.d(
                        OpenIdKeyFetcher::class.java.name,
                        e.message ?: "Error getting public key"
                    )
                } finally {
                    connection.disconnect()
                    // Condition.signal must be called while holding the lock the waiter used,
                    // hence withLock; signal wakes one waiting thread.
                    lock.withLock { condition.signal() }
                }
                Unit
            }

            3 -> {
                // Case 3 does nothing when no ad is given; otherwise the placement is updated and
                // the callback set before show is called.
                val appOpenAd = first as AppOpenAd?
                val manager = second as AppOpenAdManager
                val activity = third as Activity
                val extraInfo = fourth as Map<*, *>
                val onDismiss = fifth as () -> Unit
                if (appOpenAd != null) {
                    manager.updatePlacement(MediaAdUtils.placementOf("aoa_main", manager.adState))
                    appOpenAd.setAdEventCallback(AppOpenAdCallback(extraInfo, manager, onDismiss, appOpenAd))
                    appOpenAd.show(activity)
                }
            }

            4 -> {
                // Cases 4, 5 and 6 each only cast their arguments and pass them in order to one
                // static call; the casts fix which slot holds which type.
                val javaScriptTarget = first as JavaScriptTarget
                val result = second as String
                val jsCallback = third as JsCallback
                val bridge = fourth as JsBridge
                val webView = fifth as WebView
                JsBridge.evaluate(javaScriptTarget, result, jsCallback, bridge, webView)
            }

            5 -> {
                val taskTracker = first as com.applovin.impl.e1
                val view = second as View
                val container = third as FrameLayout
                val viewTreeObserver = fourth as ViewTreeObserver
                val layoutCallback = fifth as ViewLayoutCallback
                com.applovin.impl.e1.i(taskTracker, view, container, viewTreeObserver, layoutCallback)
                Unit
            }

            6 -> {
                val instance = first as com.applovin.impl.n2
                val appLovinAdLoadListener = second as Continuation2
                val appLovinAd = third as AppLovinAd
                val nativeAdViewConstraintLayout = fourth as ViewGroup
                val activity = fifth as Activity
                com.applovin.impl.n2.a(instance, appLovinAdLoadListener, appLovinAd, nativeAdViewConstraintLayout, activity)
                Unit
            }

            7 -> {
                // Case 7 waits 100 ms before starting the identity tracker; a failure there is
                // logged at debug level and start-up goes on.
                val chartboostInitializer = first as IdentityStarter
                val appId = second as String
                val appSignature = third as String
                val onStarted = fourth as UniqueDeviceIdConsent
                val startError = fifth as NativeAdQueryInfoGenerator?
                try {
                    Thread.sleep(100)
                    chartboostInitializer.identityTracker.start()
                } catch (e: Exception) {
                    ErrorLog.debug("startIdentity error $e", null)
                }

                // The identity is registered even if the tracker failed to start.
                IdentityRegistry.instance.register(chartboostInitializer.identity)
                val sdk = chartboostInitializer.sdk
                // All start-up flags on sdk are read and written under its monitor, so concurrent
                // runs of this block execute one at a time.
                synchronized(sdk) {
                    try {
                        ExceptionTracker.instance
                        // The new CrashHandler wraps whatever default handler is installed, so
                        // each run of this case adds one more wrapping layer.
                        Thread.setDefaultUncaughtExceptionHandler(
                            CrashHandler(
                                Thread.getDefaultUncaughtExceptionHandler()
                            )
                        )
                        // The listener is added before the checks below, so it is kept even when
                        // this call returns early because start-up is in progress or has failed.
                        sdk.startListeners.add(AtomicReference(onStarted))
                        if (sdk.initializing) {
                            ErrorLog.error("Initialization already in progress", null)
                            // This return leaves run itself, and the monitor is released on the
                            // way out.
                            return
                        }
                        // A non-null startError is reported and start-up stops before initializing
                        // is set.
                        if (startError != null) {
                            sdk.notifyStartError(startError)
                            return
                        }
                        ErrorLog.debug("Current session count: ${sdk.session.count}", null)
                        // A session count of 1 leaves firstSession as it was; a count of 2 or more
                        // sets it to false.
                        if (sdk.session.count > 1) {
                            sdk.firstSession = false
                        }
                        // This flag is set before either path runs, so a later call hits the
                        // in-progress check above.
                        sdk.initializing = true
                        // When sdk is already initialized, an update is sent and start completes
                        // without calling initialize again.
                        if (sdk.initialized) {
                            sdk.sendUpdate(null)
                            sdk.initialized = true
                            sdk.completeStart()
                        } else {
                            sdk.initialize(appId, appSignature)
                        }
                        // The warning is logged only when there is no coppa entry and initialized
                        // is still false after the branch above.
                        if (sdk.privacyStore.find("coppa") == null && !sdk.initialized) {
                            ErrorLog.warn("COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value.", null)
                        }
                    } catch (e: Exception) {
                        ErrorLog.error(
                            "Cannot initialize Chartboost sdk due to internal error",
                            e
                        )
                        // Any exception in the block is logged and passed to notifyStartError
                        // inside an SdkStartError that keeps the original exception.
                        sdk.notifyStartError(SdkStartError("Internal SDK error: " + e.message, e))
                    }
                }
            }

            else -> {
                // Any taskType other than 0 to 7 lands here and is treated as this forwarding
                // task.
                val request = first as LevelPlayInitRequest
                val appKey = second as com.ironsource.le
                val context = third as Context
                val onErrorHandler = fourth as com.ironsource.l5
                val initListener = fifth as LevelPlayInitListener
                vb.a.c(request, appKey, context, onErrorHandler, initListener)
                Unit
            }
        }
    }

}
