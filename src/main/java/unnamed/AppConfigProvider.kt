/*
 * The application implements these two contracts for the base library. One supplies the ads,
 * billing, key and analytics objects and the config defaults as key-value pairs. The other pushes
 * loaded remote config into the app's managers.
 */
package unnamed

import co.solvaza.library.objects.MyPair

/** What the application supplies to the base library: ads, billing, config keys and analytics. */
interface AppConfigProvider {
    fun getAdsConfig(): AdsConfig
    fun provideBillingClientManager(): BillingClientManager
    fun getConfigKey(): String
    fun getBaseKey(): String
    fun getPublicKey(): String
    fun createAnalyticsHelper(): AnalyticsHelper
    fun getConfigPairs(): List<MyPair<String, Any>>
}

/** Applies the loaded (or default) remote config values to the app's managers. */
interface RemoteConfigLoader {
    fun loadRemoteConfig()
}
