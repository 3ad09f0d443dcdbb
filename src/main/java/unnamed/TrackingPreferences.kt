package unnamed

import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class TrackingPreferences(
    val sharedPreferences: SharedPreferences,
    val trackingBodyBuilder: TrackingBodyBuilder
) {
    /**
     * The factory is looked up during construction and then dropped, so only that lookup happens
     * here.
     */
    init {
        // The JSON factory is resolved here but not kept.
        val jsonFactory: Json = Json
    }
}
