/*
 * Defers one of two static calls on a w1 target until the Runnable runs; the mode chooses which
 * call.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final int mode;
    public final com.applovin.impl.w1 target;

    public RunnableTask(com.applovin.impl.w1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls i. Every other value, not just 1, falls through to j.
        switch (mode) {
            case 0:
                com.applovin.impl.w1.i(target);
                return;
            default:
                com.applovin.impl.w1.j(target);
                return;
        }
    }
}
