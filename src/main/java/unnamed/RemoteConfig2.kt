/*
 * Counts app opens in preferences and decides when to launch the in-app review. Until
 * updateRatingConditions supplies thresholds, the conditions are empty, so showIfNeeded only shows
 * the review for explicit requests. Counts and the voted flag live in the app's preferences under
 * RATING_COUNT_ plus the action name and under RATING_VOTED. showRating sets the flag once a
 * launched flow completes.
 */
package unnamed

import android.app.Activity
import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The rating manager: asks for an in-app review (Play's review flow) when the conditions from the
 * rating config hold. Each condition is an action name with the count it must reach; Home's opens
 * count as "app_click". A shown review marks the user as voted, and a voted user is asked again
 * only when the request says so (the Rate menu item).
 */
class RemoteConfig2(
    val application: Application,
    val reviewManager: ReviewManager = ReviewManagerFactory.create(application)
) {
    /** showIfVoted: ask even a user who has already been through the review flow. */
    data class RatingShowingConfig2(val showIfVoted: Boolean = false)

    private var conditions: Map<String, Int> = emptyMap()

    /**
     * The preferences are fetched on every use rather than cached.
     */
    private val preferences get() = BrowserUtils.getPreferences(application)

    val isVoted: Boolean get() = preferences.getBoolean(KEY_VOTED, false)

    fun count(action: String): Int = preferences.getInt(KEY_COUNT_PREFIX + action, 0)

    /** The thresholds from the rating config, such as {"app_click": 3}. */
    fun updateRatingConditions(conditions: Map<String, Int>) {
        this.conditions = conditions
    }

    /**
     * With a [config] (an explicit request) the review is asked for at once, unless the user
     * voted and the config does not allow that. Without one this counts an app click and asks
     * only when the user has not voted and some action has reached its threshold.
     */
    fun showIfNeeded(activity: Activity, config: RatingShowingConfig2?) {
        if (config != null) {
            if (!isVoted || config.showIfVoted) showRating(activity, null)
            return
        }
        // The click is counted before the voted check, so counts keep growing for users who have
        // already voted.
        preferences.edit().putInt(KEY_COUNT_PREFIX + APP_CLICK, count(APP_CLICK) + 1).apply()
        if (isVoted) return
        // Example: with {"app_click": 3}, the third call without a config brings the count to 3
        // and asks; a threshold of 0 or less never triggers.
        val reached = conditions.any { (action, threshold) -> threshold > 0 && count(action) >= threshold }
        if (reached) showRating(activity, null)
    }

    /**
     * Runs Play's review flow on [activity]; [callback] (when set) gets success once the flow has
     * ended, or the failure of the review request.
     */
    fun showRating(activity: Activity, callback: ((Result<Unit>) -> Any?)?) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result).addOnCompleteListener {
                    // The flag is set whenever the launched flow completes, because Play's review
                    // API doesn't report whether the user actually rated.
                    preferences.edit().putBoolean(KEY_VOTED, true).apply()
                    callback?.invoke(Result.success(Unit))
                }
            } else {
                // A failed request leaves the voted flag unset, so a later call can ask again.
                request.exception?.printStackTrace()
                BrowserUtils.logTagged("Initial request failed", "CUSTOM_LOG")
                callback?.invoke(Result.failure(request.exception ?: RuntimeException()))
            }
        }
    }

    companion object {
        const val APP_CLICK = "app_click"
        private const val KEY_VOTED = "RATING_VOTED"
        private const val KEY_COUNT_PREFIX = "RATING_COUNT_"
    }
}
