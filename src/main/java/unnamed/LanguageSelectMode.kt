package unnamed

/**
 * Where the language screen was opened from: SPLASH goes on to onboarding, SETTING closes.
 */
enum class LanguageSelectMode {
    SPLASH,
    SETTING,
}
