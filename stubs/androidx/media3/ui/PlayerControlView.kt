// Stand-in for androidx.media3.ui.PlayerControlView (media3-ui, not on the class path), as its
// obfuscated fields are named by the library kinds 6-9 of the merged unnamed.ClickDispatcher:
// the player (j0), the settings adapter (f, its labels n), the settings popup (k), the settings
// button (z), the two sub-menu adapters (g, i) and the sub-menu opener (e). No player view is built here.
package androidx.media3.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

open class PlayerControlView(context: Context) : FrameLayout(context) {
    class SettingsAdapter(@JvmField val n: Array<String?>)

    @JvmField var j0: Any? = null
    @JvmField var f: SettingsAdapter = SettingsAdapter(arrayOfNulls(2))
    @JvmField var k: PopupWindow = PopupWindow(context)
    @JvmField var z: View? = null
    @JvmField var g: Any? = null
    @JvmField var i: Any? = null

    // Shows the given sub-menu adapter in the settings popup, anchored at the view.
    fun e(adapter: Any?, anchor: View?) {
        // The adapter argument is ignored in this stub and the popup is shown without offsets;
        // media3-ui's settings popup first takes the given adapter as its list, so no sub-menu
        // content appears here.
        if (anchor != null) k.showAsDropDown(anchor)
    }

    companion object {
        // The full-screen button's click.
        @JvmStatic
        fun a(view: PlayerControlView) {}
    }
}
