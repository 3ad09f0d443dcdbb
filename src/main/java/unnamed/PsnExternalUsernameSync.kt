/*
 * Suspend lambda that copies an incoming string into the fragment's edtLink text field; invoke
 * builds a fresh instance via create, which stores the value, then runs it immediately.
 */
package unnamed

import co.solvaza.psremote.databinding.FragmentPsnLoginExternalBinding
import co.solvaza.psremote.ui.psnlogin.external.PsnExternalLoginFragment
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure

class PsnExternalUsernameSync(val fragment: PsnExternalLoginFragment, completion: Continuation3<*>?) : SuspendLambda(2, completion), Function2<String?, Continuation3<*>, Any?> {

    var value: Any? = null

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        val sync = PsnExternalUsernameSync(fragment, completion)
        sync.value = value
        return sync
    }

    override fun invoke(p1: String?, p2: Continuation3<*>): Any? {
        return (create(p1, p2) as PsnExternalUsernameSync).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val str = value as String?
        val binding = fragment.binding as FragmentPsnLoginExternalBinding?
        val current = binding?.edtLink?.editText?.text?.toString().orEmpty()
        // Writing only on a difference avoids resetting identical text; for example "abc" against
        // "abc" skips setText, while null against "" still calls it.
        if (str != current) {
            val binding2 = fragment.binding as FragmentPsnLoginExternalBinding?
            binding2?.edtLink?.editText?.setText(str)
        }
        return Unit
    }
}
