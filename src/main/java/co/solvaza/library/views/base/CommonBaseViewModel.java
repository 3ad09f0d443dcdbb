package co.solvaza.library.views.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import co.solvaza.library.R$bool;

import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.UuidManager;
import unnamed.ViewUuidProvider;

public class CommonBaseViewModel extends ViewModel implements ViewUuidProvider {
    private final Application app;
    private final Lazy uuid$delegate;

    private CompositeDisposable compositeDisposable;

    public CommonBaseViewModel(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        // The id is created lazily, so UuidManager is only asked for one when getViewUUID is first
        // called.
        uuid$delegate = LazyKt.lazy(UuidFactory.INSTANCE);
    }

    private final int getUuid() {
        return ((Number) uuid$delegate.getValue()).intValue();
    }

    public final void addDisposable(@NonNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // A disposed CompositeDisposable cannot be reused, so a fresh one replaces it before
        // anything is added.
        if (compositeDisposable == null || Intrinsics.areEqual(compositeDisposable == null ? null : compositeDisposable.disposed, true)) {
            compositeDisposable = new CompositeDisposable();
        }
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public final Application getApp() {
        return app;
    }

    @Override
    public int getViewUUID() {
        return getUuid();
    }

    public final boolean isTablet() {
        return getApp().getResources().getBoolean(R$bool.is_tablet);
    }

    @Override
    public void onCleared() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        UuidManager.INSTANCE.unregister(this);
        super.onCleared();
    }
}
