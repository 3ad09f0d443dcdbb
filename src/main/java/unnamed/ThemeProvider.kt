package unnamed

import android.app.Application
import co.solvaza.psremote.management.QuotaInfo2

class ThemeProvider(
    app: Application,
    var enabled: Boolean,
    val onQuotaReach: JsonMapper,
) {
    val storage = AnalyticsLogger(app)

    var quotas = mapOf<String, String>()

    var usages = mapOf<String, String>()

    /** Cleared once the remote flag turns the free-version concept off. */
    var canLoadFreeConcept = true

    var quotaInfos = mapOf<String, QuotaInfo2>()

    /** The quota steps by type, from remote config. */
    fun updateQuotaInfo(info: Map<String, QuotaInfo2>) {
        quotaInfos = info
        quotas = info.mapValues { BrowserUtils.getGson().toJson(it.value) }
    }

    /** Reads the stored use of every known quota type (empty when none is stored). */
    fun loadQuota() {
        val preferences = BrowserUtils.getPreferences(storage.context)
        usages = quotaInfos.keys.associateWith { preferences.getString("QUOTA2_$it", "") ?: "" }
    }

    /** Whether the action quota applies (it does for users without premium). */
    val isEnabled: Boolean get() = enabled

    private val quotaData = HashMap<String, QuotaData>()

    /**
     * The use of every quota type that has steps: the stored record, or a fresh one (no actions yet,
     * first step, starting now) when none is stored. The touch controls change these records and
     * store them with [saveQuota].
     */
    val storedQuotas: Map<String, QuotaData>
        get() {
            for (type in quotaInfos.keys) {
                if (type in quotaData) continue
                val now = System.currentTimeMillis()
                quotaData[type] = usages[type]?.takeIf { it.isNotEmpty() }
                    ?.let { runCatching { BrowserUtils.getGson().fromJson(it, QuotaData::class.java) }.getOrNull() }
                    ?: QuotaData(0, 0, now, now)
            }
            return quotaData
        }

    /** Raised with the quota type when an action is refused. */
    val onQuotaReached: (String) -> Unit = { onQuotaReach(it) }

    fun saveQuota(type: String, data: String) {
        // The key is QUOTA2_ followed by the type, so each quota type is stored under its own key.
        storage.save(data, "QUOTA2_$type")
    }

    companion object {
        /**
         * Converts values like "2HOUR" or "WEEK" into milliseconds. A missing count means 1,
         * an unreadable count or an unknown unit gives 0.
         */
        /** The same conversion under the name the touch controls use. */
        @JvmStatic
        fun toMillis(s: String?): Long = parseDuration(s)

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
