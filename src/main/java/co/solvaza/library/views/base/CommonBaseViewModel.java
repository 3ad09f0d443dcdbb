/*
 * Base ViewModel that gives each instance an event key and gathers Rx subscriptions for teardown.
 * The key comes lazily from QuotaEventSource the first time getEventKey is called. addDisposable
 * collects disposables into one container. onCleared disposes that container and unregisters this
 * subscriber from QuotaEventSource.
 */
package co.solvaza.library.views.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import co.solvaza.psremote.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EventSubscriber;
import unnamed.QuotaEventSource;

public class CommonBaseViewModel extends ViewModel implements EventSubscriber {
    private final Application app;
    private final Lazy uuid$delegate;

    private CompositeDisposable compositeDisposable;

    public CommonBaseViewModel(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        // The Kotlin lazy runs UuidFactory at most once, on the first read of the key, so an
        // instance that never asks for a key never calls QuotaEventSource.create.
        uuid$delegate = LazyKt.lazy(UuidFactory.INSTANCE);
    }

    private final int getUuid() {
        return ((Number) uuid$delegate.getValue()).intValue();
    }

    public final void addDisposable(@NonNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is made when the old one is null or already disposed.
        if (compositeDisposable == null || Intrinsics.areEqual(compositeDisposable == null ? null : compositeDisposable.isDisposed(), true)) {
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
    public int getEventKey() {
        return getUuid();
    }

    public final boolean isTablet() {
        return getApp().getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void onCleared() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        QuotaEventSource.unregister(this);
        super.onCleared();
    }
}
