/*
 * Sets up the app process and feeds remote config values into the quota, rating, billing,
 * free-version and ad managers, all of which Hilt injects. onCreate runs first and records the
 * first open time. loadRemoteConfig reads the second value of RemoteConfig pairs, which
 * getConfigPairs also hands out as a list. startedActivityCount and rewardAdManager.isFirstInitApp
 * are shared by the lifecycle callbacks: when every activity has stopped, the stop callback
 * reopens the flag, and the next resume uses it up to decide once whether to show an app-open ad.
 */
package co.solvaza.psremote

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.solvaza.chiaki.ChiakiInit
import co.solvaza.library.managers.adspreloading.data.Mediation
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.psremote.data.network.model.FreeConcept
import co.solvaza.psremote.management.QuotaInfo2
import co.solvaza.psremote.ui.splash.SplashActivity

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

import unnamed.AdsConfig
import unnamed.AdsManager
import unnamed.AnalyticsHelper
import unnamed.AnalyticsTracker
import unnamed.AppConfigProvider
import unnamed.AppNotificationManager
import unnamed.AppPreferences
import co.solvaza.psremote.management.AppStateManager
import unnamed.BillingClientManager
import unnamed.BillingVerifier
import unnamed.ConfigKeyProvider
import unnamed.FreeOption
import unnamed.FreeVersionManager
import unnamed.PurchaseVerifierConfig
import unnamed.RemoteConfig
import unnamed.RemoteConfig2
import unnamed.RemoteConfigLoader
import unnamed.ResourceIds
import unnamed.StoreManager
import unnamed.StringIds
import unnamed.ThemeProvider
import unnamed.TimeManager
import unnamed.logException
import unnamed.orEmpty
import unnamed.orZero
import unnamed.toDomain
import unnamed.toMap

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), AppConfigProvider,
    RemoteConfigLoader, Application.ActivityLifecycleCallbacks {

    @Inject
    lateinit var storeManager: StoreManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var timeManager:TimeManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var psAdsManager: AdsManager

    @Inject
    lateinit var quotaManager: ThemeProvider

    @Inject
    lateinit var ratingManager: RemoteConfig2

    @Inject
    lateinit var billingClientManager: BillingClientManager

    /**
     * Number of activities started but not yet stopped; onActivityStarted raises it and
     * onActivityStopped lowers it, so zero means none is visible.
     */
    var startedActivityCount = zero

    @Inject
    lateinit var rewardAdManager: AnalyticsTracker

    @Inject
    lateinit var freeVersionManager: FreeVersionManager


    companion object {
        const val zero = 0
    }

    override fun getAdsConfig(): AdsConfig {
        return psAdsManager.adLoader
    }

    override fun provideBillingClientManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getConfigKey(): String {
        return ConfigKeyProvider.getKey()
    }

    /**
     * loadRemoteConfig parses the IAP item list from this value, so it feeds the product ids sent
     * to billing.
     */
    override fun getBaseKey(): String {
        return RemoteConfig.iapItemConfigs.second
    }

    override fun getPublicKey(): String {
        return getString(StringIds.public_key_gg)
    }

    override fun createAnalyticsHelper(): AnalyticsHelper {
        return AnalyticsHelper(this, Firebase.analytics)
    }

    /**
     * Exposes these RemoteConfig pairs through the provider; the values loadRemoteConfig and
     * onActivityResumed read, such as quotaLimitV3, storeConfigsV3, adsMediation and
     * startOpenAdResume, all come from this set.
     */
    override fun getConfigPairs(): List<MyPair<String, Any>> {
        return listOf(
            RemoteConfig.adsInterstitialId,
            RemoteConfig.adsRewardsId,
            RemoteConfig.adsNativeId,
            RemoteConfig.adsNativeOnboardId,
            RemoteConfig.adsNativeHomeId,
            RemoteConfig.adsBannerId,
            RemoteConfig.adsBannerSplashId,
            RemoteConfig.adsAppOpenId,
            RemoteConfig.adsMaxBannerId,
            RemoteConfig.adsMaxInterstitialId,
            RemoteConfig.adsMaxAppOpenId,
            RemoteConfig.interstitialThreshold,
            RemoteConfig.interstitialTriggerTime,
            RemoteConfig.bannerTriggersDenied,
            RemoteConfig.quotaLimitV3,
            RemoteConfig.ratingThreshold,
            RemoteConfig.helpUsGrow,
            RemoteConfig.enableDsOffer,
            RemoteConfig.storeConfigsV3,
            RemoteConfig.iapItemConfigs,
            RemoteConfig.subscriptionTerms,
            RemoteConfig.directStoreBenefitList,
            RemoteConfig.openDirectStoreAtLaunch,
            RemoteConfig.openDirectStoreAtSelectDevice,
            RemoteConfig.showCloseDsButton,
            RemoteConfig.showCloseDsText,
            RemoteConfig.showVersionInfo,
            RemoteConfig.reengageOnboardNotificationConfig,
            RemoteConfig.showAlertSameAccountWhenRegisterDeviceThreshold,
            RemoteConfig.maxCheckWakeUpCount,
            RemoteConfig.checkWakeUpIntervalSecondMs,
            RemoteConfig.premiumBannerTitleFree,
            RemoteConfig.premiumBannerTitlePurchased,
            RemoteConfig.premiumBannerBenefitList,
            RemoteConfig.dsShowOriginalPrice,
            RemoteConfig.weeklyTrialType,
            RemoteConfig.dsDiscount,
            RemoteConfig.onboardStoreConfigs,
            RemoteConfig.enableOnboardStore,
            RemoteConfig.enableAutoShowDs,
            RemoteConfig.isXmasAndroid,
            RemoteConfig.freeConceptUs,
            RemoteConfig.interstitialThresholdFreeUs,
            RemoteConfig.dsBenefitListFree,
            RemoteConfig.instructionType,
            RemoteConfig.adsType,
            RemoteConfig.startOpenAdColdStart,
            RemoteConfig.startOpenAdResume,
            RemoteConfig.optimizeInterAdTriggerTime,
            RemoteConfig.optimizedAdsManagerV2,
            RemoteConfig.initOpenAdEnable,
            RemoteConfig.isVerifyPurchase,
            RemoteConfig.delayOb2Next,
            RemoteConfig.enableNewObFlow,
            RemoteConfig.enableCollapseBanner,
            RemoteConfig.aoaColdStartTimeout,
            RemoteConfig.adsBannerKeys,
            RemoteConfig.weeklyDsPackage,
            RemoteConfig.freeTrialOnSkus,
            RemoteConfig.freeTrialOffSkus,
            RemoteConfig.homeNativeAdPosition,
            RemoteConfig.bufferSize,
            RemoteConfig.defaultRefreshSecond,
            RemoteConfig.adSourceRefreshSecond,
            RemoteConfig.enableFreeConcept,
            RemoteConfig.blockRefreshTokenTimes,
            RemoteConfig.adsMediation,
            RemoteConfig.openAdsConfig
        )
    }

    override fun onCreate() {
        // Hilt injects the lateinit fields during super.onCreate, so it must run before any of
        // them is used below.
        super.onCreate()
        // Registered before any activity exists so the counter sees the very first start.
        registerActivityLifecycleCallbacks(this)

        appStateManager.init()
        ChiakiInit.init(applicationContext)

        val defaultSoundUri = AppNotificationManager.defaultSoundUri
        // Stores one shared notification manager built from the notification icon, a fixed channel
        // id and name, and the default sound.
        AppNotificationManager.instance = AppNotificationManager(
            this,
            ResourceIds.ic_notification_icon,
            "fcm_default_channel",
            "App Channel",
            defaultSoundUri
        )
        // A stored time of 0 means the app has never been opened before
        val firstOpenTime = appPreferences.getFirstOpenTime()
        val isFirstOpen = firstOpenTime == 0L
        if (isFirstOpen) {
            // Only the first launch saves a time, so later launches read a non-zero value and
            // isFirstOpen stays false.
            appPreferences.save(System.currentTimeMillis(), appPreferences.firstOpenTimeKey)
        }
        timeManager.initTimeInComingDayRemoteConfig(isFirstOpen)
    }


    override fun loadRemoteConfig() {
        // The quota config is a JSON object mapping each type to an array of objects; for example
        // {"t":[{..},{..}]} becomes "t" to QuotaInfo2("t", two domain items).
        val quotaInfoResponse =
            RemoteConfig.quotaLimitV3.second.toMap()
        val quotaListResult =
            quotaInfoResponse.entries.map { (key, value) ->
                val type = key
                val quotaResponseList = value.asJsonArray
                val quotaList = quotaResponseList.map { it.asJsonObject.toDomain() }
                type to QuotaInfo2(type, quotaList)
            }
        // The new quota info is stored before loadQuota runs, so the load works from this config.
        quotaManager.updateQuotaInfo(quotaListResult.toMap())
        quotaManager.loadQuota()

        val ratingCountConfig = RemoteConfig.ratingThreshold.second.toMap()
        // Each rating condition value is read as an integer, for example {"k":3} gives "k" to 3.
        ratingManager.updateRatingConditions(
            ratingCountConfig.entries.map { (k, v) -> k to v.asInt }.toMap()
        )

        billingClientManager.isBlockRefreshTokenTimes = RemoteConfig.blockRefreshTokenTimes.second

        // A new verifier is set on every call, built on the billing manager's own application.
        billingClientManager.setVerifier(
            BillingVerifier(
                mContext = billingClientManager.application,
                billingConf = PurchaseVerifierConfig("")
            )
        )

        // Store and IAP product ids are merged and duplicates dropped, for example [a, b] plus [b,
        // c] requests [a, b, c].
        val storeProductIds =
            StoreConfigItem.parseList(RemoteConfig.storeConfigsV3.second)
                .flatMap { it.items }
        val iapProductIds = IAPItem.parseList(getBaseKey()).map { it.item }
        billingClientManager.getInAppList(
            (storeProductIds + iapProductIds).distinct()
        )

        // Once false the flag stays false; while true it takes the remote string, which Kotlin's
        // toBoolean treats as true only when it equals "true" ignoring case.
        quotaManager.canLoadFreeConcept = if (quotaManager.canLoadFreeConcept) {
            RemoteConfig.enableFreeConcept.second.toBoolean()
        } else false

        var freeConcept:FreeConcept? = null
        // A parse failure is logged and leaves freeConcept null, so the free concept block below
        // is skipped.
        try {
            val gson = Gson()
            freeConcept =
                gson.fromJson(RemoteConfig.freeConceptUs.second, FreeConcept::class.java)
        }catch (e:Exception){
            logException(e)
        }
        freeConcept?.let {
            // A missing option counts as 0 before being mapped to a FreeOption.
            val freeOption = FreeOption.valueOfKey(it.option.orZero())
            if(freeOption!= FreeOption.NONE){
                val isFirstOpen = freeVersionManager.isUserFirstOpenApp()
                // The first-open flag is cleared before the saved reading is checked, so
                // executeFreeConcept runs at most once, on the first load that sees true; the flag
                // is touched only when the option is not NONE.
                freeVersionManager.setFirstOpenApp(false)
                if(isFirstOpen){
                    freeVersionManager.executeFreeConcept(
                        freeOption,
                        it.day.orZero(),
                        it.title.orEmpty(),
                        it.content.orEmpty()
                    )
                }
            }
        }

        // The !! turns a null parse result into an exception, so both null and malformed JSON fall
        // back to a default Mediation with an empty list.
        val mediation: Mediation = try {
            Gson().fromJson<Mediation>(
                RemoteConfig.adsMediation.second,
                object : TypeToken<Mediation>() {}.type
            )!!
        } catch (e: Exception) {
            logException(e)
            Mediation("", listOf())
        }

        // The open ads JSON gives a delay in "time" and comma-separated "triggers";
        // {"time":3000,"triggers":"a, b"} yields 3000 to [a, b], missing keys yield 0 and an empty
        // list, and any failure yields both defaults.
        val openAdsDelay = try {
            val openAdsObj = Gson().fromJson(
                RemoteConfig.openAdsConfig.second,
                JsonObject::class.java
            )
            val openAdsDelayMs = openAdsObj["time"]?.asLong
            val openAdsConditions = openAdsObj["triggers"]?.asString?.let { json ->
                json.split(",").map { it.trim() }
            }

            (openAdsDelayMs ?: 0L) to (openAdsConditions ?: emptyList())
        } catch (e: Exception) {
            logException(e)
            0L to emptyList<String>()
        }

        psAdsManager.remoteConfigSettings(
            mediation,
            openAdsDelay
        )
        // Runs after remoteConfigSettings so the open-ad check sees the new mediation and delay.
        psAdsManager.checkLoadOpenAds(mainSplashActivity = true)
    }

    override fun onActivityResumed(activity: Activity) {
        // The flag is cleared before any check, so each opening of the gate is used up by one
        // resume even when no ad is shown.
        if (rewardAdManager.isFirstInitApp) {
            rewardAdManager.isFirstInitApp = false
            // No ad is shown over the splash screen, over activities other than AppCompatActivity,
            // or while billingClientManager.isNonPurchased is false.
            val isValidActivityForShowAds =
                (activity is AppCompatActivity && activity !is SplashActivity) &&
                        (billingClientManager.isNonPurchased)
            // If reading the flag throws, app-open ads on resume stay enabled.
            val enableAppOpen = try {
                RemoteConfig.startOpenAdResume.second
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
            if (enableAppOpen && isValidActivityForShowAds) {
                psAdsManager.showOpenAds(activity, "aoa_main") {}
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Read before the count drops; a stop caused by a configuration change, such as rotation,
        // never reopens the ad gate even when the count reaches zero.
        val isChangeConfig = activity.isChangingConfigurations
        startedActivityCount--
        // Every activity is stopped: the next resume may show the app-open ad
        if (startedActivityCount == zero && !isChangeConfig) {
            rewardAdManager.isFirstInitApp = true
        }
    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

    override fun onActivityDestroyed(p0: Activity) {}

    override fun onActivityPaused(p0: Activity) {}

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}
}
