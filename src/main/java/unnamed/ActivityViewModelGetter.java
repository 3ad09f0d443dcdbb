/*
 * Supplies one piece of the discovery screen's view-model setup on each call, chosen by kind: 0
 * returns the default factory, 1 the view-model store, and any other value the default creation
 * extras.
 */
package unnamed;

import co.solvaza.psremote.ui.discovery.DiscoveryActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelGetter extends Lambda implements Function0 {
    public final int kind;

    public final DiscoveryActivity activity;

    public ActivityViewModelGetter(final DiscoveryActivity activity, final int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }

}
