/*
 * Each alignment is a singleton, so callers can compare by identity; toString gives its name.
 */
package unnamed

/**
 * Where Home places its native ad (remote config home_native_ad_position): off (AdAlignmentSet),
 * center or bottom.
 */
abstract class AdAlignment

object CenterAlignment : AdAlignment() {
    override fun toString(): String = "Center"
}

object BottomAlignment : AdAlignment() {
    override fun toString(): String = "Bottom"
}
