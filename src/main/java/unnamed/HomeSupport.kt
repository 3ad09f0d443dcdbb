package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A screen that hands its billing manager on. */
interface BillingProvider {
    fun getBillingManager(): BillingClientManager
}

/** A screen that may give a container for its banner; null means no banner here. */
interface RootLayoutProvider {
    val rootLayout: FrameLayout?
}

/** Shows this view (true) or keeps its place empty (false). */
fun View.setVisibleState(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Pads this view by the system bars so content stays clear of them; [onInsets] (when set) also
 * gets the insets.
 */
fun View.setupInsets(onInsets: ((WindowInsetsCompat) -> Unit)?) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        onInsets?.invoke(insets)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Hides [view] once its hide animation ends. */
class HideAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }
}

/**
 * Shows [menuRes] as a popup at [view]; [selectedId], when given, is shown checked. The chosen
 * item goes to [onItemSelected].
 */
fun Activity.showPopupMenu(
    view: View,
    menuRes: Int,
    selectedId: Int?,
    onItemSelected: (MenuItem) -> Unit
) {
    val popup = PopupMenu(this, view, Gravity.END)
    popup.menuInflater.inflate(menuRes, popup.menu)
    if (selectedId != null) popup.menu.findItem(selectedId)?.isChecked = true
    popup.setOnMenuItemClickListener { item ->
        onItemSelected(item)
        true
    }
    popup.show()
}

/**
 * Tells the user the console is not ready to control yet and offers to connect one; [onConnect]
 * runs when they accept.
 */
fun Activity.showBottomSheetControlNotReadyDialog(onConnect: () -> Unit) {
    val dialog = BottomSheetDialog(this)
    val padding = BrowserUtils.dp(24)
    val content = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply { setText(R.string.control_not_ready_title); textSize = 18f })
        addView(TextView(context).apply { setText(R.string.control_not_ready_message) })
        addView(Button(context).apply {
            setText(R.string.connect_now)
            setOnClickListener {
                dialog.dismiss()
                onConnect()
            }
        })
    }
    dialog.setContentView(content)
    dialog.show()
}

/**
 * Lets the user pick how the play screen turns: auto rotate, portrait or landscape. The choice is
 * stored under PLAY_SETTING_ORIENTATION_LOCK_MODE, which play reads.
 */
fun Activity.showOrientationChooserDialog(preferences: AppPreferences, onDismiss: (() -> Unit)?) {
    val values = arrayOf("AUTO_ROTATE", "LOCK_PORTRAIT", "LOCK_LANDSCAPE")
    val labels = arrayOf(
        getString(R.string.orientation_auto_rotate),
        getString(R.string.orientation_portrait),
        getString(R.string.orientation_landscape)
    )
    val prefs = BrowserUtils.getPreferences(preferences.context)
    val current = values.indexOf(prefs.getString("PLAY_SETTING_ORIENTATION_LOCK_MODE", "LOCK_LANDSCAPE"))
    AlertDialog.Builder(this)
        .setTitle(R.string.orientation_title)
        .setSingleChoiceItems(labels, current) { dialog, which ->
            prefs.edit().putString("PLAY_SETTING_ORIENTATION_LOCK_MODE", values[which]).apply()
            dialog.dismiss()
        }
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}

/**
 * Asks for Home's native ad for a non-buyer (it goes into the native frame when one comes), then
 * shows Home's content (it stays hidden until then).
 */
suspend fun loadHomeAds(activity: HomeActivity) {
    if (!activity.billingClientManager.isPurchased) {
        activity.adManager.loadNativeAd("native_home", activity.javaClass.simpleName) { adView ->
            activity.viewBinding.frameNativeAds.apply {
                removeAllViews()
                addView(adView)
            }
        }
    }
    activity.viewBinding.contentLayout.setVisibleState(true)
}

/**
 * Waits for Home's native ad placed at [alignment]; when none comes, the native frame is hidden.
 */
suspend fun runOpenAdFlow(activity: HomeActivity, alignment: AdAlignment) {
    if (activity.adManager.awaitNativeAd("native_home") == null) activity.hideNativeAds()
}
