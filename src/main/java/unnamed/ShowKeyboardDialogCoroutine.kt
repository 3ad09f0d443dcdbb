package unnamed

import androidx.core.os.bundleOf
import co.solvaza.psremote.ui.play.KeyboardDialogFragment
import co.solvaza.psremote.ui.play.PlayActivity

// Shows the keyboard dialog with the received text on the play screen
class ShowKeyboardDialogCoroutine(
    val activity: PlayActivity,
) {

    suspend operator fun invoke(textStr: String) {
        val fragment = KeyboardDialogFragment()
        // Passing the text in the fragment arguments keeps it across fragment re-creation.
        fragment.arguments = bundleOf("ARG_TEXT_STR" to textStr)
        // The tag identifies the dialog in the fragment manager.
        fragment.show(activity.supportFragmentManager, "KeyboardDialogFragment")
    }

}
