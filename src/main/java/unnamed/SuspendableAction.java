/*
 * Adds a flow accessor to ActionBase, plus a default collect that returns Unit at once.
 */
package unnamed;

import kotlin.Unit;

public interface SuspendableAction extends ActionBase {
    default Object collectDefault(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    FlowHandle getFlow();
}
