/*
 * Callable that runs one synchronous load chosen by kind. Kinds 0 and 1 call
 * FontRequestLoader.loadSync with the stored key, context, query and id; kind 1 also catches any
 * Throwable and returns a FontLoadResult built with -3 instead. Any other kind, which the
 * WeakReference constructor sets to 2, loads a composition from the raw resource id. It uses the
 * referenced context if it is still alive and the stored context otherwise.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class SyncLoadCallable implements Callable {
  public final int kind;
  public final String key;

  public final Context context;

  public final Object source;

  public final int id;

  public SyncLoadCallable(
      String key, Context context, FontQuery request, int id, int kind) {
    this.kind = kind;
    this.key = key;
    this.context = context;
    this.source = request;
    this.id = id;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return FontRequestLoader.loadSync(this.key, this.context, (FontQuery) this.source, this.id);
      case 1:
        try {
          FontLoadResult result = FontRequestLoader.loadSync(this.key, this.context, (FontQuery) this.source, this.id);
          return result;
        } catch (Throwable e) {
          return new FontLoadResult(-3);
        }
      default:
        Context current = (Context) ((WeakReference) this.source).get();
        if (current == null) {
          current = this.context;
        }

        return CompositionLoader.loadFromRawRes(current, this.id, this.key);
    }
  }

  public SyncLoadCallable(WeakReference contextRef, Context context, int id, String key) {
    this.kind = 2;
    this.source = contextRef;
    this.context = context;
    this.id = id;
    this.key = key;
  }
}
