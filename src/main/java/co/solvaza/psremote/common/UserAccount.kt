/*
 * Pairs a user id with an online id, both kept as strings.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep

@Keep
data class UserAccount(val userId: String, val onlineId: String)
