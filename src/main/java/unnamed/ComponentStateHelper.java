/*
 * Switches an app component's enabled state through PackageManager. It writes only when the
 * current state differs from the requested one, and it logs rather than throws on failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public abstract class ComponentStateHelper {
    public static final String TAG = Logger2.tagFor("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, final boolean enabled) {
        String tag = TAG;
        try {
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, cls.getName()));
            // Only the explicit ENABLED state (1) counts as enabled. On a component still in the
            // default state 0, a request to enable writes 1, while a request to disable is
            // skipped.
            if (enabled == (componentEnabledSetting != 0 && componentEnabledSetting == 1)) {
                Logger2.get().debug(tag, "Skipping component enablement for " + cls.getName());
                return;
            }
            // Writes ENABLED (1) or DISABLED (2) with the flag DONT_KILL_APP (1).
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger2.get().debug(tag, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger2 logger2 = Logger2.get();
            StringBuilder sb = new StringBuilder();
            StringBuilderUtils.appendClass(cls, sb, "could not be ");
            String message = sb.append(enabled ? "enabled" : "disabled").toString();
            // The failure is printed only when the logger's minimum level admits debug (3).
            if (logger2.minLevel <= 3) {
                Log.d(tag, message, e);
            }
        }
    }
}
