package unnamed;

import co.solvaza.psremote.R;

/**
 * Layout id of a settings row, as the linked resource table gives it.
 */
public abstract class SettingLayouts {
    public static int item_setting = R.layout.item_setting;
}
