/*
 * The two fade animation ids as @JvmField fields, so Java reads them as plain static fields.
 */
package unnamed

import co.solvaza.psremote.R

/**
 * Fade animations used when onboarding hands over to the next screen.
 */
object BalloonAnimations {
    @JvmField
    val fade_in_balloon_library = R.anim.fade_in_balloon_library

    @JvmField
    val fade_out_balloon_library = R.anim.fade_out_balloon_library
}
