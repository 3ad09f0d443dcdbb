/*
 * Exposes raw resource ids as static Java fields, so Java callers read them directly.
 */
package unnamed

import co.solvaza.psremote.R

/**
 * The raw videos that play where an ad placement's screen shows one (splash, direct store).
 */
object AdPlacement {
    @JvmField
    val splash_screen = R.raw.splash_screen

    @JvmField
    val direct_store = R.raw.direct_store
}
