package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class EmptyScope implements CoroutineScope2 {
    public static final EmptyScope INSTANCE = new EmptyScope();
    @Override
    public final CoroutineContext getCoroutineContext() {
        // Has no state; every call returns the same static field.
        return kotlin.coroutines.h.a;
    }
}
