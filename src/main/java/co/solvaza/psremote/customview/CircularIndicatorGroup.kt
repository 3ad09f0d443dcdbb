package co.solvaza.psremote.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of round page indicators on the onboarding steps; the dots are its children.
 */
class CircularIndicatorGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
