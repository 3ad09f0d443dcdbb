/*
 * Wraps the AppsFlyer SDK for one app. The companion init builds a shared instance, starts the SDK
 * and a Google Play purchase client, and later calls log custom events or ad revenue through the
 * SDK singleton. The companion instance stays null until init runs, so callers reaching the
 * manager through it need init first. stop halts SDK tracking and ends the purchase client's
 * transaction observation. trackAdRevenue maps a free-form network name from a string map onto the
 * SDK's MediationNetwork values and fills defaults for missing fields.
 */
package com.velrilia.appsflyer

import android.content.Context
import android.util.Log

import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

import java.util.HashMap
import java.util.Locale

open class AppsFlyerEventManager(private val applicationContext: Context) {
    companion object {
        /**
         * Assigns instance before running its setup, and each call replaces any earlier instance
         * with a fresh one.
         */
        fun init(applicationContext: Context, keyAppsFlyer:String, isDebug: Boolean)
        {
            Log.i("VulcanEvent","start init appsflyer")
            instance = AppsFlyerEventManager(applicationContext)
            instance?.init(keyAppsFlyer, isDebug)
        }

        var instance: AppsFlyerEventManager? = null
    }

    /**
     * Set only by init, so it stays null if init never ran and stop then skips the purchase
     * client.
     */
    private var client: PurchaseClient? = null

    fun init( key:String, isDebug: Boolean) {
        AppsFlyerLib.getInstance().apply {
            init(key, null, applicationContext)
            // Tells the SDK to hold its launch until a customer user ID is supplied; the IMEIUtils
            // value, when non-null, is passed through setCustomerIdAndLogSession.
            waitForCustomerUserId(true)
            start(applicationContext)
            IMEIUtils.getDeviceIMEI(applicationContext)?.let { setCustomerIdAndLogSession(it,applicationContext )
            }
            setDebugLog(isDebug)
        }

        // Создание PurchaseClient
        PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .logSubscriptions(true)
            .autoLogInApps(true)
            .setSandbox(isDebug)
            .setSubscriptionPurchaseEventDataSource { purchaseEvents -> emptyMap() }
            .setInAppPurchaseEventDataSource { purchaseEvents -> emptyMap() }
            .setSubscriptionValidationResultListener(object : PurchaseClient.SubscriptionPurchaseValidationResultListener {
                override fun onResponse(validationData: Map<String, SubscriptionValidationResult?>?) {
                }

                override fun onFailure(data: String, error: Throwable?) {
                    error?.printStackTrace()
                }
            })
           .setInAppValidationResultListener(object : PurchaseClient.InAppPurchaseValidationResultListener {
                override fun onResponse(inappValidationData: Map<String, InAppPurchaseValidationResult?>?) {
                }

                override fun onFailure(data: String, error: Throwable?) {
                    error?.printStackTrace()
                }
            })
          .build()
            .also { client = it }
            ?.startObservingTransactions()

    }

    /**
     * Sends the event through the SDK singleton; success or the error message is only written to
     * the log, and nothing is returned to the caller.
     */
    fun logEvent(eventType: String, eventParam: Map<String,String>) {
        Log.i("VulcanEvent","logEvent")
        AppsFlyerLib.getInstance().logEvent(applicationContext,eventType,eventParam, object :
            AppsFlyerRequestListener {
            override fun onSuccess() {
                Log.i("VulcanEvent","logEvent onSuccess")}
            override fun onError(errorCode: Int, errorMessage: String) {
                Log.i("VulcanEvent","logEvent onError = "+ errorMessage)
            }
        })
    }

    /**
     * Passes true to halt SDK tracking, then stops the purchase client only if init built one.
     */
    fun stop() {
        AppsFlyerLib.getInstance().stop(true, applicationContext)

        // Stop purchase client observing google transactions
        client?.stopObservingTransactions()

    }

    /**
     * Собираются события по аналитике дохода от рекламы
     * @param revenue значение в валюте currencyCode
     * @param currencyCode код валюты (USD, EUR, RUB)
     * @param data объект с метаданными события
     *
     */
    fun trackAdRevenue(
        revenue: Double,
        currencyCode: String,
        data: HashMap<String,String>
    ) {

        Log.i("VulcanEvent","trackAdRevenue")
        // A missing key defaults to "Vulcan"; an explicit empty value passes through here and
        // becomes "empty_monetization" below.
        val monetizationNetworkGet = data["monetizationNetwork"] ?: "Vulcan"
        val mediationNetworkGet = data["mediationNetwork"] ?: ""
        val mediationNetworkStr = mediationNetworkGet.uppercase(Locale.getDefault())
        var adType = data["adType"]?: ""
        // A missing key and an empty value both end up as "none".
        if( adType ==  "") adType = "none"

        var mediationNetwork : MediationNetwork
        // Matching ignores case, so "max", "Max" and "MAX" all give APPLOVIN_MAX; any unlisted
        // name, including the empty default, falls to CUSTOM_MEDIATION.
        when {
            mediationNetworkStr.equals("ADMOB", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.GOOGLE_ADMOB
            }
            mediationNetworkStr.equals("MAX", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.APPLOVIN_MAX
            }
            mediationNetworkStr.equals("IRONSOURCE", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.IRONSOURCE
            }
            mediationNetworkStr.equals("APPODEAL", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.APPODEAL
            }
            mediationNetworkStr.equals("ADMOST", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.ADMOST
            }
            mediationNetworkStr.equals("TOPON_PTE", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.TOPON_PTE
            }
            mediationNetworkStr.equals("TOPON", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.TOPON
            }
            mediationNetworkStr.equals("TRADPLUS", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.TRADPLUS
            }
            mediationNetworkStr.equals("YANDEX", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.YANDEX
            }
            mediationNetworkStr.equals("CHARTBOOST", ignoreCase = true)->{
                mediationNetwork = MediationNetwork.CHARTBOOST
            }
            else->{
                mediationNetwork = MediationNetwork.CUSTOM_MEDIATION
            }
        }
        val monetizationNetwork = if( monetizationNetworkGet == "" ) "empty_monetization" else monetizationNetworkGet
        val additionalParams = HashMap<String, Any>()
        // Revenue and currency go to the SDK unchanged, for example 0.02 with "USD".
        val adRevenueData = AFAdRevenueData(monetizationNetwork, mediationNetwork, currencyCode, revenue)
        Log.i("VulcanEvent","monetizationNetwork = "+ monetizationNetworkGet)
        Log.i("VulcanEvent","adType = "+ adType)

        additionalParams["ad_type"] = adType
        // The placement is always the fixed string "place", whatever the data map holds.
        additionalParams["placement"] = "place"
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, additionalParams)

    }

}
