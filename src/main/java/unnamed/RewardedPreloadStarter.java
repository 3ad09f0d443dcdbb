/*
 * Function0 lambda that starts rewarded ad preloading for the ad unit named in its settings.
 * invoke builds an AdRequest for that ad unit and wraps it, with the settings' buffer size, in a
 * PreloadConfiguration. It passes both to RewardedAdPreloader.start along with a
 * PreloadCallbackProxy over the same settings, then returns Unit.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedPreloadStarter extends AbstractLambda implements Function0 {
    public final RewardedPreloadSettings subject;

    public RewardedPreloadStarter(RewardedPreloadSettings settings) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        subject = settings;
    }

    @Override
    public final Object invoke() {
        RewardedPreloadSettings subject = this.subject;
        AdRequest adRequest = new AdRequest.Builder(subject.adUnitId).build();
        PreloadConfiguration preloadConfiguration = new PreloadConfiguration(adRequest, Integer.valueOf(subject.bufferSize));
        PreloadCallbackProxy callback = new PreloadCallbackProxy(subject, 8);

        RewardedAdPreloader.Companion.start(subject.adUnitId, preloadConfiguration, callback);
        return Unit.INSTANCE;
    }
}
