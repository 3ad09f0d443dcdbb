/*
 * A ViewModel, so childCount outlives configuration changes such as the recreation after a locale
 * change.
 */
package co.solvaza.psremote.ui.language

import androidx.lifecycle.ViewModel

/**
 * State of the language screen kept across recreation: the header's child count when a language
 * was last picked (0 once the screen is left).
 */
class LanguageScreenState : ViewModel() {
    var childCount = 0
}
