/*
 * Three week-trial variants; @Keep stops shrinking from renaming or removing these constants.
 */
package co.solvaza.psremote.ui.store.nov

import androidx.annotation.Keep

@Keep
enum class WeekTrialType {
    NORMAL, OPTION1, OPTION2
}
