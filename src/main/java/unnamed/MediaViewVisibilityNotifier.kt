/*
 * On a visibility change, compares the width and height of d with those of g and i, each only when
 * its flag h or j is set. When both match, it launches one coroutine per entry of b, passing the
 * name onMediaViewFullyVisible with that key and value.
 */
package unnamed

import dramerex.pl0
import dramerex.qk3
import dramerex.sl1
import dramerex.xe3
import kotlin.coroutines.EmptyCoroutineContext

class MediaViewVisibilityNotifier(scope: CoroutineScope2, map: Map<String, Any?>) : pl0(scope, map), VisibilityListener {
    override suspend fun onVisibilityChanged(qk: qk3) {
        val width = qk.d.width()
        val height = qk.d.height()
        // With d at 300x200, this holds only if h is set and g is also 300x200; i and j must agree
        // the same way.
        val firstRectMatches = qk.h && qk.g.height() == height && qk.g.width() == width
        val secondRectMatches = qk.j && qk.i.height() == height && qk.i.width() == width
        if (firstRectMatches && secondRectMatches) {
            this.b.forEach { (key, value) ->
                Navigator.launch(a, EmptyCoroutineContext, xe3(sl1("onMediaViewFullyVisible", key, value, null), null), 2)
            }
        }
    }
}
