/*
 * One extension on VideoView that plays a raw video, muted and looping, from an android.resource
 * URI built from the package name and the resource id.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.VideoView

/**
 * Plays the raw video [video] muted in a loop. Once it is ready the view shows and, with
 * [removeBackground], the placeholder background of [videoContainer] is dropped; when the video
 * can't play the placeholder stays.
 */
fun VideoView.playVideo(video: Int, videoContainer: View?, removeBackground: Boolean) {
    setOnPreparedListener { player ->
        player.isLooping = true
        player.setVolume(0f, 0f)
        visibility = View.VISIBLE
        if (removeBackground) videoContainer?.background = null
        start()
    }
    // Returning true marks the error as handled, so VideoView shows no error dialog of its own.
    setOnErrorListener { _, _, _ -> true }
    setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + video))
}
