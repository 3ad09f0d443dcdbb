/*
 * A mediation name with its placements, decodable with kotlinx.serialization.
 */
package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Mediation(val mediation: String, val placement: List<PlacementData>)
