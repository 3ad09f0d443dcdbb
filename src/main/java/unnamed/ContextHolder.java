/*
 * Keeps one Context, fixed at construction, in a public final field.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
