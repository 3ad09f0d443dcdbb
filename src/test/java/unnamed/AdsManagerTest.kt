/*
 * Configures an AdsManager from the "optimizedAdsManagerV2" remote config entry parsed as
 * Mediation, then calls the interstitial, native, banner and app-open entry points against a real
 * Robolectric activity. No request ever fills. The test checks that each load failure is stored in
 * failures under its placement key, with native and banner keys suffixed by "@" and the screen
 * name, and that no caller is left waiting. The main looper is idled once after all the calls, so
 * posted callbacks and failures are delivered before the assertions.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import co.solvaza.library.managers.adspreloading.data.Mediation
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ads: no ad ever fills; the failure is recorded and every waiting path goes on. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    @Test
    fun adsNeverFillAndCallersGoOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ads = AdsManager(AdsAppConfig(app, "app-id"), BillingClientManager(app, emptyList()), SQLiteOpener())
        ads.remoteConfigSettings(
            Gson().fromJson(RemoteConfig.optimizedAdsManagerV2.second as String, Mediation::class.java),
            0L to emptyList(),
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Interstitial: nothing to show, so the caller runs its action itself.
        var closed = false
        // showAd returns false when nothing was shown, and the close callback never runs in that
        // case, so the caller must act on the return value itself.
        assertFalse(ads.showAd(activity, "back_btn") { closed = true })
        // Native: the callback only runs for an ad, so the slot stays empty.
        var nativeShown = false
        ads.loadNativeAd("native_others", "Test") { nativeShown = true }
        // Banner: the container stays hidden.
        val container = FrameLayout(activity)
        ads.showBanner(activity, container, { "Test" }, "banner_others")
        // App open: the follow-up runs at once.
        var afterOpenAd = false
        ads.showOpenAds(activity, "aoa_main") { afterOpenAd = true }
        shadowOf(Looper.getMainLooper()).idle()

        // The interstitial failure is stored under "inter_all" rather than under the "back_btn"
        // placement that was passed to showAd.
        assertEquals(LoadAdError.ErrorCode.NO_FILL, ads.failures["inter_all"]?.code)
        assertEquals(LoadAdError.ErrorCode.NO_FILL, ads.failures["native_others@Test"]?.code)
        assertEquals(LoadAdError.ErrorCode.NO_FILL, ads.failures["banner_others@Test"]?.code)
        assertFalse(closed)
        assertFalse(nativeShown)
        // The banner container stays hidden and has no child views added.
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
        // The app-open follow-up ran even though no ad was shown.
        assertEquals(true, afterOpenAd)
    }
}
