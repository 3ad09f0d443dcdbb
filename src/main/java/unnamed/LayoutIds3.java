package unnamed;

import co.solvaza.psremote.R;

/**
 * Layout ids of the base library's loading dialogs, as the linked resource table gives them.
 */
public abstract class LayoutIds3 {
    public static int loading_view = R.layout.loading_view;
    public static int loading_view_ds = R.layout.loading_view_ds;
}
