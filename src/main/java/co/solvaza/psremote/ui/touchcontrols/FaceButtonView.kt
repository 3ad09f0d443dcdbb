/*
 * Hosts the four face buttons in one view and reports each press through a single callback, tagged
 * with the FaceButton that was pressed. The layout is inflated into this view, and the inner
 * buttons are wired once the view has finished inflating.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.LayoutFaceButtonViewBinding
import unnamed.FaceButton

@Suppress("MemberVisibilityCanBePrivate")
internal class FaceButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFaceButtonViewBinding

    /**
     * Null until the owner sets it; presses made before that are dropped.
     */
    var buttonPressedCallback: ((Boolean, FaceButton) -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(
            R.layout.layout_face_button_view,
            this,
            false,
        )
        // Inflated with attachToRoot false and then added, so the binding's root is the inner
        // view.
        this.addView(view)
        this.binding = LayoutFaceButtonViewBinding.bind(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each lambda reads buttonPressedCallback at press time, so a callback assigned later
        // still takes effect.
        binding.boxButton.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, FaceButton.SQUARE) }
        binding.pyramidButton.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, FaceButton.TRIANGLE) }
        binding.moonButton.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, FaceButton.CIRCLE) }
        binding.crossButton.setButtonPressedCallback { pressed -> buttonPressedCallback?.invoke(pressed, FaceButton.CROSS) }
    }
}
