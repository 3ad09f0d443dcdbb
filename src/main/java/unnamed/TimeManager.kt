/*
 * Keeps the offer start time in AppPreferences and works out the offer day from the first-open
 * time. insuranceWarningTime is an in-memory count that only updateInsuranceWarningTime sets.
 */
package unnamed

/** Day of the store offers, counted from the first open: day 0, day 1, day 2 and later. */
enum class DsDay { DS_DAY_0, DS_DAY_1, DS_DAY_2 }

/**
 * The app's times: the start time the day-0 gift counts down from, and which store day it is.
 */
class TimeManager(val appPreferences: AppPreferences) {

    /** Seconds left on the day-0 gift countdown, 0 when none runs. */
    var insuranceWarningTime = 0
        private set

    /** The stored start time, 0 before the first open stored it. */
    val appStartTime: Long
        get() = appPreferences.getAppStartTime()

    /** On the first open, the start time (the first-open time) is stored for the day-0 offer. */
    fun initTimeInComingDayRemoteConfig(isFirstOpen: Boolean) {
        // Because of the 0 check, a later open also stores the first-open time when none was
        // stored yet. A nonzero stored start time is kept on later opens.
        if (isFirstOpen || appPreferences.getAppStartTime() == 0L) {
            appPreferences.save(appPreferences.getFirstOpenTime(), appPreferences.keyAppStartTime)
        }
    }

    fun updateInsuranceWarningTime(seconds: Int) {
        insuranceWarningTime = seconds
    }

    /** Whole days since the first open: 0 and 1 are their own days, 2 and more count as day 2. */
    fun currentDsDay(): DsDay {
        val firstOpen = appPreferences.getFirstOpenTime()
        if (firstOpen == 0L) return DsDay.DS_DAY_0
        // Integer division by one day in milliseconds truncates. A first open 36 hours ago gives 1
        // (DS_DAY_1), and 50 hours ago gives 2. A clock set before the first open gives 0 or less,
        // which counts as DS_DAY_0.
        val days = (System.currentTimeMillis() - firstOpen) / (24L * 60 * 60 * 1000)
        return when {
            days <= 0L -> DsDay.DS_DAY_0
            days == 1L -> DsDay.DS_DAY_1
            else -> DsDay.DS_DAY_2
        }
    }
}
