/*
 * Forwards a view's touch events to one of several handlers chosen by mode, casting target to the
 * type that handler needs; a target that does not match its mode throws ClassCastException.
 */
package unnamed

import dramerex.f00
import dramerex.sw2

import android.view.MotionEvent
import android.view.View

import com.google.android.material.search.SearchView
import com.unity3d.ads.adplayer.AndroidWebViewContainer

class TouchListenerAdapter(private val target: Any?, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, v, event)
            1 -> return TouchTarget.handleTouch(target as TouchTarget, v, event)
            2 -> return SearchView.c(target as SearchView, v, event)
            3 -> return f00.a(target as sw2, v, event)
            else -> {
                // Any other mode feeds the event to the dispatcher's detector when one exists and
                // consumes only move events; a null event throws here.
                val dispatcher = target as TouchDispatcher?
                if (dispatcher != null) {
                    dispatcher.detector.onTouchEvent(event!!)
                }
                return event!!.action == MotionEvent.ACTION_MOVE
            }
        }
    }
}
