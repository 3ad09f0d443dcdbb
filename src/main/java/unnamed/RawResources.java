/*
 * Exposes the tutorial video raw resource ids as static fields. They are copied from the generated
 * R class when this class loads.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Tutorial video ids, as the linked resource table gives them.
 */
public abstract class RawResources {
    public static int tutorial_ip_ps4 = R.raw.tutorial_ip_ps4;
    public static int tutorial_ip_ps5 = R.raw.tutorial_ip_ps5;
    public static int tutorial_register_number_ps4 = R.raw.tutorial_register_number_ps4;
    public static int tutorial_register_number_ps5 = R.raw.tutorial_register_number_ps5;
    public static int tutorial_system_software_ps4 = R.raw.tutorial_system_software_ps4;
}
