package co.solvaza.chiaki

/** One finger on the touchpad; [id] is -1 while the slot is free. */
data class ControllerTouch(
    var x: UShort = 0U,
    var y: UShort = 0U,
    var id: Byte = -1,
)

/**
 * The whole pad as the console sees it: pressed [buttons] (the BUTTON_* bits), the analog
 * triggers, both sticks and up to two touchpad touches. Two states are combined with [or].
 */
class ControllerState(
    var buttons: UInt = 0U,
    var l2State: UByte = 0U,
    var r2State: UByte = 0U,
    var leftX: Short = 0,
    var leftY: Short = 0,
    var rightX: Short = 0,
    var rightY: Short = 0,
    var touches: Array<ControllerTouch> = arrayOf(ControllerTouch(), ControllerTouch()),
) {
    private var touchIdNext: Int = 0

    fun copy(
        buttons: UInt = this.buttons,
        l2State: UByte = this.l2State,
        r2State: UByte = this.r2State,
        leftX: Short = this.leftX,
        leftY: Short = this.leftY,
        rightX: Short = this.rightX,
        rightY: Short = this.rightY,
        touches: Array<ControllerTouch> = Array(this.touches.size) { this.touches[it].copy() },
    ) = ControllerState(buttons, l2State, r2State, leftX, leftY, rightX, rightY, touches).also {
        it.touchIdNext = touchIdNext
    }

    /** Buttons of both, the stronger trigger, and each stick/touch from this state unless it is idle. */
    infix fun or(o: ControllerState) = ControllerState(
        buttons = buttons or o.buttons,
        l2State = maxOf(l2State, o.l2State),
        r2State = maxOf(r2State, o.r2State),
        leftX = if (leftX != 0.toShort() || leftY != 0.toShort()) leftX else o.leftX,
        leftY = if (leftX != 0.toShort() || leftY != 0.toShort()) leftY else o.leftY,
        rightX = if (rightX != 0.toShort() || rightY != 0.toShort()) rightX else o.rightX,
        rightY = if (rightX != 0.toShort() || rightY != 0.toShort()) rightY else o.rightY,
        touches = Array(touches.size) { if (touches[it].id >= 0 || it >= o.touches.size) touches[it].copy() else o.touches[it].copy() },
    )

    /** Takes a free touch slot; returns its touch id, or null when both slots are in use. */
    fun startTouch(x: UShort, y: UShort): UByte? {
        val touch = touches.firstOrNull { it.id < 0 } ?: return null
        touch.id = (touchIdNext and 0x7f).toByte()
        touch.x = x
        touch.y = y
        touchIdNext = (touchIdNext + 1) and 0x7f
        return touch.id.toUByte()
    }

    fun stopTouch(id: UByte) {
        touches.firstOrNull { it.id >= 0 && it.id.toUByte() == id }?.id = -1
    }

    /** Moves a touch; true when it exists and its position changed. */
    fun setTouchPos(id: UByte, x: UShort, y: UShort): Boolean {
        val touch = touches.firstOrNull { it.id >= 0 && it.id.toUByte() == id } ?: return false
        if (touch.x == x && touch.y == y) return false
        touch.x = x
        touch.y = y
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ControllerState) return false
        return buttons == other.buttons && l2State == other.l2State && r2State == other.r2State &&
            leftX == other.leftX && leftY == other.leftY && rightX == other.rightX && rightY == other.rightY &&
            touches.contentEquals(other.touches)
    }

    override fun hashCode(): Int {
        var result = buttons.hashCode()
        result = 31 * result + l2State.hashCode()
        result = 31 * result + r2State.hashCode()
        result = 31 * result + leftX
        result = 31 * result + leftY
        result = 31 * result + rightX
        result = 31 * result + rightY
        result = 31 * result + touches.contentHashCode()
        return result
    }

    override fun toString() =
        "ControllerState(buttons=$buttons, l2=$l2State, r2=$r2State, left=($leftX,$leftY), right=($rightX,$rightY), touches=${touches.contentToString()})"

    companion object {
        val BUTTON_CROSS = (1 shl 0).toUInt()
        val BUTTON_MOON = (1 shl 1).toUInt()
        val BUTTON_BOX = (1 shl 2).toUInt()
        val BUTTON_PYRAMID = (1 shl 3).toUInt()
        val BUTTON_DPAD_LEFT = (1 shl 4).toUInt()
        val BUTTON_DPAD_RIGHT = (1 shl 5).toUInt()
        val BUTTON_DPAD_UP = (1 shl 6).toUInt()
        val BUTTON_DPAD_DOWN = (1 shl 7).toUInt()
        val BUTTON_L1 = (1 shl 8).toUInt()
        val BUTTON_R1 = (1 shl 9).toUInt()
        val BUTTON_L3 = (1 shl 10).toUInt()
        val BUTTON_R3 = (1 shl 11).toUInt()
        val BUTTON_OPTIONS = (1 shl 12).toUInt()
        val BUTTON_SHARE = (1 shl 13).toUInt()
        val BUTTON_TOUCHPAD = (1 shl 14).toUInt()
        val BUTTON_PS = (1 shl 15).toUInt()

        val TOUCHPAD_WIDTH: UShort = 1920U
        val TOUCHPAD_HEIGHT: UShort = 942U
    }
}
