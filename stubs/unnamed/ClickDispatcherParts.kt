// Stand-ins for third-party library types named by the library kinds of the merged
// unnamed.ClickDispatcher: media3-ui's PlayerControlView internals (kinds 7-10: its view holders,
// ExoPlayer's track-selection parameters), a library scroll popup (17) and an ad SDK's creative
// click notifier (25). Only the members those kinds use; the app never builds them.
package unnamed

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

open class PlayerHolder(@JvmField val playerControlView: PlayerControlView)

open class TrackViewHolder(view: View, @JvmField val playerControlView: PlayerControlView) : RecyclerView.ViewHolder(view)

interface CommandAwarePlayer {
    fun isCommandAvailable(command: Int): Boolean
}

interface MediaPlayerImpl {
    fun selectionParameters(): SelectionParameters
    fun updateSelectionParameters(parameters: SelectionParameters)
}

class SelectionParametersBuilder(parameters: SelectionParameters) {
    @JvmField val overrideTypesCleared = HashSet<Int>(parameters.overrideTypesCleared)
    @JvmField val enabledTypes = HashSet<Int>(parameters.enabledTypes)
    @JvmField var selectionFlagsMask: Int = parameters.selectionFlagsMask

    fun clearOverridesOfType(type: Int) { overrideTypesCleared.add(type) }
    fun enableTrackType(type: Int) { enabledTypes.add(type) }
}

class SelectionParameters(builder: SelectionParametersBuilder?) {
    @JvmField val overrideTypesCleared: Set<Int> = builder?.overrideTypesCleared ?: emptySet()
    @JvmField val enabledTypes: Set<Int> = builder?.enabledTypes ?: emptySet()
    @JvmField val selectionFlagsMask: Int = builder?.selectionFlagsMask ?: -1
}

open class ControlsVisibilityController(
    @JvmField val overflowShowAnimator: Animator,
    @JvmField val overflowHideAnimator: Animator
) {
    open fun resetHideTimeout() {}
}

open class ScrollPopup(anchor: View?) {
    @JvmField val anchorViewRef = WeakReference(anchor)
    @JvmField val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {}
    @JvmField var popupWindow: PopupWindow? = null
}

// Also built by DismissActionParser, where a missing shouldDismiss gives null.
class DismissRule(@JvmField val url: String?, @JvmField val internal: Boolean?)

interface UrlHandler {
    fun open(rule: DismissRule)
}

class CreativeNotifier(@JvmField var urlHandler: UrlHandler?)

class Creative(@JvmField val url: String?)

open class NotifierHolder(@JvmField val notifier: CreativeNotifier, @JvmField val creative: Creative)
