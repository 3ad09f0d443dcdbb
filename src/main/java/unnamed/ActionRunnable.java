/*
 * Packs one deferred call into a Runnable: run() uses kind to pick a static helper and passes it
 * flag, target and argument, each cast to the type that helper takes. The constructors only store
 * fields. The first fixes kind to 2, and the other two take kind from the caller and differ only
 * in parameter order. Because the casts happen only in run(), a non-null field of the wrong type
 * for its kind fails with a ClassCastException when the task runs, not when it is built.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public ActionRunnable(com.inmobi.media.ki target, com.inmobi.media.Di argument, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    public ActionRunnable(Object target, boolean flag, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    public ActionRunnable(boolean flag, Object target, Object argument, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Case 3, for example, needs target to be a MaxAdRequestListener and argument a String.
        // Kinds outside 0 to 4 all fall to the default branch, which also needs a String argument.
        switch (this.kind) {
            case 0:
                {
                    com.ironsource.Fa listener = (com.ironsource.Fa) this.argument;
                    com.ironsource.Fa.m(this.flag, (LevelPlayAdInfo) this.target, listener);
                    return;
                }
            case 1:
                com.applovin.impl.g0.a((com.applovin.impl.g0) this.target, this.flag, (Runnable) this.argument);
                return;
            case 2:
                {
                    com.inmobi.media.Di info = (com.inmobi.media.Di) this.argument;
                    boolean flag = this.flag;
                    com.inmobi.media.ji.a((com.inmobi.media.ki) this.target, info, flag);
                    return;
                }
            case 3:
                {
                    MaxAdRequestListener listener = (MaxAdRequestListener) this.target;
                    String adUnitId = (String) this.argument;
                    com.applovin.impl.t2.p(this.flag, listener, adUnitId);
                    return;
                }
            case 4:
                {
                    MaxAdRevenueListener listener = (MaxAdRevenueListener) this.target;
                    MaxAd ad = (MaxAd) this.argument;
                    com.applovin.impl.t2.t(this.flag, listener, ad);
                    return;
                }
            default:
                com.ironsource.sdk.controller.v.s.a((com.ironsource.sdk.controller.v.s) this.target, this.flag, (String) this.argument);
                return;
        }
    }
}
