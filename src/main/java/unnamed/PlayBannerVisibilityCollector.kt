/*
 * Suspend lambda taking a nullable Boolean that hides the play screen's LED color view when the
 * value is false; create copies the activity and argument into a fresh instance, and invoke runs
 * that instance at once.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.databinding.ActivityPlayBinding
import co.solvaza.psremote.ui.play.PlayActivity
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure

class PlayBannerVisibilityCollector(
    val activity: PlayActivity,
    completion: Continuation3<*>?
) : SuspendLambda(2, completion), Function2<Boolean?, Continuation3<*>, Any?> {

    var value: Any? = null

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        val collector = PlayBannerVisibilityCollector(activity, completion)
        collector.value = value
        return collector
    }

    override fun invoke(p1: Boolean?, p2: Continuation3<*>): Any? {
        return (create(p1, p2) as PlayBannerVisibilityCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // Only an explicit false hides the view; true and null leave visibility unchanged.
        if (value as Boolean? == false) {
            val binding = activity.binding as ActivityPlayBinding
            binding.ledColorView?.visibility = View.GONE
        }
        return Unit
    }
}
