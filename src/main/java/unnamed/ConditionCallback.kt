/*
 * Wraps an action as a Kotlin function value, so it can be passed wherever () -> Unit is expected.
 */
package unnamed

/**
 * What runs when an interstitial shown for a condition closes: the caller's action. kind tells
 * the caller (1 a PsBaseActivity screen, 2 the register fragment); both run the action as it is.
 */
class ConditionCallback(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
