/*
 * Runs restart work for two application objects in order: a one-time install-referrer connection
 * guarded by the PREF_REFERRAL_INFO flag, then the app version sent as an analytics user property,
 * then billingApplication reloads its config and refreshes eligibility, association info and its
 * billing manager.
 */
package unnamed

import co.solvaza.library.views.BaseApplication

suspend fun restartApp(application: BaseApplication, billingApplication: BaseApplication) {
    val adConfig = application.adConfig
    val client = adConfig.referrerClient
    val preferencesHelper = AnalyticsLogger(adConfig.context)
    val defaultValue: Any = false
    val preferences = getDefaultPreferences(preferencesHelper.context)
    // Typed preference read, resolved for a Boolean value
    val valueType = Boolean::class
    // Because valueType is Boolean::class, only the Boolean branch runs, which reads the flag with
    // a default of false.
    val storedValue: Any? = when (valueType) {
        Int::class -> preferences.getInt("PREF_REFERRAL_INFO", defaultValue as Int)
        Long::class -> preferences.getLong("PREF_REFERRAL_INFO", defaultValue as Long)
        Boolean::class -> preferences.getBoolean("PREF_REFERRAL_INFO", false)
        String::class -> preferences.getString("PREF_REFERRAL_INFO", defaultValue as String)
        Float::class -> preferences.getFloat("PREF_REFERRAL_INFO", defaultValue as Float)
        Set::class -> preferences.getStringSet("PREF_REFERRAL_INFO", null)
        else -> defaultValue
    }
    // A null read falls back to defaultValue, so a missing flag counts as false.
    val referralInfoSaved = (storedValue ?: defaultValue) as Boolean
    if (!referralInfoSaved) {
        // The flag is saved before connecting, so later restarts skip the referrer connection even
        // if this attempt throws.
        preferencesHelper.savePreference(true, "PREF_REFERRAL_INFO")
        // A failed startConnection only ends the connection and prints the trace, so the steps
        // below still run.
        try {
            client.startConnection(ReferrerStateListener(adConfig, 17))
        } catch (e: Exception) {
            client?.endConnection()
            e.printStackTrace()
        }
    }
    // Becomes an empty string when the package info or its versionName is null.
    val currentAppVersion = getPackageInfo(application)?.versionName ?: ""
    // The version is logged and reported only when FirebaseCollector.instance is not null.
    FirebaseCollector.instance?.let { firebaseCloudEngineManager ->
        logMessage("current_app_version: $currentAppVersion")
        firebaseCloudEngineManager.firebaseAnalytics.setUserProperty("current_app_version", currentAppVersion)
    }
    billingApplication.reloadConfig(null)
    println("BaseApplication restartBillingManager")
    billingApplication.baseSettings.fetchEligibilityIfNeeded()
    billingApplication.updateAssociationInfo()
    restartBillingManager(billingApplication.baseSettings, billingApplication.forceUpdateKey)
}
