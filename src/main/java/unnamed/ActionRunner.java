/*
 * Packages one deferred call to an ad SDK helper as a Runnable. The constructor stores a selector
 * and three untyped operands. run casts the operands to the types that the selected helper takes
 * and then calls it. Cases 0 to 22 each map to one helper, and any other kind value reaches the
 * final call. Nothing is checked at construction, so a kind paired with operands of the wrong
 * types fails only when run executes, with a ClassCastException.
 */
package unnamed;

import dramerex.t13;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.vb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several SDK callbacks, chosen by {@link #kind}, with the stored arguments.
 */
public final class ActionRunner implements Runnable {
    /**
     * Selects the helper in run: values 0 to 22 pick a case, and any other value uses the call
     * after the switch.
     */
    public final int kind;
    /**
     * Receiver or first argument of the selected helper; its runtime type must match that case's
     * cast, for example a WebView for kind 9 or a Context for kind 17.
     */
    public final Object target;
    /**
     * Second argument of the selected helper, cast differently per case.
     */
    public final Object firstArg;
    /**
     * Third argument; kind 8 passes it on as a plain Object without a cast.
     */
    public final Object secondArg;

    /**
     * Parameters arrive as target, kind, then the operands, which differs from the field order, so
     * callers must pass the selector second.
     */
    public ActionRunner(final Object target, final int kind, final Object firstArg, final Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one helper runs per invocation.
        switch (kind) {
            case 0:
                com.applovin.impl.f4.f((com.applovin.impl.f4)target, (View)firstArg, (List)secondArg);
                return;
            case 1:
                com.applovin.impl.mediation.h.p((com.applovin.impl.mediation.h)target, (String)firstArg, (Runnable)secondArg);
                return;
            case 2:
                com.applovin.impl.mediation.h.c((com.applovin.impl.mediation.h)target, (com.applovin.impl.y2)firstArg, (Runnable)secondArg);
                return;
            case 3:
                com.inmobi.media.ja.a((com.inmobi.media.ja)target, (com.inmobi.media.la)firstArg, (Activity)secondArg);
                return;
            case 4:
                com.inmobi.media.ja.a((com.inmobi.media.ja)target, (com.inmobi.media.ci)firstArg, (Context)secondArg);
                return;
            case 5:
                com.applovin.impl.k7.b((com.applovin.impl.sdk.k)target, (String)firstArg, (com.applovin.impl.sdk.ad.b)secondArg);
                return;
            case 6:
                com.inmobi.media.l1.a((com.inmobi.media.l1)target, (Function0)firstArg, (Function1)secondArg);
                return;
            case 7:
                com.applovin.impl.l8.a((com.applovin.impl.l8)target, (com.applovin.impl.sdk.network.e)firstArg, (AppLovinPostbackListener)secondArg);
                return;
            case 8:
                // Only the first operand is cast here, to Long; the third goes through uncast, so
                // this helper takes an Object in that position.
                com.applovin.impl.sdk.n.a((com.applovin.impl.sdk.n)target, (Long)firstArg, secondArg);
                return;
            case 9:
                com.applovin.impl.o8.b((WebView)target, (String)firstArg, (com.applovin.impl.s4)secondArg);
                return;
            case 10:
                com.applovin.impl.p5.e((com.applovin.impl.p5)target, (com.applovin.impl.d5)firstArg, (com.applovin.impl.c5.a)secondArg);
                return;
            case 11:
                com.applovin.impl.s4.e((com.applovin.impl.s4)target, (Executor)firstArg, (com.applovin.impl.s4.b)secondArg);
                return;
            case 12:
                ((t13)target).a((HashMap)firstArg, (Context)secondArg);
                return;
            case 13:
                com.applovin.impl.t2.E((MaxAdReviewListener)target, (String)firstArg, (MaxAd)secondArg);
                return;
            case 14:
                com.inmobi.media.tj.a((com.inmobi.media.wj)target, (ImageView)firstArg, (Pair)secondArg);
                return;
            case 15:
                com.ironsource.sdk.controller.v.b((com.ironsource.sdk.controller.v)target, (Context)firstArg, (CountDownLatch)secondArg);
                return;
            case 16:
                com.inmobi.media.va.a((com.inmobi.media.ci)target, (com.inmobi.media.va)firstArg, (String)secondArg);
                return;
            case 17:
                com.ironsource.vb.d((Context)target, (LevelPlayInitRequest)firstArg, (LevelPlayInitListener)secondArg);
                return;
            case 18:
                com.ironsource.vb.b((com.ironsource.ne)target, (LevelPlayInitListener)firstArg, (com.ironsource.ne)secondArg);
                return;
            case 19:
                vb$a.b((LevelPlayInitListener)target, (com.ironsource.l5)firstArg, (com.ironsource.ne)secondArg);
                return;
            case 20:
                com.applovin.impl.w1.f((com.applovin.impl.w1)target, (com.applovin.impl.b)firstArg, (com.applovin.impl.s4)secondArg);
                return;
            case 21:
                com.ironsource.x2.K((com.ironsource.x2)target, (View)firstArg, (FrameLayout.LayoutParams)secondArg);
                return;
            case 22:
                com.inmobi.media.y3.a((com.inmobi.media.y3)target, (ViewGroup)firstArg, (com.inmobi.media.vo)secondArg);
                return;
        }
        // Reached for any kind outside 0 to 22, including negative values, so an unexpected
        // selector still invokes this helper instead of doing nothing.
        com.applovin.impl.z0.b((com.applovin.impl.z0)target, (com.applovin.impl.v0)firstArg, (Activity)secondArg);
    }
}
