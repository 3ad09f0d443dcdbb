/*
 * A suspend lambda that mirrors a nullable Boolean onto the fragment's always-show-controller
 * checkbox. invoke creates a fresh instance that holds the value and runs its body at once. The
 * body never suspends.
 */
package unnamed

import co.solvaza.psremote.databinding.FragmentPlaySettingBinding
import co.solvaza.psremote.ui.play.PlaySettingFragment
import kotlin.coroutines.Continuation

/** Syncs the play setting checkbox with the latest non-null value. */
class PlayCheckboxSyncCoroutine(
    val target: PlaySettingFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = PlayCheckboxSyncCoroutine(target, completion as Continuation<Any?>)
        coroutine.value = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Boolean?, p2 as Continuation<*>) as PlayCheckboxSyncCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        // A null value leaves the checkbox unchanged.
        val shouldShowController = value as Boolean?
        if (shouldShowController != null) {
            // The checkbox is written only when it differs from the value. For example, setting
            // true on a box that is already checked does nothing.
            if ((target.binding as FragmentPlaySettingBinding).chkAlwaysShowController.isChecked != shouldShowController) {
                (target.binding as FragmentPlaySettingBinding).chkAlwaysShowController.isChecked = shouldShowController
            }
        }
        return Unit
    }
}
