/*
 * Keeps a host object and, when flush() is called, calls O() on the host's d field.
 */
package unnamed;

public final class FragmentHostHandle {
    public final androidx.fragment.app.n host;

    public FragmentHostHandle(androidx.fragment.app.n host) {
        this.host = host;
    }

    public final void flush() {
        this.host.d.O();
    }
}
