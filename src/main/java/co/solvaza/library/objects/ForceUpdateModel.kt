package co.solvaza.library.objects

import androidx.annotation.Keep

/**
 * The remote update rule read by BaseApplication.checkForceUpdate: with usePriority the Play
 * in-app update decides; otherwise isForceUpdate with [type] TO/FROM/RANGE against [version]
 * (and [endVersion]) picks the installed versions that are asked to update, isRequire making it
 * compulsory.
 */
@Keep
data class ForceUpdateModel(
    val usePriority: Boolean = false,
    val isForceUpdate: Boolean = false,
    val isRequire: Boolean = false,
    val type: String = "",
    val version: Int = 0,
    val endVersion: Int = 0,
)
