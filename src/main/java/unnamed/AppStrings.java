/*
 * Java-readable copies of two string resource ids, set once when the class loads.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * String ids read by the app's start-up and subscription links, as the linked resource table gives them.
 */
public abstract class AppStrings {
    public static int ads_mod_app_id = R.string.ads_mod_app_id;
    public static int how_to_remove_subscription = R.string.how_to_remove_subscription;
}
