/*
 * Stateless singleton implementing kotlin.coroutines.g; INSTANCE is the only object this class
 * itself creates.
 */
package unnamed;

public final class EmptyCoroutineContext implements kotlin.coroutines.g {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
