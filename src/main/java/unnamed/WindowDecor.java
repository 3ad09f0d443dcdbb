/*
 * Lets callers set the window callback and title on an implementation.
 */
package unnamed;

import android.view.Window;

public interface WindowDecor {
    void setWindowCallback(Window.Callback callback);
    void setWindowTitle(CharSequence title);
}
