/*
 * Callback taking nine arguments, one of them an AtomicReference, and returning an Object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public interface ResultCallback extends CallbackBase {
    Object invokeWithState(Object arg1, Object arg2, Object arg3, AtomicReference arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9);
}
