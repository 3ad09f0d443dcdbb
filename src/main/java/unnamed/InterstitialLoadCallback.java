/*
 * Subclass of InterstitialAdLoadCallback that adds nothing, so every callback keeps the base
 * behaviour.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
}
