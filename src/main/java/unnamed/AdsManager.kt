package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.solvaza.library.managers.adspreloading.data.Mediation
import co.solvaza.library.managers.adspreloading.data.PlacementData

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * What the ads need from the app: the application and the ad app id.
 */
interface AdsConfig {
    val application: Application
    val appId: String
}

class AdsAppConfig(override val application: Application, override val appId: String) : AdsConfig

enum class AdType { BANNER, INTERSTITIAL, NATIVE, APP_OPEN }

/**
 * One place for every ad of the app (banner, interstitial, native, app open). Placements come
 * from the mediation remote config: an ad tag is a placement name, or a trigger that falls to the
 * first enabled placement of its format. Premium users and disabled ads get nothing. A request
 * that brings no ad is recorded and the caller goes on: show* return false, native callbacks are
 * not called, banner containers are hidden.
 */
class AdsManager(
    private val adsAppConfig: AdsAppConfig,
    private val billingClientManager: BillingClientManager,
    private val appRepository: SQLiteOpener,
) {
    val adLoader: AdsConfig get() = adsAppConfig

    private var adsEnabled = true
    private var mediation = Mediation("", listOf())
    private var openAdsDelay: Pair<Long, List<String>> = 0L to emptyList()
    private var lastInterstitialTime = 0L
    private var lastOpenAdTime = 0L

    private val interstitials = mutableMapOf<String, InterstitialAd>()
    private val openAds = mutableMapOf<String, AppOpenAd>()
    private val natives = mutableMapOf<String, NativeAd>()
    private val banners = mutableMapOf<String, BannerAd>()
    private val loading = mutableSetOf<String>()

    /** The last load error of each placement, kept for logs and tests. */
    val failures = mutableMapOf<String, LoadAdError>()

    private val canShowAds: Boolean get() = adsEnabled && !billingClientManager.isPremium

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
        if (!enabled) {
            interstitials.clear()
            openAds.clear()
            natives.values.forEach { it.destroy() }
            natives.clear()
            banners.values.forEach { it.destroy() }
            banners.clear()
        }
    }

    /** Applies the remote mediation (placements) and the app-open delay and triggers. */
    fun remoteConfigSettings(mediation: Mediation, openAdsDelay: Pair<Long, List<String>>) {
        this.mediation = mediation
        this.openAdsDelay = openAdsDelay
        if (canShowAds) placement("", "inter")?.let { loadInterstitial(it) }
    }

    private fun placement(tag: String, format: String): PlacementData? {
        // Parsed by Gson, so a missing list arrives as null despite the type.
        val placements = mediation.placement.orEmpty().filter { it.enable }
        return placements.firstOrNull { it.name == tag && it.format == format }
            ?: placements.firstOrNull { it.format == format }
    }

    private fun adUnitId(placement: PlacementData): String? =
        placement.adUnitId.orEmpty().minByOrNull { it.priority }?.id

    private fun <T> loadCallback(name: String, loaded: MutableMap<String, T>) = object : AdLoadCallback<T> {
        override fun onAdLoaded(ad: T) {
            loading.remove(name)
            loaded[name] = ad
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            loading.remove(name)
            failures[name] = adError
            Log.d(TAG, "$name: $adError")
        }
    }

    private fun loadInterstitial(placement: PlacementData) {
        val unitId = adUnitId(placement) ?: return
        if (!loading.add(placement.name)) return
        InterstitialAd.load(AdRequest.Builder(unitId).build(), loadCallback(placement.name, interstitials))
    }

    /** Loads the app-open ad when the remote config allows it; from the splash on a cold start. */
    fun checkLoadOpenAds(mainSplashActivity: Boolean = false) {
        if (!canShowAds) return
        if (mainSplashActivity && RemoteConfig.initOpenAdEnable.second == false) return
        val placement = placement("aoa_main", "open") ?: return
        if (openAds.containsKey(placement.name)) return
        val unitId = adUnitId(placement) ?: return
        if (!loading.add(placement.name)) return
        AppOpenAd.load(AdRequest.Builder(unitId).build(), loadCallback(placement.name, openAds))
    }

    /** Shows the loaded app-open ad of [tag]; [onDone] runs when it closes, or at once without one. */
    fun showOpenAds(activity: Activity, tag: String, onDone: () -> Unit) {
        val (delayMs, triggers) = openAdsDelay
        val allowed = (triggers.isEmpty() || tag in triggers) &&
            SystemClock.elapsedRealtime() - lastOpenAdTime >= delayMs
        val placement = placement(tag, "open")
        val ad = if (allowed) placement?.let { openAds.remove(it.name) } else null
        if (!canShowAds || ad == null) {
            checkLoadOpenAds()
            onDone()
            return
        }
        lastOpenAdTime = SystemClock.elapsedRealtime()
        showFullScreen(activity, ad) {
            checkLoadOpenAds()
            onDone()
        }
    }

    private fun showFullScreen(activity: Activity, ad: FullScreenAd, onClosed: () -> Unit) {
        ad.adEventCallback = object : FullScreenContentCallback {
            override fun onAdDismissedFullScreenContent() = onClosed()
            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: LoadAdError) = onClosed()
        }
        ad.show(activity)
    }

    /**
     * The minimum time between two interstitials and the triggers allowed to show one, from the
     * interstitial_trigger_time remote config ({"time":15000,"triggers":"a,b"}).
     */
    private fun triggerAllowed(condition: String): Boolean = try {
        val config = Gson().fromJson(RemoteConfig.interstitialTriggerTime.second, JsonObject::class.java)
        val time = config["time"]?.asLong ?: 0L
        val triggers = config["triggers"]?.asString?.split(",")?.map { it.trim() } ?: emptyList()
        condition in triggers && SystemClock.elapsedRealtime() - lastInterstitialTime >= time
    } catch (e: Exception) {
        Log.w(TAG, "interstitial trigger config", e)
        false
    }

    /**
     * Shows an interstitial for [condition] when one is loaded and the trigger allows it; returns
     * whether it did, and [onClosed] then runs when the ad closes. Without an ad the next one is
     * requested and false is returned, so the caller goes on by itself.
     */
    fun showInterstitialAd(activity: Activity, condition: String, onClosed: (() -> Unit)?): Boolean {
        if (!canShowAds) return false
        val placement = placement(condition, "inter") ?: return false
        val ad = interstitials[placement.name]
        if (ad == null) {
            loadInterstitial(placement)
            return false
        }
        if (!triggerAllowed(condition)) return false
        interstitials.remove(placement.name)
        lastInterstitialTime = SystemClock.elapsedRealtime()
        showFullScreen(activity, ad) {
            loadInterstitial(placement)
            onClosed?.invoke()
        }
        return true
    }

    fun showInterstitial(context: Context?, condition: String, onClosed: (() -> Unit)? = null): Boolean =
        (context as? Activity)?.let { showInterstitialAd(it, condition, onClosed) } ?: false

    fun showAd(activity: Activity?, condition: String, onClosed: (() -> Unit)? = null): Boolean =
        activity != null && showInterstitialAd(activity, condition, onClosed)

    fun show(activity: Activity?, condition: String, onClosed: (() -> Unit)?): Boolean =
        showAd(activity, condition, onClosed)

    /**
     * Loads the banner of [tag] into [container] for the screen [screenName]. The container stays
     * hidden until a banner comes.
     */
    fun showBanner(activity: Activity, container: ViewGroup, screenName: () -> Any?, tag: String) {
        container.removeAllViews()
        container.visibility = View.GONE
        if (!canShowAds) return
        val placement = placement(tag, "banner") ?: return
        val unitId = adUnitId(placement) ?: return
        val name = placement.name + "@" + screenName().toString()
        BannerAd.load(AdRequest.Builder(unitId).build(), object : AdLoadCallback<BannerAd> {
            override fun onAdLoaded(ad: BannerAd) {
                if (activity.isFinishing || activity.isDestroyed || !canShowAds) {
                    ad.destroy()
                    return
                }
                banners.put(name, ad)?.destroy()
                activity.runOnUiThread {
                    container.addView(ad.getView(activity))
                    container.visibility = View.VISIBLE
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                failures[name] = adError
                Log.d(TAG, "$name: $adError")
            }
        })
    }

    /** Loads the native ad of [nativeTag]; [onLoaded] gets its bound view, only when one comes. */
    fun loadNativeAd(nativeTag: String, classNameTag: String, onLoaded: (View) -> Unit) {
        val context = adsAppConfig.application
        requestNativeAd(nativeTag, classNameTag) { nativeAd ->
            // The SDK calls back on a background thread; the view is made and handed on on the UI thread.
            if (nativeAd != null) Handler(Looper.getMainLooper()).post {
                val view = LayoutInflater.from(context).inflate(LayoutIds.item_native_ads_home_bot, null) as NativeAdView
                AdsUtils.bindNativeAd(view, nativeAd)
                onLoaded(view)
            }
        }
    }

    private fun requestNativeAd(nativeTag: String, classNameTag: String, onLoaded: (NativeAd?) -> Unit) {
        if (!canShowAds) return onLoaded(null)
        val placement = placement(nativeTag, "native")
        val unitId = placement?.let { adUnitId(it) } ?: return onLoaded(null)
        val name = "$nativeTag@$classNameTag"
        val request = NativeAdRequest.Builder(unitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
        NativeAdLoader.load(request, object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                natives.put(name, nativeAd)?.destroy()
                onLoaded(nativeAd)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                failures[name] = adError
                Log.d(TAG, "$name: $adError")
                onLoaded(null)
            }
        })
    }

    /** Suspends until the native ad of [nativeTag] loads or fails; null when none came. */
    suspend fun awaitNativeAd(nativeTag: String): NativeAd? = suspendCancellableCoroutine { cont ->
        requestNativeAd(nativeTag, "await") { if (cont.isActive) cont.resume(it) }
    }

    /** Drops the ads kept for [tag] of [type]. */
    fun releaseAd(tag: String, type: AdType) {
        when (type) {
            AdType.NATIVE -> natives.keys.filter { it.startsWith("$tag@") }.forEach { natives.remove(it)?.destroy() }
            AdType.BANNER -> banners.keys.filter { it.startsWith("$tag@") }.forEach { banners.remove(it)?.destroy() }
            AdType.INTERSTITIAL -> interstitials.remove(tag)
            AdType.APP_OPEN -> openAds.remove(tag)
        }
    }

    private companion object {
        const val TAG = "AdsManager"
    }
}
