/*
 * Task node whose type is 2 under a PrimaryOwner and 3 under any other owner, and which notifies
 * its listeners a single time on completion.
 */
package unnamed;

import java.util.ArrayList;

public class CallbackBatch extends TaskNode {
    public int attemptCount;

    public CallbackBatch(NodeOwner owner) {
        super(owner);
        if (owner instanceof PrimaryOwner) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void notifyCompleted(int errorCount) {
        // Later calls are ignored, so resultCode keeps the first count.
        if (done) {
            return;
        }
        this.done = true;
        this.resultCode = errorCount;
        for (NodeListener handler : (ArrayList<NodeListener>) callbacks) {
            handler.onNodeDone(handler);
        }
    }

}
