/*
 * Factory that reports no subtitle support: supportsFormat is false for every format, createParser
 * throws IllegalStateException, tagUtils is null, and formatSupport answers 1 for any format.
 * parseValue maps an integer to a constant depending on kind, and fromValue maps an integer to a
 * SubtitleAlignment.
 */
package unnamed

import dramerex.dv0
import dramerex.lb2
import android.app.Activity
import androidx.media3.common.Format
import java.lang.ref.WeakReference
import kotlin.coroutines.g

class UnsupportedSubtitleParserFactory : SubtitleParserFactory, FormatSupport, SubtitleDecoderFactory, g, FactoryMetadata {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(activity: Activity) {
        kind = 7
        WeakReference(activity)
    }

    override fun parseValue(i: Int): Any {
        // Kind 9 maps i through lb2.a, falling back to USER_POPULATION_UNSPECIFIED when that
        // yields null; any other kind returns TAG_UNKNOWN for 0 and UNRECOGNIZED for every other
        // value.
        when (kind) {
            9 -> {
                val population = lb2.a(i)
                return population ?: lb2.USER_POPULATION_UNSPECIFIED
            }
            else -> {
                val tag = if (i != 0) null else dv0.TAG_UNKNOWN
                return tag ?: dv0.UNRECOGNIZED
            }
        }
    }

    override fun formatSupport(format: Format): Int {
        return 1
    }

    override fun tagUtils(): TagUtils? {
        return null
    }

    override fun supportsFormat(format: Format): Boolean {
        return false
    }

    override fun shutdown() {
        throw NullPointerException()
    }

    override fun createParser(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        when (kind) {
            2 -> try {
                throw NullPointerException()
            } finally {
            }
            else -> {}
        }
    }

    companion object {
        fun fromValue(i: Int): SubtitleAlignment {
            // A value no entry declares falls back to TOP_LEFT; if several entries share a value,
            // the first declared one wins.
            val match = SubtitleAlignment.entries.find { it.value == i }
            return match ?: SubtitleAlignment.TOP_LEFT
        }
    }
}
