/*
 * Packs up to four values and a case number into a Runnable, so one call can be handed off and
 * made later. The constructors only store values. run() reads caseIndex, casts the four untyped
 * slots to the types that case expects, and forwards them to a single static call, sometimes in a
 * different order. Two constructors fix the case (1 and 20) and type their parameters. The general
 * one accepts any values and index, so a mismatch only shows up when run() casts.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.FormError
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

import java.io.File
import java.util.Locale

import org.json.JSONObject

// Holds up to four captured values and runs the call selected by caseIndex.
class DeferredInvocation : Runnable {
    /**
     * The slots are shared by all cases. Each branch of run() decides what each slot must hold, so
     * the same slot means different things for different indices.
     */
    val arg1: Any?
    val arg2: Any?
    val caseIndex: Int
    val arg3: Any?
    val arg4: Any?

    constructor(arg3: RequestState?, arg4: FileLoader?, arg1: FileLoader.Task?, arg2: LoadResult?) {
        // Case 1 reads arg1 as the task, arg2 as the result, arg3 as the request state and arg4 as
        // the loader. This constructor's parameter order (state, loader, task, result) therefore
        // differs from the slots it fills.
        caseIndex = 1
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    constructor(
        arg1: com.applovin.impl.sdk.c?,
        arg2: File?,
        arg3: com.applovin.impl.sdk.c.c?,
        arg4: com.applovin.impl.sdk.c.a?,
    ) {
        // Case 20 passes the slots to com.applovin.impl.sdk.c.b in the same order they are stored
        // here.
        caseIndex = 20
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * The general constructor takes arg2 before arg1, so a caller listing values positionally puts
     * the first one into arg2. caseIndex is not checked: any value other than 0 to 28, including
     * negatives, reaches the else branch of run().
     */
    constructor(
        arg2: Any?,
        arg1: Any?,
        arg3: Any?,
        arg4: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Every cast happens here, not at construction. A value of the wrong type, or null where a
     * non-null type is cast, throws from run() on whichever thread executes it; only case 17
     * catches exceptions.
     */
    override fun run() {
        // Most cases pass the slots as arg2, arg1, arg3, arg4, the general constructor's parameter
        // order, so each value keeps the position it was given. Cases 1, 16, 17, 19, 20, 21 and 28
        // read them differently.
        when (caseIndex) {
            0 -> {
                val target = arg1 as FileLoader.Task
                FileLoader.Task.onFile(arg2 as File, target, arg3 as RequestState, arg4 as FileLoader)
            }

            1 -> {
                val target = arg1 as FileLoader.Task
                FileLoader.Task.onResult(arg3 as RequestState, arg4 as FileLoader, target, arg2 as LoadResult)
            }

            2 -> {
                DefaultScheduler.b(arg2 as DefaultScheduler, arg1 as TransportContext, arg3 as TransportScheduleCallback, arg4 as EventInternal)
                return
            }

            3 -> {
                EventServiceImpl.b(arg2 as EventServiceImpl, arg1 as String, (arg3 as Map<*, *>), arg4 as Map<*, *>)
                return
            }

            4 -> {
                FirestoreClient.w(arg2 as FirestoreClient, arg1 as TaskCompletionSource<*>, arg3 as Context, arg4 as FirebaseFirestoreSettings)
                return
            }

            5 -> {
                val taskSource = arg4 as TaskCompletionSource<*>
                FirestoreClient.k(arg2 as FirestoreClient, arg1 as Query, arg3 as List<*>, taskSource)
                return
            }

            6 -> {
                com.ironsource.Ha.b(arg2 as com.ironsource.Ha, arg1 as com.ironsource.L2, arg3 as com.ironsource.i3, arg4 as Long)
            }

            7 -> {
                ImageViewUtils.d((arg2 as String), arg1 as com.applovin.impl.sdk.k, arg3 as ImageView, arg4 as Uri)
                return
            }

            8 -> {
                InMobiSdk.a(arg2 as Context, arg1 as SdkInitializationListener, arg3 as String, arg4 as JSONObject)
                return
            }

            9 -> {
                IronSourceNativeAdAdapter.a(arg2 as IronSourceNativeAdAdapter, arg1 as JSONObject, arg3 as NativeAdSmashListener, arg4 as String)
                return
            }

            10 -> {
                LevelPlayNativeAd.b(arg2 as LevelPlayNativeAd, arg1 as AdapterNativeAdData, arg3 as AdapterNativeAdViewBinder, arg4 as AdInfo)
                return
            }

            11 -> {
                MaxFullscreenAdImpl.p(arg2 as MaxFullscreenAdImpl, arg1 as Activity, arg3 as Context, arg4 as com.applovin.impl.i)
                return
            }

            12 -> {
                MaxFullscreenAdImpl.d(arg2 as MaxFullscreenAdImpl, arg1 as String, arg3 as String, arg4 as Activity)
                return
            }

            13 -> {
                MediaSourceEventListener.EventDispatcher.d(arg2 as MediaSourceEventListener.EventDispatcher, arg1 as MediaSourceEventListener, arg3 as MediaSource.MediaPeriodId, arg4 as MediaLoadData)
                return
            }

            14 -> {
                MediationServiceImpl.b(arg2 as MediationServiceImpl, arg1 as com.applovin.impl.c3, (arg3 as Long), arg4 as MaxAdListener)
                return
            }

            15 -> {
                MintegralMediationAdapter.a(arg2 as MintegralMediationAdapter, arg1 as Map<*, *>, arg3 as Context, arg4 as InitializationCompleteCallback)
                return
            }

            16 -> {
                // arg2 is the scheduler list and arg1 supplies the id. Every scheduler cancels
                // that id before the same list is handed to schedule along with arg3 and arg4.
                val list = arg2 as List<*>
                for (scheduler in (list as List<WorkScheduler>)) {
                    scheduler.cancel((arg1 as TargetRect).id)
                }
                // Runs only after the loop finishes, so each scheduler has cancelled the id before
                // scheduling starts. An exception from any cancel skips scheduling.
                WorkSchedulers.schedule(arg3 as WorkConfiguration, arg4 as WorkDatabase, list as List<WorkScheduler>)
                return
            }

            17 -> {
                // Case 17 reads arg2 as the view's JSON, arg1 as the button text, arg3 as the
                // handler giving the screen name and arg4 as the path id used to record the
                // prediction.
                val viewData = arg2 as JSONObject
                val buttonText = arg1 as String
                val owner = arg3 as ClickHandler
                val pathId = arg4 as String
                // The outer try swallows any Exception from name lookup, feature building and
                // prediction. This case therefore returns normally and a failure leaves no record.
                try {
                    val context: Context = com.facebook.v.a()
                    // The name is com.facebook.v.d when that is non-null. Otherwise it is the
                    // application label: the string resource when labelRes is non-zero, the
                    // non-localized label when labelRes is 0.
                    var appName: String?
                    try {
                        com.facebook.internal.U.s()
                        appName = com.facebook.v.d
                        if (appName == null) {
                            context.applicationInfo.let {
                                val labelRes = it.labelRes
                                appName = if (labelRes == 0) {
                                    it.nonLocalizedLabel.toString()
                                } else {
                                    context.getString(labelRes)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while resolving the name falls back to an empty name, so
                        // feature building still runs.
                        appName = ""
                    }
                    // Lowercased once with the default locale, so the features and the text input
                    // see the same form.
                    val lowerAppName = (appName as String).lowercase(Locale.getDefault())
                    val features = TagUtils.buildFeatures(lowerAppName, viewData)
                    val textFeature = TagUtils.buildText(buttonText, owner.screenName, lowerAppName)
                    // A null feature result means nothing is predicted or recorded for this click.
                    if (features != null) {
                        val predictionResult = ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(textFeature))
                        if (predictionResult != null) {
                            // Only the first prediction is used, matching the one-element input
                            // arrays.
                            val prediction = predictionResult[0]
                            // Every prediction is recorded under pathId, including "other", but
                            // only the others are logged.
                            PredictionHistory.add(pathId, prediction)
                            if (prediction != "other") {
                                PredictionLogger.logPrediction(prediction, buttonText, features)
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }

            18 -> {
                AppInitializer.initialize(arg2 as AppInitializer, arg1 as Context, arg3 as String, arg4 as InitListener)
                return
            }

            19 -> {
                // Passes the slots in the order arg3, arg4, arg2, arg1.
                com.applovin.impl.privacy.cmp.a.d(arg3 as com.applovin.impl.k0, arg4 as com.applovin.impl.privacy.cmp.a.a, arg2 as com.applovin.impl.privacy.cmp.a, arg1 as FormError)
                return
            }

            20 -> {
                com.applovin.impl.sdk.c.b(arg1 as com.applovin.impl.sdk.c, arg2 as File, arg3 as com.applovin.impl.sdk.c.c, arg4 as com.applovin.impl.sdk.c.a)
                return
            }

            21 -> {
                // Case 21 reads arg2 as the ad, arg1 as the session whose listener is notified,
                // arg3 as the location and arg4 as the detail.
                val ad = arg2 as AdObject
                val session = arg1 as AdSession2
                val location = arg3 as String
                val detail = arg4 as String
                val isBanner = ad is BannerAd
                // A BannerAd is also cast to ViewGroup, so it must be a view; its width and height
                // go into BannerInfo. Any other ad is reported with null extra info.
                if (isBanner) {
                    session.listener.onEvent(location, session, detail, BannerInfo((ad as ViewGroup), (ad as BannerAd).getBannerWidth(), (ad as BannerAd).getBannerHeight()))
                } else {
                    session.listener.onEvent(location, session, detail, null)
                }
                return
            }

            22 -> {
                com.applovin.impl.e2.b(arg2 as com.applovin.impl.e2, arg1 as String, arg3 as com.applovin.impl.d2, arg4 as JSONObject)
                return
            }

            23 -> {
                com.applovin.impl.f1.c(arg2 as com.applovin.impl.f1, arg1 as com.applovin.impl.adview.a, arg3 as Activity, arg4 as Uri)
                return
            }

            24 -> {
                com.applovin.impl.f1.d(arg2 as com.applovin.impl.f1, arg1 as AppLovinNativeAdImpl, arg3 as Activity, arg4 as Uri)
                return
            }

            25 -> {
                com.applovin.impl.mediation.h.o(arg2 as com.applovin.impl.mediation.h, arg1 as MaxAdapter.OnCompletionListener, arg3 as MaxAdapterInitializationParameters, arg4 as Activity)
                return
            }

            26 -> {
                com.applovin.impl.mediation.h.i(arg2 as com.applovin.impl.mediation.h, arg1 as MaxAdapterResponseParameters, arg3 as MaxAdFormat, arg4 as Activity)
                return
            }

            27 -> {
                com.applovin.impl.j.a(arg2 as com.applovin.impl.j, arg1 as com.applovin.impl.j.b, arg3 as String, arg4 as String)
                return
            }

            28 -> {
                // Moves arg1 to the end: arg2, arg3, arg4, then arg1 as the view group.
                com.applovin.impl.n2.c(arg2 as com.applovin.impl.n2, arg3 as Activity, arg4 as AppLovinFullscreenAdViewObserver, arg1 as ViewGroup)
                return
            }

            else -> {
                // Every index not matched above, including negatives and values over 28, runs this
                // call. A wrong index therefore goes unnoticed unless its values fail these casts.
                com.applovin.impl.r1.e(arg2 as com.applovin.impl.r1, arg1 as String, arg3 as String, arg4 as Throwable)
                return
            }
        }
    }
}
