package unnamed

/**
 * Stored use of one quota type ("remote_mode_action", "gamepad_mode_action"): how many actions the
 * current step has counted, which step of [QuotaInfo.list] is current, and when the count and the
 * step started. Saved as JSON under QUOTA2_<type>.
 */
class QuotaData(
    var currentQuota: Int = 0,
    var currentQuotaIndex: Int = 0,
    var startResetQuotaTime: Long = 0L,
    var currentDurationStartTime: Long = 0L,
)
