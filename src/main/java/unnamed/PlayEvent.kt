package unnamed

/**
 * A play-screen action: connection 1 remote / 2 gamepad, the action code, orientation 2 landscape
 * / 1 other, the current screen and user type 1 premium / 2 free.
 */
class PlayEvent(connection: Int, action: Int, orientation: Int, screen: String, userType: Int) : AnalyticsEvent(
    "play_action",
    mapOf(
        "connection" to connection.toString(),
        "action" to action.toString(),
        "orientation" to orientation.toString(),
        "screen" to screen,
        "user_type" to userType.toString(),
    ),
)

/** How a connect attempt ended. */
enum class ConnectResult(val value: String) { Success("success"), Fail("fail") }

/** One connect attempt of the play screen ended ([result]). */
class ConnectResultEvent(val result: ConnectResult) : AnalyticsEvent("play_connect_result", mapOf("result" to result.value))
