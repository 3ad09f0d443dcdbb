/*
 * Pairs the permissions to request with a callback that is told whether all were granted.
 */
package co.solvaza.library.managers

import androidx.annotation.Keep

@Keep
data class PermissionRequest(
    val permissionList: List<String>,
    val callback: (isAllGranted: Boolean) -> Unit,
)
