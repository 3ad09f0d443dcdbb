/*
 * Records everything QuotaEventSource.rxBus emits while a ThemeProvider built with JsonMapper(1)
 * handles onQuotaReached("touch"), and expects exactly one QuotaReachedEvent.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Action quota (J8): a refused action goes through the merged JsonMapper case 1 onto the app's event bus. */
@RunWith(RobolectricTestRunner::class)
class QuotaReachedEventTest {
    @Test
    fun quotaReachedIsPostedOnTheBus() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val quota = ThemeProvider(app, true, JsonMapper(1))
        val received = ArrayList<Any>()
        val subscription = QuotaEventSource.rxBus.subscribe { received.add(it) }

        quota.onQuotaReached("touch")

        // Disposing before the comparison stops any later post from adding to the list, so the
        // check sees only what arrived up to this point.
        subscription.dispose()
        assertEquals(listOf<Any>(QuotaReachedEvent), received)
    }
}
