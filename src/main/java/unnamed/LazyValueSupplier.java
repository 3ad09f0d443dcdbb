/*
 * Supplies one value on demand, chosen by the kind set at construction, so each instance acts as a
 * different zero-argument function. Most kinds call a static method in a com.inmobi.media class
 * and return its result. A few return fixed values, a tag string or the current time.
 */
package unnamed;

import co.solvaza.psremote.MyApplication;
import co.solvaza.psremote.ui.language.SelectLanguageActivity;
import co.solvaza.psremote.ui.setting.SettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. Kinds 0 to 28 have their own case, and any other value,
     * including 29 or a negative, takes the default branch.
     */
    public final int kind;

    public LazyValueSupplier(int i) {
        this.kind = i;
    }

    /**
     * The marker argument is ignored, and this form always yields kind 0.
     */
    public LazyValueSupplier(InitMarker marker) {
        this.kind = 0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each invoke repeats the work for its kind.
        switch (this.kind) {
            case 0: {
                // Reads the static flag, discards it and returns Unit.
                int startupFlag = MyApplication.STARTUP_FLAG;
                return Unit.a;
            }
            case 1:
                return com.inmobi.media.Qi.a();
            case 2:
                return com.inmobi.media.Qi.b();
            // Kinds 3 and 4 return the same tag string, each after reading a static int from its
            // own activity class.
            case 3: {
                int defaultMode = SelectLanguageActivity.DEFAULT_MODE;
                return "SettingActivity";
            }
            case 4: {
                int defaultArg = SettingActivity.DEFAULT_ARG;
                return "SettingActivity";
            }
            case 5:
                return Boolean.TRUE;
            case 6:
                return com.inmobi.media.Vg.c();
            case 7:
                return com.inmobi.media.Wj.c();
            case 8:
                return com.inmobi.media.ci.A();
            case 9:
                return com.inmobi.media.ci.y();
            case 10:
                return com.inmobi.media.ci.f();
            case 11:
                return com.inmobi.media.e.a();
            case 12:
                return com.inmobi.media.h9.a();
            case 13:
                return com.inmobi.media.j4.a();
            case 14:
                return com.inmobi.media.n6.a();
            case 15:
                return com.inmobi.media.o6.a();
            case 16:
                return com.inmobi.media.o6.c();
            case 17:
                return com.inmobi.media.o6.e();
            case 18:
                return com.inmobi.media.o6.b();
            case 19:
                return com.inmobi.media.o6.d();
            case 20:
                return com.inmobi.media.o6.f();
            case 21:
                return com.inmobi.media.ti.a();
            case 22:
                // Boxes the wall-clock time in milliseconds at the moment invoke runs, so each
                // call gives a fresh value.
                return Long.valueOf(System.currentTimeMillis());
            case 23:
                return com.inmobi.media.v9.b();
            case 24:
                return com.inmobi.media.vh.a();
            case 25:
                return com.inmobi.media.w3.b();
            case 26:
                return com.inmobi.media.x5.c();
            case 27:
                return com.inmobi.media.x5.a();
            case 28:
                return com.inmobi.media.x5.A();
            default:
                return com.inmobi.media.x5.b();
        }
    }
}
