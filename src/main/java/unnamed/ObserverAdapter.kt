/*
 * Adapts a LiveData Observer to a plain function. Every change, null included, is passed on
 * unchanged.
 */
package unnamed

import androidx.lifecycle.Observer

/** Hands each LiveData value to [function]; [tag] only tells adapters apart. */
class ObserverAdapter(val function: Function1<Any?, Any?>, val tag: Char) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
