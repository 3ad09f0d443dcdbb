package unnamed

import android.app.Application

class ThemeProvider(
    app: Application,
    var enabled: Boolean,
    val onQuotaReach: JsonMapper,
) {
    val storage = AnalyticsLogger(app)

    var quotas = mapOf<String, String>()

    var usages = mapOf<String, String>()

    fun saveQuota(type: String, data: String) {
        // The key is QUOTA2_ followed by the type, so each quota type is stored under its own key.
        storage.save(data, "QUOTA2_$type")
    }

    companion object {
        /**
         * Converts values like "2HOUR" or "WEEK" into milliseconds. A missing count means 1,
         * an unreadable count or an unknown unit gives 0.
         */
        @JvmStatic
        fun parseDuration(s: String?): Long {
            // Case is ignored, and units are matched in the order listed. A month counts as 30
            // days and a year as 365. For example, "2HOUR" gives 2 × 3,600,000 = 7,200,000.
            return s?.uppercase()
                ?.let { string ->
                    when {
                        "MINUTE" in string -> 1L * 60 * 1000 * (string.replace("MINUTE", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        "HOUR" in string -> 1L * 60 * 60 * 1000 * (string.replace("HOUR", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        "DAY" in string -> 1L * 24 * 60 * 60 * 1000 * (string.replace("DAY", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        "WEEK" in string -> 7L * 24 * 60 * 60 * 1000 * (string.replace("WEEK", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        "MONTH" in string -> 1L * 30 * 24 * 60 * 60 * 1000 * (string.replace("MONTH", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        "YEAR" in string -> 365L * 24 * 60 * 60 * 1000 * (string.replace("YEAR", "").ifEmpty { "1" }.toIntOrNull() ?: return 0L)
                        else -> 0L
                    }
                } ?: 0L
        }
    }
}
