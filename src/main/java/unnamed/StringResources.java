/*
 * Copies two R.string ids into non-final static int fields named like their resources, for reading
 * by name.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * String ids of the play and store screens, as the linked resource table gives them.
 */
public abstract class StringResources {
    public static int msg_connection_progress = R.string.msg_connection_progress;
    public static int playstation_official_page = R.string.playstation_official_page;
}
