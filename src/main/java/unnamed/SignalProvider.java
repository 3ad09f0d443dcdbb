/*
 * Asynchronous source of signals. Most calls return a ListenableFuture, some take a context, view
 * and activity, and there is also an input-event hook and a version string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalProvider {
    ListenableFuture getSignals();

    ListenableFuture getSignalsWithContext(Context context);

    ListenableFuture getClickSignals(Context context, String slot, View view, Activity activity);

    void onInputEvent(InputEvent inputEvent);

    ListenableFuture getViewSignals(Context context, String str, View view, Activity activity);

    String getVersion();
}
