/*
 * Supplies values on demand for lazy initializers, with caseIndex choosing which value. invoke
 * does no caching of its own. Indices 0 to 28 map to a drawing paint, view and state objects,
 * fixed strings, reflective SQLite method lookups and static factories from the com.inmobi.media
 * package. Every other index returns the string "PlayActivity". Cases 9 and 10 can return null, so
 * callers of those must handle it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CancellationSignal;

import co.solvaza.library.views.customs.LoadingView;
import co.solvaza.psremote.MyApplication;
import co.solvaza.psremote.ui.play.PlayActivity;
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity;
import co.solvaza.psremote.ui.touchcontrols.AnalogStickView;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public final int caseIndex;

    public LazyFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                int i = AnalogStickView.stability;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. setAlpha(76) runs after setColor because
                // setColor also sets alpha from the fully opaque color string; in the other order
                // the paint would stay opaque. 76 out of 255 is roughly 30% opacity.
                Paint paint = new Paint(1);
                paint.setColor(Color.parseColor("#00A3FF"));
                paint.setStrokeWidth(BrowserUtils.toPx(2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAlpha(76);
                return paint;
            }
            case 1:
                return new LoadingView();
            case 2:
                return QuotaEventSource.INSTANCE.create();
            case 3:
                return "Splash";
            case 4:
                // This case and the other com.inmobi.media cases return whatever the called static
                // factory produces, unchanged.
                return com.inmobi.media.Co.a();
            case 5: {
                int i = DirectStoreToggleActivity.initialIndex;
                ToggleState j = new ToggleState();
                // selectedPosition starts at -1 instead of the int default 0.
                j.selectedPosition = -1;
                return j;
            }
            case 6:
                return com.inmobi.media.E0.a();
            case 7:
                return com.inmobi.media.E0.b();
            case 8:
                return com.inmobi.media.Eo.a();
            case 9: {
                Method method = null;

                try {
                    // getThreadSession is looked up by name on SQLiteDatabase and made accessible.
                    // Any Throwable, such as the method not existing on this platform version,
                    // leaves the result null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }

                return method;
            }
            case 10: {
                Method method = null;

                try {
                    // Builds on the Method held in SqliteDatabase.threadSessionMethod by searching
                    // its return type for a beginTransaction that takes int,
                    // SQLiteTransactionListener, int and CancellationSignal. The result is null if
                    // that Method is null, if its return type is null, or if any lookup throws.
                    Method threadSession = (Method) ((LazyValue) SqliteDatabase.threadSessionMethod).getValue();
                    if (threadSession != null) {
                        Class sessionType = threadSession.getReturnType();
                        if (sessionType != null) {
                            Class[] parameterTypes = new Class[]{int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class};
                            method = sessionType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }

                return method;
            }
            case 11:
                return com.inmobi.media.He.a();
            case 12:
                return com.inmobi.media.He.e();
            case 13:
                return com.inmobi.media.He.d();
            case 14:
                return com.inmobi.media.He.i();
            case 15:
                return com.inmobi.media.He.b();
            case 16:
                return com.inmobi.media.He.c();
            case 17:
                return com.inmobi.media.He.f();
            case 18:
                return com.inmobi.media.He.g();
            case 19:
                return com.inmobi.media.He.h();
            case 20:
                return com.inmobi.media.Ji.a();
            case 21:
                return com.inmobi.media.K2.b();
            case 22:
                return com.inmobi.media.K4.b();
            case 23:
                return com.inmobi.media.Lc.a();
            case 24: {
                int i = MyApplication.zero;
                // Returns Unit.INSTANCE, the shared Kotlin Unit value.
                return Unit.INSTANCE;
            }
            case 25:
                return com.inmobi.media.Og.a();
            case 26:
                return com.inmobi.media.Og.f();
            case 27:
                return com.inmobi.media.Oj.a();
            case 28:
                return com.inmobi.media.P9.b();
            default: {
                int i = PlayActivity.NO_ORIENTATION;
                return "PlayActivity";
            }
        }
    }
}
