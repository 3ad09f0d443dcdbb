/*
 * Declares the small value types of the play screen: orientation, lock and premium labels, button
 * groups, pad controls, and marker interfaces for hosts and dialogs. Where an enum has a value
 * field, that string is what gets stored or sent. Renaming a constant therefore keeps the data,
 * but changing a value changes stored settings and event data.
 */
package unnamed

/** How the play screen holds the orientation; [value] is what PLAY_SETTING_ORIENTATION_LOCK_MODE stores. */
enum class OrientationLockMode(val value: String) {
    AUTO_ROTATE("AUTO_ROTATE"),
    LOCK_LANDSCAPE("LOCK_LANDSCAPE"),
    LOCK_PORTRAIT("LOCK_PORTRAIT")
}

/** Whether the bottom bar of the touch controls is open. */
enum class TouchControlsState { OPEN, CLOSE }

enum class FaceButton { CROSS, CIRCLE, SQUARE, TRIANGLE }

enum class L1L2Button { L1, L2 }

enum class R1R2Button { R1, R2 }

/** An activity whose touch-control fragments report their controller state to it. */
interface TouchControlsHost

/** An activity that runs a stream session (the keyboard dialog submits to it). */
interface SessionHost

/** A dialog that can replace itself by a fresh copy of itself. */
interface DialogContract {
    fun showDialog()
}

/** The disconnect dialog's actions. */
interface DisconnectActions {
    fun showDialog()
}

/** A pad control as the button-click event names it ([value]). */
enum class PadDirection(val value: String) {
    Left("left"), Right("right"), Up("up"), Down("down"),
    LeftUp("left_up"), RightUp("right_up"), LeftDown("left_down"), RightDown("right_down"),
    /**
     * Moon, Pyramid and Box send "circle", "triangle" and "square", so the event strings differ
     * from the constant names.
     */
    L1("l1"), R1("r1"), Moon("circle"), Pyramid("triangle"), Box("square"), Cross("cross"),
    Share("share"), PS("ps"), Options("options")
}

enum class PlayOrientation(val value: String) { PORTRAIT("portrait"), LANDSCAPE("landscape") }

enum class PremiumStatus(val value: String) { PREMIUM("premium"), FREE("free") }
