/*
 * Holds remote-config defaults as MyPair constants in a companion object, each pairing a key
 * string with a default value, plus two helpers that read those defaults through .second. Many
 * defaults are JSON text, and several refer to each other by name: trigger lists reuse threshold
 * keys, store entries name SKU ids that the free-trial lists also use, and placement names and
 * unit ids recur across the ad settings. getHomeNativeAdAlignment maps homeNativeAdPosition to an
 * alignment object. buildSubscriptionTerms parses subscriptionTerms and fills its placeholders
 * from billing data. Both helpers log any exception and return a fallback.
 */
package unnamed

import android.content.Context
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.SkuInfo
import com.google.gson.JsonParser

abstract class RemoteConfig {

    companion object {
        /**
         * Several of these default strings reappear as ids inside optimizedAdsManagerV2 (native,
         * native onboard, splash banner, app open), so changing one here does not change that
         * JSON.
         */
        val adsInterstitialId = MyPair("ads_interstitial_id", "ADMOB_INTERSTITIAL_UNIT_ID")

        val adsRewardsId = MyPair("ads_rewards_id", "ADMOB_REWARDED_UNIT_ID")

        val adsNativeId = MyPair("ads_native_id", "ADMOB_NATIVE_UNIT_ID")

        val adsNativeOnboardId =
            MyPair("ads_native_onboard_id", "ADMOB_NATIVE_ONBOARD_UNIT_ID")

        val adsNativeHomeId =
            MyPair("ads_native_home_id", "ADMOB_NATIVE_HOME_UNIT_ID")

        val adsBannerId = MyPair("ads_banner_id", "ADMOB_BANNER_UNIT_ID")

        val adsBannerSplashId =
            MyPair("ads_banner_splash_id", "ADMOB_BANNER_SPLASH_UNIT_ID")

        val adsAppOpenId = MyPair("ads_app_open_id", "ADMOB_APP_OPEN_UNIT_ID")

        val adsMaxBannerId = MyPair("ads_max_banner_id", "MAX_BANNER_UNIT_ID")
        val adsMaxInterstitialId = MyPair("ads_max_interstitial_id", "MAX_INTERSTITIAL_UNIT_ID")
        val adsMaxAppOpenId = MyPair("ads_max_app_open_id", "ADMOB_MAX_APP_OPEN_UNIT_ID")

        /**
         * JSON object keyed by trigger name, each entry holding integer "first" and "after"
         * counts; for example "sign_up" has 1 and 1 while "screens_switch" has 24 and 48.
         */
        val interstitialThreshold = MyPair(
            "interstitial_threshold",
            """{"screens_switch":{"first":24,"after":48},"select_device":{"first":6,"after":6},"add_device":{"first":3,"after":6},"remote":{"first":9,"after":15},"gamepad":{"first":9,"after":15},"play_change_game":{"first":15,"after":30},"play_setting":{"first":24,"after":48},"play_share":{"first":24,"after":48},"play_ps":{"first":24,"after":48},"play_option":{"first":24,"after":48},"dismiss_ds":{"first":6,"after":6},"sign_up":{"first":1,"after":1},"instruction":{"first":1,"after":1},"sign_in_alternative_yes_click":{"first":1,"after":1},"sign_in_alternative_no_click":{"first":1,"after":1},"guide_user_fix_sign_in_ok_click":{"first":1,"after":1}}"""
        )

        /**
         * The comma-separated "triggers" list contains every key of interstitialThreshold plus
         * names that have no threshold entry: continue, signin, later, back_btn, register_btn and
         * select_device_firmware.
         */
        val interstitialTriggerTime = MyPair(
            "interstitial_trigger_time",
            """{"time":15000,"triggers":"screens_switch,select_device,add_device,remote,gamepad,play_change_game,play_setting,play_share,play_ps,play_option,dismiss_ds,sign_up,instruction,sign_in_alternative_yes_click,sign_in_alternative_no_click,guide_user_fix_sign_in_ok_click,continue,signin,later,back_btn,register_btn,select_device_firmware"}"""
        )

        /**
         * trimIndent has no effect on this one-line string, so the default is exactly
         * "login,setting", a comma-separated list.
         */
        val bannerTriggersDenied = MyPair(
            "banner_triggers_denied",
            """login,setting""".trimIndent()
        )

        /**
         * Each action type has two rules: one with a "duration" that renews every "1minute" with
         * quota 99999999, and one that renews every "1day" with quota 600; durations are strings
         * with a unit suffix.
         */
        val quotaLimitV3 = MyPair(
            "quota_limit_v3",
            """{"remote_mode_action":[{"duration":"30minute","renew_every":"1minute","quota":99999999},{"renew_every":"1day","quota":600}],"gamepad_mode_action":[{"duration":"30minute","renew_every":"1minute","quota":99999999},{"renew_every":"1day","quota":600}]}"""
        )

        /**
         * Flat JSON map from event name to an integer count, for example "remote_control" 9 and
         * "connect_successful" 1.
         */
        val ratingThreshold = MyPair(
            "rating_threshold",
            """{"remote_control":9,"cast":3,"app_click":3,"connect_successful":1}"""
        )

        val helpUsGrow = MyPair(
            "help_us_grow",
            """{"open_first":false,"open_second":false}"""
        )

        val enableDsOffer = MyPair(
            "enable_ds_offer",
            """{"day0":true,"day1":true}"""
        )

        /**
         * trimIndent drops the blank first and last lines and leaves a JSON array of three
         * entries; two are named "Store" and differ only in "type" ("store" vs "d0") and items, so
         * the name alone does not identify an entry.
         */
        val storeConfigsV3 = MyPair(
            "storeConfigs_v3",
            """
[
  {
    "name": "DirectStoreNov",
    "items": [
      "weekly3",
      "monthly4",
      "lifetime3"
    ],
    "type": "direct",
    "enableBanner": false
  },
  {
    "name": "Store",
    "items": [
      "weekly3",
      "monthly4",
      "lifetime3"
    ],
    "type": "store",
    "enableBanner": false
  },
  {
    "name": "Store",
    "items": [
      "lifetimeoffer"
    ],
    "type": "d0",
    "enableBanner": false
  }
]
""".trimIndent()
        )

        /**
         * Item ids here are the bare names weekly, monthly and lifetime, not the suffixed SKU ids
         * used in storeConfigsV3; only lifetime has isPromoted set to true.
         */
        val iapItemConfigs = MyPair(
            "iapItemConfigs",
            """
[
  {
    "item": "weekly",
    "title": "Weekly",
    "format": "Auto-renewing subscription charged weekly",
    "isPromoted": false
  },
  {
    "item": "monthly",
    "title": "Monthly",
    "format": "Auto-renewing subscription charged monthly",
    "isPromoted": false
  },
  {
    "item": "lifetime",
    "title": "Lifetime",
    "format": "One-time Payment. All Updates & New Features - Forever.",
    "isPromoted": true
  }
]
""".trimIndent()
        )

        /**
         * JSON array of display lines read by buildSubscriptionTerms; the third line carries
         * %{subCount} and %{subList} and the fourth carries %{lifetimeName} and %{lifetimePrice},
         * so each pair is removed or filled together. The leading spaces on the numbered steps
         * survive the newline join as indentation.
         */
        val subscriptionTerms = MyPair(
            "subscription_terms",
            """["-  Subscribed users have unlimited use of the Remote and access to all of its Premium features, without any ads.","-  Non-subscribed users can continuously use the app with advertisements, and have a limited daily quota for use of Premium features.","-  Users can subscribe to %{subCount} different plans: %{subList} auto-renewing subscriptions.","-  Alternatively, users can purchase the full app (%{lifetimeName}) for a one-time payment of (%{lifetimePrice}). All updates and new features are received.","-  Payment will be charged to your Google Account at confirmation of purchase.","-  Subscriptions automatically renew unless auto-renew is disabled at least 24 hours before the end of the current period.","-  Account will be charged for renewal within 24-hour prior to the end of the current period, and identify the cost of renewal.","-  Any unused portion of a free trial period, if offered, will be forfeited when the user purchases a subscription to that publication, where applicable.","-  Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user’s Account Settings after purchase. Note that uninstalling the app will not cancel your subscription.","    1. On your Android phone or tablet, open the Google Play Store .","    2. Check if you’re signed in to the correct Google Account.","    3. Tap Menu Subscriptions.","    4. Select the subscription you want to cancel.","    5. Tap Cancel subscription.","    6. Follow the instructions."]"""
        )

        /**
         * JSON array of plain strings; dsBenefitListFree below repeats the first three entries
         * without "No Advertisement".
         */
        val directStoreBenefitList = MyPair(
            "direct_store_benefit_list",
            """[
  "Game Remote Controller from your phone",
  "Streaming Gameplay to your phone",
  "Unlimited Connect PS Devices",
  "No Advertisement"
]
""".trimIndent()
        )

        /**
         * These flags are stored as the strings "true" or "false", not as Boolean values like
         * isXmasAndroid or startOpenAdColdStart further down.
         */
        val openDirectStoreAtLaunch = MyPair("open_direct_store_at_launch", "true")
        val openDirectStoreAtSelectDevice =
            MyPair("open_direct_store_at_select_device", "true")
        val showCloseDsButton = MyPair("show_close_ds_button", "true")
        val showCloseDsText = MyPair("show_close_ds_text", "true")
        val showVersionInfo = MyPair("show_version_info", "false")
        /**
         * Four entries share the same title and body, and intervalSecond doubles each time: 10800,
         * 21600, 43200, 86400.
         */
        val reengageOnboardNotificationConfig = MyPair(
            "reengage_onboard_notification_config",
            """[{"intervalSecond":10800,"title":"Play PS Now","body":"Connect your PS device now to start playing"},{"intervalSecond":21600,"title":"Play PS Now","body":"Connect your PS device now to start playing"},{"intervalSecond":43200,"title":"Play PS Now","body":"Connect your PS device now to start playing"},{"intervalSecond":86400,"title":"Play PS Now","body":"Connect your PS device now to start playing"}]"""
        )

        /**
         * These defaults are typed Int and Long rather than String, so reading .second yields a
         * number, not text to parse.
         */
        val showAlertSameAccountWhenRegisterDeviceThreshold =
            MyPair("show_alert_same_account_when_register_device_threshold", 2)
        val maxCheckWakeUpCount = MyPair("max_check_wake_up_count", 10)
        val checkWakeUpIntervalSecondMs =
            MyPair("check_wake_up_interval_second_ms", 1000L)
        val premiumBannerTitleFree = MyPair(
            "premium_banner_title_free",
            "Unlock Premium"
        )
        val premiumBannerTitlePurchased = MyPair(
            "premium_banner_title_purchased",
            "You’re On Premium"
        )
        val premiumBannerBenefitList = MyPair(
            "premium_banner_benefit_list",
            """["Play Remote Unlimited","Full Control","No ads"]"""
        )
        val dsShowOriginalPrice = MyPair("ds_show_original_price", "true")
        val weeklyTrialType = MyPair("weekly_trial_type", "option1")
        /**
         * JSON object keyed by item name with a fractional value, here 0.3 for "lifetime".
         */
        val dsDiscount = MyPair("ds_discount", """{"lifetime":0.3}""")
        /**
         * A single direct store entry whose items, lifetime2 and weekly, differ from the SKU ids
         * in storeConfigsV3.
         */
        val onboardStoreConfigs = MyPair(
            "onboardStoreConfigs",
            """[{"name":"OnboardStoreV4","items":["lifetime2","weekly"],"type":"direct"}]"""
        )
        val enableOnboardStore = MyPair("enableOnboardStore", "false")
        val enableAutoShowDs = MyPair("enableAutoShowDs", "true")

        val isXmasAndroid = MyPair("is_xmas_android", false)

        /**
         * detailDsFree holds a %s format placeholder; option and day both default to 0.
         */
        val freeConceptUs = MyPair(
            "free_concept_us",
            """{"option":0,"day":0,"title":"","content":"","action":"Receive","freeDs":"DsFreeWhite","titleDs":"Free Version","detailDsFree":"For %s day","actionDsFree":"Start free version"}"""
        )
        /**
         * Defaults to an empty JSON object, unlike interstitialThreshold, which has an entry for
         * each of its triggers.
         */
        val interstitialThresholdFreeUs =
            MyPair("interstitial_threshold_free_us", "{}")
        val dsBenefitListFree = MyPair(
            "ds_benefit_list_free",
            """[
  "Game Remote Controller from your phone",
  "Streaming Gameplay to your phone",
  "Unlimited Connect PS Devices"
]
""".trimIndent()
        )
        val instructionType = MyPair("instruction_type", "ORIGINAL")

        val adsType = MyPair("ads_type", "ads_mob")
        val startOpenAdColdStart = MyPair("start_open_ad_cold_start", true)
        val startOpenAdResume = MyPair("start_open_ad_resume", true)

        /**
         * Its only trigger, "inter_all", matches the name of the interstitial placement in
         * optimizedAdsManagerV2.
         */
        val optimizeInterAdTriggerTime = MyPair(
            "optimize_inter_ad_trigger_time",
            """{"time":25000,"triggers":"inter_all"}"""
        )

        /**
         * Seven placements with the formats inter, native, banner and open. Each lists one unit id
         * at priority 0 and a bufferSize of 2, except banner_splash, which has 1. Only
         * banner_collapsible sets a non-empty "key" ("collapsibleBottom").
         */
        val optimizedAdsManagerV2 = MyPair(
            "optimized_ads_manager_v2",
            """
{
  "mediation": "admob",
  "placement": [
    {
      "name": "inter_all",
      "format": "inter",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_INTER_ALL_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    },
    {
      "name": "native_ob",
      "format": "native",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_NATIVE_ONBOARD_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    },
    {
      "name": "native_others",
      "format": "native",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_NATIVE_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    },
    {
      "name": "banner_others",
      "format": "banner",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_BANNER_OTHERS_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    },
    {
      "name": "banner_splash",
      "format": "banner",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_BANNER_SPLASH_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 1
    },
    {
      "name": "banner_collapsible",
      "format": "banner",
      "enable": true,
      "key": "collapsibleBottom",
      "ads_id": [
        {
          "id": "ADMOB_BANNER_COLLAPSIBLE_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    },
    {
      "name": "aoa_main",
      "format": "open",
      "enable": true,
      "key": "",
      "ads_id": [
        {
          "id": "ADMOB_APP_OPEN_UNIT_ID",
          "priority": 0
        }
      ],
      "bufferSize": 2
    }
  ]
}
""".trimIndent()
        )
        val initOpenAdEnable = MyPair("init_open_ad_enable", true)
        val isVerifyPurchase = MyPair("isVerifyPurchase", true)

        val delayOb2Next = MyPair("delay_ob2_next", 3000)

        val enableNewObFlow = MyPair("enable_new_ob_flow", true)
        val enableCollapseBanner = MyPair("enable_collapse_banner", false)

        val aoaColdStartTimeout = MyPair("aoa_cold_start_timeout", 3000)

        /**
         * Maps two banner unit ids that also appear in optimizedAdsManagerV2 to the short keys
         * "collapsible" and "splash".
         */
        val adsBannerKeys = MyPair(
            "ads_banner_keys",
            """[{"banner_id":"ADMOB_BANNER_COLLAPSIBLE_UNIT_ID","keys":"collapsible"},{"banner_id":"ADMOB_BANNER_SPLASH_UNIT_ID","keys":"splash"}]"""
        )
        val weeklyDsPackage = MyPair("weeklyDSPackage", "")
        /**
         * With freeTrialOffSkus this splits the three storeConfigsV3 SKUs: monthly4 and weekly3
         * here, lifetime3 in the off list, which also names weeklynontrial, an id absent from the
         * store configs.
         */
        val freeTrialOnSkus = MyPair("free_trial_on_skus", """["monthly4","weekly3"]""")
        val freeTrialOffSkus = MyPair(
            "free_trial_off_skus",
            """["lifetime3","weeklynontrial"]""",
        )
        /**
         * Read by getHomeNativeAdAlignment; the "off" default yields AdAlignmentSet.INSTANCE.
         */
        val homeNativeAdPosition = MyPair("home_native_ad_position", "off")

        /**
         * Matches the bufferSize that most placements declare in optimizedAdsManagerV2.
         */
        val bufferSize = MyPair("bufferSize", 2)

        val defaultRefreshSecond = MyPair("defaultRefreshSecond", 30)

        val adSourceRefreshSecond = MyPair("adSourceRefreshSecond", "")

        /** "true" lets the free-version concept (freeConceptUs) run on the first open. */
        val enableFreeConcept = MyPair("enable_free_concept", "true")

        val blockRefreshTokenTimes = MyPair("block_refresh_token_times", false)

        /** Ads mediation JSON; empty means no mediation. */
        val adsMediation = MyPair("ads_mediation", "")

        /** {"time":<delay ms>,"triggers":"a,b"} for the app-open ad; empty means none. */
        val openAdsConfig = MyPair("open_ads_config", "")

        /** Store variant shown from day 2 on: toggle|v3|v4|weekly|nov|sept_v1|sept_v2|sept_v3. */
        val dsType = MyPair("ds_type", "toggle")

        val toggleTitle = MyPair("toggle_title", "")

        val toggleSubtitle = MyPair("toggle_subtitle", "")

        // Unknown positions and "off" keep the default alignment
        fun getHomeNativeAdAlignment(): AdAlignment {
            // Lowercasing makes the match case-insensitive, so "BOTTOM" becomes "bottom" and
            // returns BottomAlignment. A null position matches no branch, and a failed cast is
            // caught below, so both cases return this starting value.
            var adAlignment: AdAlignment = AdAlignmentSet.INSTANCE

            try {
                val position = homeNativeAdPosition.second as String?
                when (position?.lowercase()) {
                    "off" -> adAlignment = AdAlignmentSet.INSTANCE
                    "center" -> adAlignment = CenterAlignment
                    "bottom" -> adAlignment = BottomAlignment
                }
            } catch (ex: Exception) {
                logException(ex)
            }

            return adAlignment
        }

        // Builds the subscription terms text, filling in the plan count, plan list, lifetime name and lifetime price
        fun buildSubscriptionTerms(
            subList: List<SkuInfo>,
            lifetimeSkuDetails: SkuInfo?,
            context: Context,
        ): String {
            // This fallback stays empty because the times declared inside the try is a separate
            // val, so any exception is logged and an empty string is returned.
            var times = ""
            try {
                val times = subscriptionTerms.second
                // A default that is not a JSON array makes asJsonArray throw, which lands in the
                // catch and returns the empty fallback.
                val subscriptionTermsList = JsonParser.parseString(times).asJsonArray.map { it.asString }.toMutableList()
                // Drops the plan-count line when there are no subscriptions, matching the
                // placeholder case-insensitively; in the default text that line also holds
                // %{subList}, so it goes too.
                subscriptionTermsList.removeIf {
                    it.uppercase().contains("%{subCount}".uppercase()) && subList.isEmpty()
                }
                // Likewise drops the price line when there is no lifetime product, so the name and
                // price placeholders on that line are never filled with blanks.
                subscriptionTermsList.removeIf {
                    it.uppercase().contains("%{lifetimePrice}".uppercase()) && lifetimeSkuDetails == null
                }

                // Worked example: two subscriptions named Weekly and Monthly produce "2" and
                // "Weekly. Monthly". A lifetime product fills in its display name and a price of
                // currency code and formatted price joined by one space; each part is empty when
                // sku is null.
                return subscriptionTermsList
                    .joinToString("\n")
                    .replace("%{subCount}", "${subList.size}")
                    .replace("%{subList}", subList.joinToString(". ") { it.displayName })
                    .replace("%{lifetimeName}", lifetimeSkuDetails?.displayName ?: "")
                    .replace(
                        "%{lifetimePrice}",
                        "${lifetimeSkuDetails?.sku?.let { SkuFormatter.currencyCode(it.productDetails) } ?: ""} ${lifetimeSkuDetails?.sku?.let { SkuFormatter.formattedPrice(it.productDetails) } ?: ""}"
                    )
            } catch (ex: Exception) {
                logException(ex)
            }
            return times
        }
    }

}
