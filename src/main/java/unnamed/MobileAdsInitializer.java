/*
 * Coroutine block that starts mobile ads SDK initialisation with the setup's application id and
 * context. It passes an AdsInitListener built from the setup and the calling scope.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MobileAdsInitializer extends SuspendBlock implements Function2 {

  public final MobileAdsSetup initializer;

  public MobileAdsInitializer(MobileAdsSetup initializer, Continuation3 continuation) {
    // Arity 2: the receiver scope and the continuation.
    super(2, continuation);
    this.initializer = initializer;
  }

  @Override
  public final Continuation3 create(Object value, Continuation3 continuation) {
    MobileAdsInitializer instance = new MobileAdsInitializer(initializer, continuation);
    // The receiver scope is kept in value so that invokeSuspend can hand it to the listener.
    instance.value = value;
    return instance;
  }

  @Override
  public final Object invoke(Object instance, Object obj) {
    // Each call runs a fresh instance, so separate runs do not share value.
    return ((MobileAdsInitializer) create((CoroutineScope2) instance, (Continuation3) obj)).invokeSuspend(Unit.INSTANCE);
  }

  public Object value;

  @Override
  public final Object invokeSuspend(Object obj) {
    // If the block is resumed with a failure result, it rethrows that failure before any
    // initialisation.
    ResultKt.throwOnFailure(obj);
    CoroutineScope2 scope = (CoroutineScope2) this.value;
    MobileAds.Companion companion = MobileAds.Companion;
    MobileAdsSetup initializer = this.initializer;
    InitializationConfig build = new InitializationConfig.Builder(
        initializer.applicationId).build();
    AdsInitListener listener = new AdsInitListener(initializer, scope);
    companion.initialize(initializer.context, build, listener);

    return Unit.INSTANCE;
  }

}
