/*
 * Keeps two untyped slots, and each method casts them to the type it needs, so the constructor
 * that ran decides which methods can work. The no-argument constructor prepares a two-element int
 * array for updateRange, while the others store a context and, optionally, a value for cache. A
 * cast that doesn't match a slot's contents throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState
import java.io.File

abstract class AnchorStateProvider: LoaderFactory {
    // Shared slots; what they hold depends on the constructor and the methods used
    var cache: Any? = null

    var contextOrManager: Any? = null

    constructor(context: Context) {
        contextOrManager = context
    }

    constructor(context: Any?, menuItemMap: Any?) {
        contextOrManager = context
        cache = menuItemMap
    }

    constructor() {
        cache = IntArray(2)
    }

    /**
     * Needs cache to hold a Class and contextOrManager a Context; the same data class is passed to
     * both the File and the Uri loader.
     */
    override fun buildLoader(layoutState: LayoutState): Loader {
        val dataClass = cache as java.lang.Class<*>
        val fileLoader = layoutState.build(File::class.java, dataClass)
        val uriLoader = layoutState.build(Uri::class.java, dataClass)
        return FileUriLoader(contextOrManager as Context, fileLoader, uriLoader, dataClass)
    }

    abstract fun getSpanOffsets(position: Int): IntArray

    abstract fun getDefaultAnchorState(): AnchorViewState

    abstract fun setAnchorState(state: AnchorViewState)

    abstract fun getOffsets(position: Int): IntArray?

    fun createAnchorState(view: View): AnchorViewState {
        val position = (contextOrManager as androidx.recyclerview.widget.v).getPosition(view)
        val rect = (cache as BoundsCalculator).getViewRect(view)
        val state = AnchorViewState()
        state.a = 0
        state.a = position
        state.b = rect
        return state
    }

    fun wrapMenuItem(item: MenuItem): MenuItem? {
        // Each native item gets one wrapper, kept in the lazily created map, so repeated calls
        // return the same wrapper; other items pass through unchanged.
        if (item is NativeMenuItem) {
            val nativeItem = item as NativeMenuItem
            if (cache == null) {
                cache = AdjacencyMap<NativeMenuItem?, MenuItem?>(0)
            }

            var wrapped: MenuItem? = (cache as AdjacencyMap<NativeMenuItem?, MenuItem?>)[nativeItem]
            if (wrapped == null) {
                wrapped = WrappedMenuItem(contextOrManager as Context, nativeItem)
                (cache as AdjacencyMap<NativeMenuItem?, MenuItem?>).put(nativeItem, wrapped)
            }
            return wrapped
        }
        return item
    }

    fun updateRange(startPosition: Int, rangeLength: Int): IntArray? {
        // Rejects negatives and equal values; for example (2, 5) fills the shared array with [2,
        // 5], which the next accepted call overwrites, so callers must copy it to keep it.
        if (startPosition >= 0 && rangeLength >= 0 && startPosition != rangeLength) {
            // Reuses the shared two-element array instead of allocating
            val range = cache as IntArray
            range[0] = startPosition
            range[1] = rangeLength
            return range
        }
        return null
    }

    fun getText(): String {
        val text = contextOrManager
        // Null means nothing was stored, and that is reported as an uninitialized property.
        if (text != null) {
            return text as String
        } else {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
    }
}
