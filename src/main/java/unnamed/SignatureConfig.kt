/*
 * Settings for the remote signature check, the action kinds an alert may carry, and one
 * process-wide holder whose LiveData carries alerts from the start-up checks to the screens.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The remote signature check's settings: when enabled, the app's signing-certificate hashes must
 * match one of [signatures] (encrypted), or [action] is posted with [title] and [content].
 */
class RemoteConfig3(
    val isEnabled: Boolean = false,
    val signatures: List<String> = emptyList(),
    val action: String = "",
    val title: String? = null,
    val content: String? = null,
)

/** What the app does about an alert. */
enum class ActionType(val value: String) {
    /**
     * The lowercase string is kept in value, apart from the constant name, so a remote action
     * string such as "exit" has to be matched against value, not name.
     */
    NO_ACTION("no_action"),
    WARNING("warning"),
    UPDATE("update"),
    EXIT("exit"),
}

/** An alert for the user, posted by the start-up checks. */
class AlertMessage {
    var title: String = ""
    var content: String = ""
    var type: ActionType = ActionType.NO_ACTION
}

/** Holds the alerts the screens show. */
class TagUtils private constructor() {
    val alertMessages = MutableLiveData<AlertMessage>()

    companion object {
        private val instance = TagUtils()

        @JvmStatic
        fun getInstance(): TagUtils = instance
    }
}
