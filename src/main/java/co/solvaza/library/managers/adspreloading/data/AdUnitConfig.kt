/*
 * One ad unit identifier with its priority, decodable with kotlinx.serialization.
 */
package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AdUnitConfig(val id: String, val priority: Int)
