// Stand-ins for Jetpack Compose foundation internals named by case 0 of the merged
// unnamed.MultiCaseLambda (LazyListScope.items: the interval list, its item key/content lambdas and
// the composable-lambda holder) and kotlinx.coroutines' Android HandlerContext internals named by
// its case 2. Compose is not on the class path; only the members those cases use. The app never
// builds those cases.
package unnamed

import android.os.Handler

class ListItemLambda(@JvmField val items: List<*>, @JvmField val kind: Int)

class ItemRowContent(@JvmField val items: List<*>, @JvmField val content: Function1<*, *>)

class ComposableLambdaHolder(@JvmField val key: Int, @JvmField val block: Any?, @JvmField val tracked: Boolean)

class LazyListInterval(@JvmField val key: Any?, @JvmField val kind: Int, @JvmField val type: Any?, @JvmField val item: Any?)

object SharedLambdas {
    @JvmField val NULL_CONTENT_TYPE: Any? = null
}

object ErrorHelper {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

class IntervalEntry(@JvmField val startIndex: Int, @JvmField val size: Int, @JvmField val value: Any?)

class ObjectVector {
    @JvmField val content = ArrayList<Any?>()
    fun add(element: Any?): Boolean = content.add(element)
}

class IntervalList {
    @JvmField var size = 0
    @JvmField val entries: Any = ObjectVector()
}

class LazyColumnScope {
    @JvmField val intervals = IntervalList()
}

open class CoroutineJob(@JvmField val handler: Handler)

fun interface ScheduledTask : Runnable
