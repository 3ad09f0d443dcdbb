/*
 * Declares marker interfaces, one per screen or fragment, that a component can be cast to. They
 * have no members, so the cast only checks the type. The two injector interfaces each add one
 * inject method for their activity. ComponentBase lists every one of them, so a single component
 * object passes the cast from any screen. Because ComponentBase is abstract and leaves the inject
 * methods undefined, a concrete subclass must supply them.
 */
package unnamed

import co.solvaza.psremote.ui.language.SelectLanguageActivity
import co.solvaza.psremote.ui.splash.SplashActivity

/*
 * The screens' entry points into the graph: each screen casts its component to its own entry
 * point; [ComponentBase] implements them all.
 */
interface DSWeeklyEntryPoint
interface DarkBlueEntryPoint
interface Day1EntryPoint
interface LightBlueEntryPoint
interface LuckyEntryPoint
interface NovEntryPoint
interface SeptV1EntryPoint
interface SeptV2EntryPoint
interface SeptV3EntryPoint
interface ToggleEntryPoint
interface V3EntryPoint
interface V4EntryPoint
interface DiscoveryEntryPoint
interface HomeEntryPoint
interface ManageSubscriptionsEntryPoint
interface OnboardEntryPoint
interface OnboardNativeAdsEntryPoint
interface PlayEntryPoint
interface ProfileSettingEntryPoint
interface PsnLoginEntryPoint
interface ReceiveFreeVersionEntryPoint
interface RegisterEntryPoint
interface SelectFirmwareEntryPoint
interface SelectLanguageEntryPoint
interface SettingEntryPoint
interface SplashEntryPoint
interface StreamingSettingEntryPoint

/* The fragments' entry points (a fragment reads its activity's component). */
interface FragmentEntryPoint
interface RegisterFragmentComponent
interface OnboardNativeOneFragmentComponent
interface OnboardNativeTwoFragmentComponent
interface OnboardNativeThreeFragmentComponent
interface OnboardOneFragmentInjector
interface OnboardTwoFragmentInjector
interface OnboardThreeFragmentInjector
interface HelpUsGrowFragmentInjector
interface PsnExternalLoginFragment_GeneratedInjector

/**
 * The splash screen passes itself here to receive its dependencies; the concrete component must
 * implement this method.
 */
interface SplashActivity_GeneratedInjector {
    fun injectSplashActivity(activity: SplashActivity)
}

/**
 * Same contract as the splash injector, for the language selection screen.
 */
interface Hilt_SelectLanguageActivity_GeneratedInjector {
    fun injectSelectLanguageActivity(activity: SelectLanguageActivity)
}

/**
 * Adding a screen means adding its interface here too; otherwise that screen's cast of the
 * component fails at run time with ClassCastException.
 */
abstract class ComponentBase : DSWeeklyEntryPoint, DarkBlueEntryPoint, Day1EntryPoint, LightBlueEntryPoint,
    LuckyEntryPoint, NovEntryPoint, SeptV1EntryPoint, SeptV2EntryPoint, SeptV3EntryPoint, ToggleEntryPoint,
    V3EntryPoint, V4EntryPoint, DiscoveryEntryPoint, HomeEntryPoint, ManageSubscriptionsEntryPoint,
    OnboardEntryPoint, OnboardNativeAdsEntryPoint, PlayEntryPoint, ProfileSettingEntryPoint, PsnLoginEntryPoint,
    ReceiveFreeVersionEntryPoint, RegisterEntryPoint, SelectFirmwareEntryPoint, SelectLanguageEntryPoint,
    SettingEntryPoint, SplashEntryPoint, StreamingSettingEntryPoint, SplashActivity_GeneratedInjector,
    Hilt_SelectLanguageActivity_GeneratedInjector, FragmentEntryPoint, RegisterFragmentComponent,
    OnboardNativeOneFragmentComponent, OnboardNativeTwoFragmentComponent, OnboardNativeThreeFragmentComponent,
    OnboardOneFragmentInjector, OnboardTwoFragmentInjector, OnboardThreeFragmentInjector, HelpUsGrowFragmentInjector,
    PsnExternalLoginFragment_GeneratedInjector
