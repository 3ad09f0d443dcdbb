package unnamed

import android.text.Html
import android.text.Spanned

/** Styled text from an HTML string. */
object HtmlConverter {
    @JvmStatic
    fun fromHtml(html: String, flags: Int): Spanned = Html.fromHtml(html, flags)
}
