package unnamed;

import android.app.Activity;

import co.solvaza.psremote.ui.language.SelectLanguageActivity;
import co.solvaza.psremote.ui.splash.SplashActivity;

/**
 * The component of one screen: reads its dependencies from the application's
 * {@link ComponentHolder}. The screens' {@link ActivityInjector} reads {@link #component}.
 */
public final class ComponentFactory extends ComponentBase {

  public final ComponentHolder component;

  public final Activity activity;

  public final ComponentFactory self;

  public ComponentFactory(ComponentHolder component, Activity activity) {
    this.self = this;
    this.component = component;
    this.activity = activity;
  }

  /** Splash receives ads, billing and preferences (its parent guards against a second call). */
  @Override
  public void injectSplashActivity(SplashActivity target) {
    target.adsManager = (AdsManager) component.adsManagerProvider.get();
    target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
    target.appPreference = (AppPreferences) component.appPreferencesProvider.get();
  }

  /** Language selection needs only ads and billing. */
  @Override
  public void injectSelectLanguageActivity(SelectLanguageActivity target) {
    target.adsManager = (AdsManager) component.adsManagerProvider.get();
    target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
  }
}
