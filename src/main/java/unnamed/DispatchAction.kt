/*
 * Callback whose kind picks the action: 0 makes the owner draw its drawLayer into drawTarget, and
 * any other kind invalidates the parent dispatcher's layer if there is one.
 */
package unnamed

internal class DispatchAction(@JvmField val owner: Dispatcher, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val owner = this.owner
                // Throws if drawTarget is null when kind 0 runs.
                val drawTarget = owner.drawTarget!!
                owner.drawWith(drawTarget, owner.drawLayer)
            }

            else -> {
                this.owner.parentDispatcher?.invalidateLayer()
            }
        }
    }
}
