/*
 * Checks how ControllerState merges two states with or, how its two touch slots fill and clear,
 * and that equality and copy compare contents.
 */
package co.solvaza.chiaki

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ControllerStateTest {
    @Test
    fun orCombinesButtonsTriggersSticksAndTouches() {
        val pad = ControllerState(buttons = ControllerState.BUTTON_CROSS, l2State = 10U, leftX = 100, leftY = -5)
        val touchpad = ControllerState(buttons = ControllerState.BUTTON_TOUCHPAD, l2State = 200U, leftX = 7, rightX = 9)
        touchpad.startTouch(10U, 20U)

        val combined = pad or touchpad

        // Buttons are bit-ORed, so CROSS from one state and TOUCHPAD from the other both stay set.
        // For l2State, 10 and 200 give 200.
        assertEquals(ControllerState.BUTTON_CROSS or ControllerState.BUTTON_TOUCHPAD, combined.buttons)
        assertEquals(200.toUByte(), combined.l2State)
        // A moved stick wins over the other state's; an idle one takes the other's.
        assertEquals(100.toShort(), combined.leftX)
        assertEquals((-5).toShort(), combined.leftY)
        assertEquals(9.toShort(), combined.rightX)
        // The touch started on touchpad sits in slot 0 of the result.
        assertEquals(10.toUShort(), combined.touches[0].x)
    }

    @Test
    fun touchesUseTwoSlotsAndEqualityComparesContents() {
        val state = ControllerState()
        val first = state.startTouch(1U, 2U)
        val second = state.startTouch(3U, 4U)
        // Both slots are taken, so a third touch gets null.
        assertNull(state.startTouch(5U, 6U))
        // setTouchPos returns true when the position changes and false when it is already 7, 8.
        assertTrue(state.setTouchPos(first!!, 7U, 8U))
        assertFalse(state.setTouchPos(first, 7U, 8U))
        state.stopTouch(second!!)
        assertEquals(-1, state.touches[1].id.toInt())

        assertEquals(ControllerState(), ControllerState())
        assertEquals(state, state.copy())
        assertNotEquals(ControllerState(), state)
        // A copy's touches are its own.
        val copy = state.copy()
        copy.stopTouch(first)
        assertNotEquals(copy, state)
    }
}
