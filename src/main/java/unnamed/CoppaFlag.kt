/*
 * Tracking event with cause coppa holding a Boolean value.
 */
package unnamed

class CoppaFlag(value: Boolean) : EventTrackingBase() {
    init {
        cause = "coppa"
        rawValue = value
    }

    override fun getValue(): Boolean {
        return rawValue as Boolean
    }
}
