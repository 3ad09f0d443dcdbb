/*
 * A clickable text span that runs its callback on click and draws its text underlined in a fixed
 * color, set after the default link styling.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlinedClickableSpan(
    @JvmField val callback: () -> Any?,
    @JvmField val color: Int,
) : ClickableSpan() {
    override fun onClick(textView: View) {
        callback.invoke()
    }

    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = true
        drawState.color = color
    }
}
