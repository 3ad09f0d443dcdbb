/*
 * Exposes one store row layout id as a plain static field for Java callers.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Layout id of a store row, as the linked resource table gives it.
 */
public abstract class StoreLayouts {
    public static int item_purchase_store = R.layout.item_purchase_store;
}
