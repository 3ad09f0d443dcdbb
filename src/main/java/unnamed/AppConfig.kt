package unnamed

/**
 * Remote switches read by the entry screens.
 */
object AppConfig {
    /** true: onboarding with native ads (OnboardNativeAdsActivity), false: OnboardActivity. */
    val onboardNativeAds = RemoteConfig.enableNewObFlow
}
