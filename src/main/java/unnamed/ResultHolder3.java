/*
 * Holds a key, a callback and an immutable empty list. A null key or callback makes
 * Preconditions.checkNotNull throw NullPointerException, and adding to the list throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.List;

public final class ResultHolder3 {
    public final ResultCallback callback;
    public final ResultKey key;
    public final List items;

    public ResultHolder3(ResultKey zapKey, ResultCallback callback) {
        List list = Collections.emptyList();
        Preconditions.checkNotNull(zapKey, "Argument must not be null");
        this.key = zapKey;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.items = (List) list;
        Preconditions.checkNotNull(callback, "Argument must not be null");
        this.callback = callback;
    }
}
