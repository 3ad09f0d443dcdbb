/*
 * Sets up one activity when its context becomes available, with kind choosing both the activity
 * class and the work to do. Kind 0 connects the AppCompat delegate and restores its saved state.
 * Every other kind casts the activity to one screen class, marks it injected, and copies objects
 * from providers into its fields. Those providers are reached through the component that
 * generatedComponent() returns. The activity's injected flag is the only state shared with it, and
 * it limits the field setup to one run per activity instance.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import co.solvaza.psremote.ui.discovery.DiscoveryActivity;
import co.solvaza.psremote.ui.freeversion.ReceiveFreeVersionActivity;
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreDarkBlueActivity;
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreLightBlueActivity;
import co.solvaza.psremote.ui.home.HomeActivity;
import co.solvaza.psremote.ui.language.SelectLanguageActivity;
import co.solvaza.psremote.ui.onboard.OnboardActivity;
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeAdsActivity;
import co.solvaza.psremote.ui.play.PlayActivity;
import co.solvaza.psremote.ui.profile.ProfileSettingActivity;
import co.solvaza.psremote.ui.psnlogin.PsnLoginActivity;
import co.solvaza.psremote.ui.registerdevice.RegisterActivity;
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity;
import co.solvaza.psremote.ui.setting.SettingActivity;
import co.solvaza.psremote.ui.setting.subscription.ManageSubscriptionsActivity;
import co.solvaza.psremote.ui.splash.SplashActivity;
import co.solvaza.psremote.ui.store.DirectStoreDay1Activity;
import co.solvaza.psremote.ui.store.DirectStoreLuckyActivity;
import co.solvaza.psremote.ui.store.dsweekly.DSWeeklyActivity;
import co.solvaza.psremote.ui.store.nov.DirectStoreNovView;
import co.solvaza.psremote.ui.store.sept.DirectStoreSeptV1View;
import co.solvaza.psremote.ui.store.sept.DirectStoreSeptV2View;
import co.solvaza.psremote.ui.store.sept.DirectStoreSeptV3View;
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity;
import co.solvaza.psremote.ui.store.v3.DirectStoreV3Activity;
import co.solvaza.psremote.ui.store.v4.DirectStoreV4Activity;
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity;

/**
 * A single listener class serves many activities by switching on kind. Both fields are fixed at
 * construction, so one instance always performs the same branch.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Selects the branch in onContextAvailable: 0 for the AppCompat delegate setup, 1 to 26 for
     * specific screens, and any other value for StreamingSettingActivity. Kind must match the
     * runtime class of activity, because each branch casts without checking. A mismatch throws
     * ClassCastException when the callback runs, not at construction.
     */
    public final int kind;
    /**
     * The activity whose fields are filled in; each branch casts it to the screen class that kind
     * names.
     */
    public final AppCompatActivity activity;

    /**
     * Both arguments are stored as given and nothing is checked here, so a wrong kind or a null
     * activity fails only when onContextAvailable runs.
     */
    public ActivityInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The context argument is never read; every branch works from the stored activity instead.
     * Each case ends in return, so no case falls through into the next.
     */
    @Override
    public final void onContextAvailable(final Context context) {
        switch (this.kind) {
            // Kind 0 is the AppCompat path. It has no injected flag guarding it, so it repeats its
            // work each time the callback is invoked.
            case 0: {
                AppCompatDelegate delegate = this.activity.getDelegate();
                // The view factory is installed before the delegate's onCreate so that AppCompat's
                // inflater factory is in place before the activity's layout is inflated. Views
                // inflated before this point would not pass through it.
                delegate.installViewFactory();
                // The delegate's saved state is kept in the SavedStateRegistry under the
                // "androidx:appcompat" key. Consuming a key hands its bundle out once and removes
                // it, so a second call for the same key yields null, as does a first launch with
                // nothing saved.
                Bundle state = this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // A null bundle is a normal input here and tells the delegate it is starting
                // fresh.
                delegate.onCreate(state);
                return;
            }
            // Kind 1, DSWeeklyActivity: receives the billing client manager and the ads manager.
            case 1: {
                DSWeeklyActivity target = (DSWeeklyActivity) this.activity;
                // Every injecting branch starts with this guard. An activity already marked
                // injected is left untouched, so repeated callbacks never overwrite fields that
                // were set before.
                if (target.injected) return;
                // The flag is set before any provider is queried. If a provider throws partway
                // through, a later callback still returns at the guard and does not retry, leaving
                // the remaining fields unset.
                target.injected = true;
                // generatedComponent() returns the activity's component object. It is cast first
                // to this screen's entry point type and then to ComponentFactory, whose component
                // field holds the providers. The object must implement both types or a cast
                // throws.
                DSWeeklyEntryPoint entryPoint = (DSWeeklyEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                // Each field is filled by calling get() on the matching provider. Whether two
                // get() calls return the same instance depends on that provider's scope, which is
                // set outside this class.
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                return;
            }
            // Kind 2, DirectStoreDarkBlueActivity: the billing client manager, the ads manager and
            // freeVersionManager are stored on the activity.
            case 2: {
                DirectStoreDarkBlueActivity target = (DirectStoreDarkBlueActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                DarkBlueEntryPoint entryPoint = (DarkBlueEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.freeVersionManager = (FreeVersionManager) component.freeVersionManagerProvider.get();
                return;
            }
            // Kind 3, DirectStoreDay1Activity: the billing client manager, the ads manager and
            // deviceStore.
            case 3: {
                DirectStoreDay1Activity target = (DirectStoreDay1Activity) this.activity;
                if (target.injected) return;
                target.injected = true;
                Day1EntryPoint entryPoint = (Day1EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                target.deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                return;
            }
            // Kind 4, DirectStoreLightBlueActivity: fills the same three fields as kind 2, from
            // the same providers.
            case 4: {
                DirectStoreLightBlueActivity target = (DirectStoreLightBlueActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                LightBlueEntryPoint entryPoint = (LightBlueEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.freeVersionManager = (FreeVersionManager) component.freeVersionManagerProvider.get();
                return;
            }
            // Kind 5, DirectStoreLuckyActivity: deviceStore, the billing client manager and the
            // ads manager.
            case 5: {
                DirectStoreLuckyActivity target = (DirectStoreLuckyActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                LuckyEntryPoint entryPoint = (LuckyEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                return;
            }
            // Kind 6, DirectStoreNovView: the DeviceStore provider fills the field named
            // purchaseHandler, alongside the billing client manager and the ads manager.
            case 6: {
                DirectStoreNovView target = (DirectStoreNovView) this.activity;
                if (target.injected) return;
                target.injected = true;
                NovEntryPoint entryPoint = (NovEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                target.purchaseHandler = (DeviceStore) component.deviceStoreProvider.get();
                return;
            }
            // Kind 7, DirectStoreSeptV1View: only billingClientManager and adsManager are set on
            // the activity.
            case 7: {
                DirectStoreSeptV1View target = (DirectStoreSeptV1View) this.activity;
                if (target.injected) return;
                target.injected = true;
                SeptV1EntryPoint entryPoint = (SeptV1EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 8, DirectStoreSeptV2View: sets the same two fields as kind 7.
            case 8: {
                DirectStoreSeptV2View target = (DirectStoreSeptV2View) this.activity;
                if (target.injected) return;
                target.injected = true;
                SeptV2EntryPoint entryPoint = (SeptV2EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 9, DirectStoreSeptV3View: sets the same two fields as kind 7.
            case 9: {
                DirectStoreSeptV3View target = (DirectStoreSeptV3View) this.activity;
                if (target.injected) return;
                target.injected = true;
                SeptV3EntryPoint entryPoint = (SeptV3EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 10, DirectStoreToggleActivity: only billingClientManager is set; no ads manager
            // field is filled for this screen.
            case 10: {
                DirectStoreToggleActivity target = (DirectStoreToggleActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                ToggleEntryPoint entryPoint = (ToggleEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 11, DirectStoreV3Activity: billingClientManager and adsManager.
            case 11: {
                DirectStoreV3Activity target = (DirectStoreV3Activity) this.activity;
                if (target.injected) return;
                target.injected = true;
                V3EntryPoint entryPoint = (V3EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 12, DirectStoreV4Activity: sets the same two fields as kind 11.
            case 12: {
                DirectStoreV4Activity target = (DirectStoreV4Activity) this.activity;
                if (target.injected) return;
                target.injected = true;
                V4EntryPoint entryPoint = (V4EntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 13, DiscoveryActivity: fills billing and ads managers, quotaManager from the
            // ThemeProvider provider, userRepository, timeManage, psAdsManager and appPreferences.
            case 13: {
                DiscoveryActivity target = (DiscoveryActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                DiscoveryEntryPoint entryPoint = (DiscoveryEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                // userRepository is obtained from component.newUnscopedDependency() rather than
                // from a provider field. The kinds that follow which set userRepository obtain it
                // the same way.
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                // psAdsManager and adsManager both come from adsManagerProvider. They refer to one
                // object only if that provider returns the same instance on every get().
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.appPreferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 14, HomeActivity: like kind 13, but the ads manager goes to adManager and the
            // preferences go to preferences. It also receives ratingManager.
            case 14: {
                HomeActivity target = (HomeActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                HomeEntryPoint entryPoint = (HomeEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                // The RemoteConfig2 provider fills the field named ratingManager.
                target.ratingManager = (RemoteConfig2) component.remoteConfigProvider.get();
                target.preferences = (AppPreferences) component.appPreferencesProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) component.analyticsTrackerProvider.get();
                return;
            }
            // Kind 15, ManageSubscriptionsActivity: billingClientManager is the only field stored.
            case 15: {
                ManageSubscriptionsActivity target = (ManageSubscriptionsActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                ManageSubscriptionsEntryPoint entryPoint = (ManageSubscriptionsEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                AdsManager adsManager = (AdsManager) component.adsManagerProvider.get();
                return;
            }
            // Kind 16, OnboardActivity: adsManager, billingClientManager, appPreferences and
            // remoteConfig.
            case 16: {
                OnboardActivity target = (OnboardActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                OnboardEntryPoint entryPoint = (OnboardEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.appPreferences = (AppPreferences) component.appPreferencesProvider.get();
                AdsManager adsManager = (AdsManager) component.adsManagerProvider.get();
                target.remoteConfig = (RemoteConfig2) component.remoteConfigProvider.get();
                return;
            }
            // Kind 17, OnboardNativeAdsActivity: fills the same fields as kind 16, plus
            // screenAdsManager from the same ads provider as adsManager.
            case 17: {
                OnboardNativeAdsActivity target = (OnboardNativeAdsActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                OnboardNativeAdsEntryPoint entryPoint = (OnboardNativeAdsEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.appPreferences = (AppPreferences) component.appPreferencesProvider.get();
                target.screenAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.remoteConfig = (RemoteConfig2) component.remoteConfigProvider.get();
                return;
            }
            // Kind 18, PlayActivity: besides the provider-backed fields, it receives a
            // viewModelFactory built right here.
            case 18: {
                PlayActivity target = (PlayActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                PlayEntryPoint entryPoint = (PlayEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                // A new PlayViewModelFactory is created on each injection, from the Application
                // that ActivityOwnerHelper.provideApplication derives from component.appContext.
                // Because it does not come from a provider, each PlayActivity instance gets its
                // own factory.
                target.viewModelFactory = new PlayViewModelFactory(ActivityOwnerHelper.provideApplication(component.appContext));
                target.preferences = (AppPreferences) component.appPreferencesProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                return;
            }
            // Kind 19, ProfileSettingActivity: fills the same fields as kind 13 except adsManager,
            // and the preferences go to the field named preferences instead of appPreferences.
            case 19: {
                ProfileSettingActivity target = (ProfileSettingActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                ProfileSettingEntryPoint entryPoint = (ProfileSettingEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                AdsManager adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.preferences = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 20, PsnLoginActivity: billingClientManager, psAdsManager, quotaManager,
            // userRepository and timeManage. The AppPreferences provider fills the field named
            // configStore.
            case 20: {
                PsnLoginActivity target = (PsnLoginActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                PsnLoginEntryPoint entryPoint = (PsnLoginEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                AdsManager adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.configStore = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 21, ReceiveFreeVersionActivity: only billingClientManager is set, read through
            // the component without a local variable.
            case 21: {
                ReceiveFreeVersionActivity target = (ReceiveFreeVersionActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                ReceiveFreeVersionEntryPoint entryPoint = (ReceiveFreeVersionEntryPoint) target.generatedComponent();
                target.billingClientManager = (BillingClientManager) ((ComponentFactory) entryPoint).component.billingClientManagerProvider.get();
                return;
            }
            // Kind 22, RegisterActivity: fills the same fields as kind 20, except that the
            // AppPreferences provider fills the field named viewModel.
            case 22: {
                RegisterActivity target = (RegisterActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                RegisterEntryPoint entryPoint = (RegisterEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                AdsManager adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) component.analyticsTrackerProvider.get();
                target.viewModel = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Kind 23, SelectFirmwareActivity: billingClientManager, adsManager, quotaManager,
            // userRepository, timeManage and psAdsManager.
            case 23: {
                SelectFirmwareActivity target = (SelectFirmwareActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                SelectFirmwareEntryPoint entryPoint = (SelectFirmwareEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                return;
            }
            // Kind 24, SelectLanguageActivity: adsManager and billingClientManager.
            case 24: {
                SelectLanguageActivity target = (SelectLanguageActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                SelectLanguageEntryPoint entryPoint = (SelectLanguageEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                return;
            }
            // Kind 25, SettingActivity: adsManager, billingClientManager, and timeManager from the
            // TimeManager provider.
            case 25: {
                SettingActivity target = (SettingActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                SettingEntryPoint entryPoint = (SettingEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.timeManager = (TimeManager) component.timeManagerProvider.get();
                return;
            }
            // Kind 26, SplashActivity: adsManager, billingClientManager and appPreference.
            case 26: {
                SplashActivity target = (SplashActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                SplashEntryPoint entryPoint = (SplashEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.appPreference = (AppPreferences) component.appPreferencesProvider.get();
                return;
            }
            // Every kind outside 0 to 26, negatives included, lands here and is treated as
            // StreamingSettingActivity. For example, kind 27 or kind -1 casts the activity to that
            // class and throws ClassCastException for any other screen. It fills the same fields
            // as kind 23.
            default: {
                StreamingSettingActivity target = (StreamingSettingActivity) this.activity;
                if (target.injected) return;
                target.injected = true;
                StreamingSettingEntryPoint entryPoint = (StreamingSettingEntryPoint) target.generatedComponent();
                ComponentHolder component = ((ComponentFactory) entryPoint).component;
                target.billingClientManager = (BillingClientManager) component.billingClientManagerProvider.get();
                target.adsManager = (AdsManager) component.adsManagerProvider.get();
                DiscoveryManager purchaseManager = (DiscoveryManager) component.purchaseManagerProvider.get();
                target.quotaManager = (ThemeProvider) component.themeProviderProvider.get();
                target.userRepository = component.newUnscopedDependency();
                target.timeManage = (TimeManager) component.timeManagerProvider.get();
                DeviceStore deviceStore = (DeviceStore) component.deviceStoreProvider.get();
                UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
                target.psAdsManager = (AdsManager) component.adsManagerProvider.get();
                return;
            }
        }
    }
}
