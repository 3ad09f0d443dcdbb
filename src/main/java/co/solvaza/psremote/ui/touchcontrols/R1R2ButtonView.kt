/*
 * Holds the R1 and R2 buttons in one view and reports each press through one callback, tagged with
 * R1R2Button. The layout is inflated in init, and the inner buttons are wired in onFinishInflate.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.LayoutR1r2ButtonViewBinding
import unnamed.R1R2Button

@Suppress("MemberVisibilityCanBePrivate")
internal class R1R2ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutR1r2ButtonViewBinding

    /**
     * Null until set; presses before that are dropped.
     */
    var buttonPressedCallback: ((Boolean, R1R2Button) -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(
            R.layout.layout_r1r2_button_view, this, false
        )
        this.addView(view)
        this.binding = LayoutR1r2ButtonViewBinding.bind(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The callback is looked up on each press, so a later assignment is picked up.
        this.binding.r2Button.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, R1R2Button.R2) }
        this.binding.r1Button.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, R1R2Button.R1) }
    }

}
