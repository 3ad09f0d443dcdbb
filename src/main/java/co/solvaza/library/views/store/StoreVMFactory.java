/*
 * ViewModelProvider factory that builds StoreViewModelCommon from the application and a
 * BillingClientManager, so the ViewModel can read the manager's LiveData and launch purchases.
 */
package co.solvaza.library.views.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.BillingClientManager;
import kotlin.jvm.internal.Intrinsics;

public final class StoreVMFactory implements ViewModelProvider.Factory {
    private final Application app;
    private final BillingClientManager billingClientManager;

    public StoreVMFactory(Application app, BillingClientManager billingClientManager) {
        this.app = app;
        this.billingClientManager = billingClientManager;
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(billingClientManager, "billingClientManager");
    }

    public final Application getApp() {
        return app;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is not consulted: every request gets a StoreViewModelCommon, and the
        // unchecked cast fails at the caller if T is another type.
        return (T) new StoreViewModelCommon(getApp(), billingClientManager);
    }
}
