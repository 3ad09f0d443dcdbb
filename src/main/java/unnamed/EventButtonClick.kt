/*
 * Analytics event for a remote or gamepad button press, carrying button, orientation, game and
 * premium status as parameters; equality and hashing cover the same five properties the event was
 * built from.
 */
package unnamed

/**
 * The event name depends only on mode: ConnectionMode.Remote gives "remote_button_click", every
 * other mode gives "gamepad_button_click"; parameter values come from each enum's value.
 */
class EventButtonClick(
    @JvmField val mode: ConnectionMode,
    @JvmField val buttonName: PadDirection,
    @JvmField val orientation: PlayOrientation,
    @JvmField val gameName: String,
    @JvmField val premiumStatus: PremiumStatus,
) : PopUpType(
    if (mode == ConnectionMode.Remote) {
        "remote_button_click"
    } else {
        "gamepad_button_click"
    },
    mapOf(
        "button_name" to buttonName.value,
        "orientation" to orientation.value,
        "game_name" to gameName,
        "premium_status" to premiumStatus.value,
    ),
) {
    override fun toString(): String = "EventButtonClick(mode=$mode, buttonName=$buttonName, orientation=$orientation, gameName=$gameName, premiumStatus=$premiumStatus)"

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the fields in declaration order, matching the fields
        // equals compares.
        var result = mode.hashCode()
        result = 31 * result + buttonName.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + premiumStatus.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventButtonClick) {
            return false
        }
        if (mode != other.mode) {
            return false
        }
        if (buttonName != other.buttonName) {
            return false
        }
        if (orientation != other.orientation) {
            return false
        }
        if (gameName != other.gameName) {
            return false
        }
        if (premiumStatus != other.premiumStatus) {
            return false
        }
        return true
    }
}
