/*
 * Zero-argument factory that builds a new ExoPlayer on each call from the supplied context, media
 * source factory and load control.
 */
package unnamed

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import kotlin.jvm.functions.Function0

class ExoPlayerCreator(
    val factories: MediaPlayerFactory,
    val listener: PlayerStateListener
) : Lambda(0), Function0<Player> {

    override fun invoke(): Player {
        val exoPlayer: Player = ExoPlayer.Builder(factories.appContext)
            .setMediaSourceFactory(factories.mediaSourceFactory.invoke() as MediaSource.Factory)
            .setLoadControl(factories.loadControlFactory.invoke() as LoadControl)
            .build()
            .apply {
                // The listener is added before the player is returned, so callers receive state
                // events from the start.
                addListener(listener)
            }
        return exoPlayer
    }
}
