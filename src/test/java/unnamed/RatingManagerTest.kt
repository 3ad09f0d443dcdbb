/*
 * Uses a FakeReviewManager so no Play review UI is needed and sets the app_click condition to 2.
 * It then checks that the first showIfNeeded call leaves isVoted false and the second turns it
 * true.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J12: the review is asked for once the rating config's condition holds. */
@RunWith(RobolectricTestRunner::class)
class RatingManagerTest {
    @Test
    fun reviewShownWhenAppClicksReachTheThreshold() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rating = RemoteConfig2(app, FakeReviewManager(app))
        rating.updateRatingConditions(mapOf("app_click" to 2))

        rating.showIfNeeded(activity, null)
        // Runs the tasks queued on the main looper, so the work started by showIfNeeded has
        // finished before isVoted is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(rating.isVoted)

        rating.showIfNeeded(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rating.isVoted)
    }
}
