/*
 * Turns onboarding events into screen changes. With kind 0 it navigates the activity's nav host to
 * step two, step three or help, starts the rating flow, or finishes onboarding; with any other
 * kind it acts as the rating callback and finishes onboarding. The kind-0 handler creates the
 * kind-1 handler itself, so finishing after a rating request always goes through the second
 * branch.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import co.solvaza.psremote.ui.onboard.OnboardActivity

class OnboardNavHandler(val activity: OnboardActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (this.kind) {
            0 -> {
                val eventType = o as OnboardEvent
                // Click events are matched by equality and request events by type; an event that
                // matches none of them is ignored, and the handler still returns Unit.
                if (eventType == ClickEvent.TO_STEP_TWO) {
                    val frag = Navigation.findNavController(this.activity, ViewIds2.fragNavHost)
                    if (frag != null) {
                        frag.navigate(ActionOnlyNavDirections(ViewIds2.action_navigate_to_two_onboard))
                    }
                } else if (eventType == ClickEvent.TO_STEP_THREE) {
                    val frag = Navigation.findNavController(this.activity, ViewIds2.fragNavHost)
                    if (frag != null) {
                        frag.navigate(ActionOnlyNavDirections(ViewIds2.action_navigate_to_three_onboard))
                    }
                } else if (eventType == ClickEvent.TO_HELP) {
                    val frag = Navigation.findNavController(this.activity, ViewIds2.fragNavHost)
                    if (frag != null) {
                        frag.navigate(ActionOnlyNavDirections(ViewIds2.action_navigate_to_help_onboard))
                    }
                } else if (eventType is RatingRequest) {
                    val ratingManager = activity.remoteConfig
                    ratingManager.showRating(activity, OnboardNavHandler(activity, 1))
                } else if (eventType is FinishRequest) {
                    this.activity.finishOnboarding()
                }

                return Unit
            }

            else -> {
                val result = o as Result<*>
                // Onboarding finishes whatever the rating outcome was, success or failure.
                this.activity.finishOnboarding()
                return Unit
            }
        }
    }
}
