/*
 * A one-argument function that dispatches on opcode. Opcode 0 launches a DeviceSelectionJob for
 * the given Device in the receiver view model's viewModelScope. Any other opcode passes the
 * argument, cast to Event, to the receiver cast to EventHandler.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReceiverDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val opcode: Int,
) : AbstractSignatureReader(arity, flags, owner, receiver, name, descriptor), (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (opcode) {
            0 -> {
                val device = p0 as Device
                val viewModel = receiver as DeviceViewModel
                // launch returns at once, and the job is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(
                    block = DeviceSelectionJob(device, viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                return
            }

            else -> {
                val event = p0 as Event
                (receiver as EventHandler).onEvent(event)
                return
            }
        }
    }
}
