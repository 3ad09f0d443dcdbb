/*
 * One zero-argument function class whose index picks what invoke returns: shared instances, new
 * holders and atomics, the API level, an empty JSON object, or a log line. The companion keeps one
 * instance for each index from 0 to 17.
 */
package unnamed

import android.os.Build
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import org.json.JSONObject

class ReloadTask(arity: Int, private val index: Int) : AbstractLambda(arity), Function0<Any?> {
    /**
     * Every index not listed, negatives and 19 upward included, returns IndexedPair(0, 0); the
     * companion uses none above 17, so index 18 needs a separately built ReloadTask.
     */
    override fun invoke(): Any? = when (index) {
        // Indices 0 and 1 hand back the same shared object each call, while most other branches
        // build a new one on every invoke.
        0 -> TaskHolder.shared
        1 -> PlayerProvider.shared
        2 -> CachingDataHolder()
        3 -> CookieStore()
        4 -> ViewHolderFactory()
        5 -> {
            UnsupportedSubtitleParserFactory(10)
            WebViewFactory()
        }
        // Indices 6, 11 and 16 all return the running device's API level as an Int.
        6 -> Build.VERSION.SDK_INT
        7 -> AtomicReference<Any?>(null)
        8 -> AtomicReference<Any?>(null)
        9 -> AtomicInteger()
        10 -> {
            // Index 10 only logs and returns Unit.
            ErrorLog.log("Video replay command is run", null as Throwable?)
            Unit
        }
        11 -> Build.VERSION.SDK_INT
        12 -> {
            SortMode.DEFAULT
            TreeSet<Any?>(OrderComparator(13))
        }
        13 -> ExecutorHolder()
        14 -> NetworkState()
        15 -> TrackingBodyBuilder()
        16 -> Build.VERSION.SDK_INT
        17 -> JSONObject()
        18 -> JsonObjectHolder()
        else -> IndexedPair(0, 0)
    }

    companion object {
        /**
         * These are created once with the companion; invoking one still builds a fresh object each
         * time for the indices that construct one.
         */
        public val Task0 = ReloadTask(arity = 0, index = 0)
        public val Task1 = ReloadTask(arity = 0, index = 1)
        public val Task2 = ReloadTask(arity = 0, index = 2)
        public val Task3 = ReloadTask(arity = 0, index = 3)
        public val Task4 = ReloadTask(arity = 0, index = 4)
        public val Task5 = ReloadTask(arity = 0, index = 5)
        public val Task6 = ReloadTask(arity = 0, index = 6)
        public val Task7 = ReloadTask(arity = 0, index = 7)
        public val Task8 = ReloadTask(arity = 0, index = 8)
        public val Task9 = ReloadTask(arity = 0, index = 9)
        public val Task10 = ReloadTask(arity = 0, index = 10)
        public val Task11 = ReloadTask(arity = 0, index = 11)
        public val Task12 = ReloadTask(arity = 0, index = 12)
        public val Task13 = ReloadTask(arity = 0, index = 13)
        public val Task14 = ReloadTask(arity = 0, index = 14)
        public val Task15 = ReloadTask(arity = 0, index = 15)
        public val Task16 = ReloadTask(arity = 0, index = 16)
        public val Task17 = ReloadTask(arity = 0, index = 17)
    }
}
