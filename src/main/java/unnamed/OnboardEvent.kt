/*
 * Declares the sealed set of events that onboarding pages send to their activity. Because the set
 * is sealed, a when can cover it fully. ClickEvent carries page clicks, and two objects request
 * rating and finish.
 */
package unnamed

/**
 * What the onboarding pages tell their activity: the page clicks ([ClickEvent]), and the steps the
 * activity then takes (go to a page, ask for a rating, finish).
 */
sealed interface OnboardEvent

enum class ClickEvent : OnboardEvent {
    ONBOARD_ONE,
    ONBOARD_TWO,
    ONBOARD_THREE,
    ONBOARD_NATIVE_ONE,
    ONBOARD_NATIVE_TWO,
    ONBOARD_NATIVE_THREE,
    TO_STEP_TWO,
    TO_STEP_THREE,
    TO_HELP,
}

/** Ask for the in-app rating; onboarding ends once it is done. */
object RatingRequest : OnboardEvent

/** Leave onboarding. */
object FinishRequest : OnboardEvent
