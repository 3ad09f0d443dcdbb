/*
 * Turns onboarding page events into steps of the native-ads activity. A rating request creates a
 * second instance of kind 1 as the rating callback, and that instance only moves to the next
 * screen.
 */
package unnamed

import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeAdsActivity

/**
 * Kind 0 handles the onboarding steps of the native-ads onboarding; any other kind is the rating
 * callback and leaves onboarding whatever the result.
 */
class OnboardActivityCallbacks(val activity: OnboardNativeAdsActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        if (kind != 0) {
            activity.openNextScreen()
            return Unit
        }
        // A value that is not an OnboardEvent throws ClassCastException. Unlisted ClickEvent
        // values do nothing.
        when (o as OnboardEvent) {
            ClickEvent.TO_STEP_TWO -> activity.navigate(ViewIds2.action_navigate_to_two_onboard)
            ClickEvent.TO_STEP_THREE -> activity.navigate(ViewIds2.action_navigate_to_three_onboard)
            RatingRequest -> activity.remoteConfig.showRating(activity, OnboardActivityCallbacks(activity, 1))
            FinishRequest -> activity.openNextScreen()
            else -> {}
        }
        return Unit
    }
}
