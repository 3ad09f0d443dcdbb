/*
 * Interface for objects that expose a root View through getRoot.
 */
package unnamed;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
