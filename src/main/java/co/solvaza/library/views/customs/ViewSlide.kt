package co.solvaza.library.views.customs

import android.view.View

/**
 * Shows the view by sliding it up from one own height below its place.
 */
fun View.slideUp() {
    visibility = View.VISIBLE
    translationY = height.toFloat()
    animate().translationY(0f).setDuration(300L).start()
}
