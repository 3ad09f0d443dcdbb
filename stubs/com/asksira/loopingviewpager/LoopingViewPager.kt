// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (loopingviewpager library, not
// served): a ViewPager that reports its scroll progress to onIndicatorProgress and turns its pages
// on a timer between resumeAutoScroll and pauseAutoScroll.
package com.asksira.loopingviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var onIndicatorProgress: ((selectingPosition: Int, progress: Float) -> Unit)? = null

    var interval = 5000L

    val indicatorCount: Int
        get() = adapter?.count ?: 0

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val count = indicatorCount
            // After the last page this stub jumps back to the first, unlike LoopingViewPager,
            // which loops on without scrolling backwards.
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            autoScrollHandler.postDelayed(this, interval)
        }
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onIndicatorProgress?.invoke(position, positionOffset)
            }
        })
    }

    fun pauseAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    fun resumeAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, interval)
    }
}
