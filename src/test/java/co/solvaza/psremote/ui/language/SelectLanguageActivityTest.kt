/*
 * Opens the language picker as the splash does, gives its RecyclerView a fixed size so rows get
 * view holders, picks the third row and confirms with the done button. It then checks the app-wide
 * locale AppCompatDelegate reports, that onboarding is the next activity and that the picker is
 * finishing.
 */
package co.solvaza.psremote.ui.language

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: from the splash, a picked language is applied on confirm and onboarding opens. */
@RunWith(RobolectricTestRunner::class)
class SelectLanguageActivityTest {
    @Test
    fun pickLanguageFromSplashAppliesItAndOpensOnboarding() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectLanguageActivity::class.java)
            .putExtra("EXTRA_OPEN_FROM", "SPLASH")
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)!!
        // An exact 1080 by 2000 measure and layout binds the first rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // At least four rows guarantee that position 2 exists.
        assertTrue("several languages listed", list.adapter!!.itemCount > 3)

        // Position 2 is the row the fr check below expects.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.imgDone)!!.performClick()
        // Runs the work posted by the done click, the locale change and the navigation included.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardNativeAdsActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
