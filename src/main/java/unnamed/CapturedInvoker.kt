/*
 * Packs a mode, an index and two captured values into one object that can stand in for several
 * callback interfaces. Each interface method casts the captured fields to the types its call needs
 * and forwards them. invoke switches on mode to pick which listener call receives them, while
 * execute, onActivityResult and onComplete each give the fields one fixed meaning. A field of the
 * wrong type for the method being called throws ClassCastException at the cast.
 */
package unnamed

import android.content.Intent
import android.util.Pair

import co.solvaza.library.objects.SkuInfo

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class CapturedInvoker private constructor(val mode: Int, val index: Int, val first: Any?, val second: Any?) : ListenerSet.Event<Any?>, ListenerEvent, CompletionListener, SynchronizationGuard.CriticalSection<Any?>, ActivityResultHandler {
    /**
     * The three public constructors take the same values in different orders and store them
     * identically; mode is always the last argument.
     */
    constructor(index: Int, first: Any?, second: Any?, mode: Int) : this(mode, index, first, second)

    constructor(first: Any?, index: Int, second: Any?, mode: Int) : this(mode, index, first, second)

    constructor(first: Any?, second: Any?, index: Int, mode: Int) : this(mode, index, first, second)

    override fun execute(): Any? {
        return Uploader.f(
            this.first as Uploader,
            this.second as TransportContext,
            this.index
        )
    }

    override fun invoke(o: Any?) {
        // Mode 0 feeds an analytics listener, mode 1 a playback listener, and any other mode a
        // Player.Listener.
        when (this.mode) {
            0 -> {
                val listener = o as AnalyticsListener
                DefaultAnalyticsCollector.J(
                    this.first as AnalyticsListener.EventTime,
                    this.second as MediaItem,
                    this.index,
                    listener
                )
            }

            1 -> {
                val listener2 = o as PlaybackListener

                // The listener gets the index-only overload first and then the overload with both
                // positions.
                listener2.onPositionDiscontinuity(this.index)
                listener2.onPositionDiscontinuity(
                    this.first as PlaybackPosition,
                    this.second as PlaybackPosition,
                    this.index
                )
            }

            else -> {
                val listener4 = o as Player.Listener
                SimpleBasePlayer.L(
                    this.index,
                    this.first as Player.PositionInfo,
                    this.second as Player.PositionInfo,
                    listener4
                )
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        val callbackManager = this.first as com.facebook.k?

        val requestCode = this.index
        val keyResult = this.second as KeyResult

        val pair = o as Pair<*, *>
        // When no callback manager was captured, a fresh one is created so the result is still
        // delivered.
        val manager = callbackManager ?: com.facebook.internal.i()

        val intValue = (pair.first as Number).toInt()
        val intent = pair.second as Intent?

        (manager as com.facebook.internal.i).a(requestCode, intValue, intent)

        val launcher = keyResult.value as ResultLauncher?

        if (launcher != null) {
            // Unregisters under the launcher's own lock, then clears the stored value so later
            // results find no launcher to unregister.
            synchronized(launcher) {
                launcher.unregister()
                keyResult.value = null
                Unit
            }
        }
    }

    override fun onComplete() {
        val skuListAdapter = this.first as SkuListAdapter
        val skuInfo = this.second as SkuInfo

        val b = skuListAdapter.onItemSelected

        // Nothing happens when no selection callback is set; otherwise it gets the captured
        // position and sku.
        if (b != null) {
            b.invoke(this.index, skuInfo)
        }
    }
}
