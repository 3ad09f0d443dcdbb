package unnamed;

import co.solvaza.psremote.R;

/**
 * Layout ids of the base library's screens, as the linked resource table gives them.
 */
public abstract class LayoutIds2 {
    public static int item_purchase_store = R.layout.item_purchase_store;
    public static int item_setting = R.layout.item_setting;
    public static int loading_view = R.layout.loading_view;
    public static int loading_view_ds = R.layout.loading_view_ds;
    public static int setting_fragment = R.layout.setting_fragment;
    public static int store_fragment = R.layout.store_fragment;
    public static int subcription_terms_view = R.layout.subcription_terms_view;
}
