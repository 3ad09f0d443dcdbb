/*
 * A zero-argument function whose invoke picks one action by kind and applies it to the two stored
 * values, casting first and second to the types that action needs. Kinds 0, 4, 6 and 7 return what
 * the called helper returns, and so does any other kind value through the else branch. Kinds 1, 2,
 * 3 and 5 return Unit. If the kind and the stored values don't match, the cast fails with
 * ClassCastException only when invoke runs.
 */
package unnamed

import android.content.Context
import android.view.View

import co.solvaza.psremote.ui.BasePSSplashActivity
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment
import co.solvaza.psremote.ui.touchcontrols.TouchpadView

import com.inmobi.ads.InMobiBanner

import java.lang.ref.WeakReference

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class DispatchingThunk(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {


    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.inmobi.media.Ao.a(first as View, second as com.inmobi.media.zo)
            // If the activity held by the weak reference has been collected, get() yields null and
            // nothing is opened.
            1 -> {
                ((first as WeakReference<*>).get() as BasePSSplashActivity?)
                    ?.openDestination((second as BasePSSplashActivity).nextDestination())
                Unit
            }

            // Hides the view first, then starts the task in the view model's scope.
            2 -> {
                (first as View).visibility = View.GONE;
                val viewModel = (second as DefaultTouchControlsFragment).viewModel
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, TouchControlsTask(viewModel, null), 3)
                Unit
            }

            3 -> {
                (first as Function1<ConnectInfoSource, Unit>).invoke(second as ConnectInfoSource)
                Unit
            }

            4 -> InMobiBanner.a(first as InMobiBanner, second as ByteArray?)

            5 -> {
                (first as TouchpadView).setForceDraw(false)
                (second as Function0<Any?>?)?.invoke()
                Unit
            }
            6 ->  com.inmobi.media.c.a(first as com.inmobi.media.c, second as com.inmobi.media.u5)
            7 -> com.inmobi.media.q.a(first as Context, second as com.inmobi.media.k)
            else -> com.inmobi.media.tn.a(first as View, second as com.inmobi.media.sn)
        }
    }
}
