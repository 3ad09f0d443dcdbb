/*
 * Copies three R.id values. btn_close and loadingTitleTextView match the like-named fields of
 * ViewIds.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * View ids of the base library's loading dialogs, as the linked resource table gives them.
 */
public abstract class ViewIds3 {
    public static int btn_close = R.id.btn_close;
    public static int layout = R.id.layout;
    public static int loadingTitleTextView = R.id.loadingTitleTextView;
}
