/*
 * Holds one ad object and a fixed index, and implements Producer so that apply sends its argument
 * to one of the static helpers on b, with the ad as the first parameter. The index is set once in
 * the constructor, so each instance always calls the same helper. The constructor must receive an
 * index that matches the argument type the chosen helper expects.
 */
package unnamed;

import org.json.JSONArray;

public final class AdCallbackMapper implements Producer {
    /**
     * Chooses the helper on every apply call. It never changes after construction.
     */
    public final int index;
    public final com.applovin.impl.sdk.ad.b ad;
    public AdCallbackMapper(com.applovin.impl.sdk.ad.b ad, int index) {
        this.index = index;
        this.ad = ad;
    }
    @Override
    public final Object apply(Object arg) {
        int i = this.index;
        com.applovin.impl.sdk.ad.b ad = this.ad;
        // Indices 0 to 11 each pick their own helper. Any other value, including negatives and 12
        // or more, falls through to C.
        switch (i) {
            case 0:
                return com.applovin.impl.sdk.ad.b.L(ad, (com.applovin.impl.h5) arg);
            case 1:
                return com.applovin.impl.sdk.ad.b.y(ad, (com.applovin.impl.h5) arg);
            case 2:
                return com.applovin.impl.sdk.ad.b.c(ad, (com.applovin.impl.h5) arg);
            case 3:
                return com.applovin.impl.sdk.ad.b.M(ad, (com.applovin.impl.h5) arg);
            case 4:
                return com.applovin.impl.sdk.ad.b.w(ad, (com.applovin.impl.h5) arg);
            case 5:
                return com.applovin.impl.sdk.ad.b.G(ad, (com.applovin.impl.h5) arg);
            case 6:
                return com.applovin.impl.sdk.ad.b.K(ad, (com.applovin.impl.h5) arg);
            case 7:
                return com.applovin.impl.sdk.ad.b.H(ad, (com.applovin.impl.h5) arg);
            case 8:
                return com.applovin.impl.sdk.ad.b.F(ad, (com.applovin.impl.h5) arg);
            case 9:
                return com.applovin.impl.sdk.ad.b.E(ad, (com.applovin.impl.h5) arg);
            case 10:
                // Only index 10 casts the argument to JSONArray; every other index casts to h5. A
                // mismatched argument throws ClassCastException before any helper runs.
                return com.applovin.impl.sdk.ad.b.B(ad, (JSONArray) arg);
            case 11:
                return com.applovin.impl.sdk.ad.b.A(ad, (com.applovin.impl.h5) arg);
            default:
                return com.applovin.impl.sdk.ad.b.C(ad, (com.applovin.impl.h5) arg);
        }
    }
}
