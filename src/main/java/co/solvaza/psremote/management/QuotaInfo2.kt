package co.solvaza.psremote.management

/** The steps of one quota [type] ("remote_mode_action", "gamepad_mode_action"), from remote config. */
data class QuotaInfo2(val type: String, val list: List<QuotaWithDurationInfo>)

/**
 * [quota] actions per [renew_every] (e.g. "1DAY"), for [duration] (e.g. "30MINUTE") before the
 * next step applies; a missing duration means the step lasts.
 */
data class QuotaWithDurationInfo(val quota: Int, val duration: String?, val renew_every: String?)
