package unnamed

import co.solvaza.psremote.databinding.ActivityLanguageSelectBinding
import co.solvaza.psremote.ui.language.SelectLanguageActivity

/**
 * Told by the list when a language row is tapped; holds the screen and its binding.
 */
class LanguageSelectedListener(
    @JvmField val activity: SelectLanguageActivity,
    @JvmField val binding: ActivityLanguageSelectBinding,
)
