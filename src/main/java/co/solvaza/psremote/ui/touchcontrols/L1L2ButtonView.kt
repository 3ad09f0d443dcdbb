/*
 * Holds the L1 and L2 buttons in one view and reports each press through one callback, tagged with
 * L1L2Button. The layout is inflated in init, and the inner buttons are wired in onFinishInflate.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.LayoutL1l2ButtonViewBinding
import unnamed.L1L2Button

@Suppress("MemberVisibilityCanBePrivate")
internal class L1L2ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutL1l2ButtonViewBinding

    /**
     * Null until set; presses before that are dropped.
     */
    var buttonPressedCallback: ((Boolean, L1L2Button) -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(
            R.layout.layout_l1l2_button_view, this, false
        )
        this.addView(view)
        this.binding = LayoutL1l2ButtonViewBinding.bind(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The callback is looked up on each press, so a later assignment is picked up.
        this.binding.l2Button.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, L1L2Button.L2) }
        this.binding.l1Button.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, L1L2Button.L1) }
    }

}
