// Stand-in for media3-ui's generated R (media3-ui is not on the class path): only the resources the
// library kinds 7 and 10 of the merged unnamed.ClickDispatcher name. No media3 view exists here, so
// these ids match no view of the app.
package androidx.media3.ui

object R {
    object string {
        /**
         * Every id here is 0, while a generated R gives each resource its own nonzero id.
         */
        @JvmField val exo_track_selection_auto = 0
    }
    object id {
        @JvmField val exo_overflow_show = 0
        @JvmField val exo_overflow_hide = 0
    }
}
