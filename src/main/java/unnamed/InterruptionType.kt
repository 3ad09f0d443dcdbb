/*
 * Named interruption kinds; equality compares only name, so equal-named instances match the
 * constants.
 */
package unnamed

data class InterruptionType(val name: String) {
    companion object {
        val APP_LIFECYCLE = InterruptionType("APP_LIFECYCLE")
        val AUDIO = InterruptionType("AUDIO")
        val CUSTOM = InterruptionType("CUSTOM")
    }
}
