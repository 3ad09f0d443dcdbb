/*
 * Coroutine body that copies an incoming nullable Boolean onto the play settings' autoHideTouch
 * switch; invoke builds a fresh instance holding the value and runs it at once.
 */
package unnamed

import co.solvaza.psremote.ui.play.PlaySettingFragment

class PlaySettingSync(
    @JvmField val fragment: PlaySettingFragment,
    completion: Continuation
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var checkedValue: Any? = null

    override fun create(value: Any?, completion: Continuation): Continuation {
        val sync = PlaySettingSync(fragment, completion)
        sync.checkedValue = value
        return sync
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Boolean?, p2 as Continuation) as PlaySettingSync)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before touching the view.
        result.getOrThrow()
        val isAutoHideTouch = checkedValue as Boolean?
        isAutoHideTouch?.let {
            // A null value leaves the switch alone, and the switch is written only when its state
            // differs, so an equal value makes no change.
            if (fragment.binding.autoHideTouch.isChecked != it) {
                fragment.binding.autoHideTouch.isChecked = it
            }
        }
        return Unit
    }
}
