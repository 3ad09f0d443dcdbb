/*
 * Exposes two R.anim ids as JVM static fields for Java callers.
 */
package unnamed

import co.solvaza.psremote.R

/**
 * View animations of the onboarding pages' ad slot.
 */
object ViewAnimations {
    @JvmField
    val slide_down_fade_out = R.anim.slide_down_fade_out

    @JvmField
    val slide_up_fade_in = R.anim.slide_up_fade_in
}
