/*
 * Builds five Lazies.of wrappers from three injected LazyValue sources and exposes them as JVM
 * fields. Three of the providers also receive this instance while it is still being constructed.
 */
package unnamed

class ServiceComponents(
    androidComponent: LazyValue,
    applicationComponent: LazyValue,
    privacyApi: LazyValue
) {
    @JvmField
    val privacyManager = Lazies.of(PrivacyManagerProvider(privacyApi, 14, this, applicationComponent))
    @JvmField
    val consentStore = Lazies.of(ConsentStoreProvider(applicationComponent, 0))
    @JvmField
    val androidSessions = Lazies.of(ComponentProvider(androidComponent, this, 0))
    @JvmField
    val clock = Lazies.of(ReloadTask.shared)
    @JvmField
    val applicationSessions = Lazies.of(ComponentProvider(applicationComponent, this, 1))

    /**
     * The cast fails unless the privacy manager provider yields an EventTracker.
     */
    fun getPrivacyManager(): EventTracker = privacyManager.value as EventTracker

}
