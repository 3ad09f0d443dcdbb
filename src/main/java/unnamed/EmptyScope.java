/*
 * CoroutineScope singleton whose context is always empty, so it carries no Job and no dispatcher.
 * The explicit import means the name resolves to Kotlin's EmptyCoroutineContext, not the class of
 * the same name in this package.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyScope implements CoroutineScope {
    public static final EmptyScope INSTANCE = new EmptyScope();
    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
