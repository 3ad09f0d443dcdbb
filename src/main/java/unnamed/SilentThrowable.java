/*
 * Throwable carrying only a message. Overriding fillInStackTrace skips stack capture, so
 * construction is cheap and the stack trace stays empty.
 */
package unnamed;

public final class SilentThrowable extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    public SilentThrowable(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        return this;
    }
}
