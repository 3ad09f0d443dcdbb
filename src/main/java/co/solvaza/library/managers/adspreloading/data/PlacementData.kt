/*
 * Serializable settings for one ad placement, including its list of ad unit configs.
 */
package co.solvaza.library.managers.adspreloading.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ad unit list maps to the JSON key ads_id for both Gson and kotlinx; bufferSize is 1 when
 * kotlinx finds it absent.
 */
@Serializable
@Keep
data class PlacementData(
    val name: String,
    val format: String,
    val enable: Boolean,
    val key: String,
    // gson
    @SerializedName("ads_id")
    @SerialName("ads_id")
    val adUnitId: List<AdUnitConfig>,
    val bufferSize: Int = 1,
)
