/*
 * Base class with an abstract StaticLayout.Builder setup hook and a horizontal-scrolling check
 * that calls getHorizontallyScrolling through ReflectiveAccess, passing Boolean.FALSE.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutHelper {

    public abstract void configureBuilder(StaticLayout.Builder builder, TextView textView);

    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectiveAccess.invokeMethod(textView, "getHorizontallyScrolling", Boolean.FALSE);
    }
}
