/*
 * Text views that load a bundled font in the shared base's init block and set it as the typeface,
 * so a layout that uses one of the subclasses gets that font with no extra attribute. Each
 * subclass only fixes which font resource it passes to the base. The family in the class name does
 * not change the font, because every subclass passes one of three resources: font_w400, font_w500
 * or font_w700.
 */
package co.solvaza.psremote.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import co.solvaza.psremote.R

/**
 * A text view drawn in one of the app's bundled fonts; each named family and weight below is one
 * of these with its font.
 */
open class FontTextView(context: Context, attrs: AttributeSet?, fontRes: Int) :
    AppCompatTextView(context, attrs) {
    /**
     * Kotlin runs this after the AppCompatTextView constructor has applied the XML attributes, so
     * this typeface replaces any typeface the layout's attributes set.
     */
    init {
        typeface = ResourcesCompat.getFont(context, fontRes)
    }
}

class RobotoW400TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w400)

class RobotoW500TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w500)

class RobotoW700TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)

class LatoW400TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w400)

class LatoW700TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)

class GiloryW500TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w500)

class GiloryW700TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)

class SFW400TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w400)

class SFW500TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w500)

/**
 * Passes the 700-weight resource, the same one the W700 classes pass.
 */
class SFW600TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)

class PrSansW400TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w400)

class PrSansW700TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)

class PlayW700TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FontTextView(context, attrs, R.font.font_w700)
