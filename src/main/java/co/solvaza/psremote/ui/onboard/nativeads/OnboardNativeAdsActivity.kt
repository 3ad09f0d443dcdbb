/*
 * Hosts the onboarding pages in a navigation host and listens for their events. setupViews shows
 * the host and sends events from the shared EventChannel view model to OnboardActivityCallbacks.
 * The fragments move between pages through navigate. openNextScreen ends onboarding: it stores a
 * flag, releases the onboarding native ad, picks the next activity from the session state,
 * schedules a local-notification worker, and starts that activity with a fade. It then finishes
 * this one.
 */
package co.solvaza.psremote.ui.onboard.nativeads

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import co.solvaza.psremote.databinding.ActivityOnboardNativeBinding
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.worker.ShowLocalNotificationWorker
import javax.inject.Inject
import unnamed.AdType
import unnamed.AdsManager
import unnamed.AdsUtils
import unnamed.AppPreferences
import unnamed.BalloonAnimations
import unnamed.BillingClientManager
import unnamed.EventChannel
import unnamed.EventObserver
import unnamed.OnboardActivityCallbacks
import unnamed.RemoteConfig2
import unnamed.SessionViewModel
import unnamed.ViewIds2

class OnboardNativeAdsActivity :
    Hilt_OnboardNativeAdsActivity<ActivityOnboardNativeBinding>() {
    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * Scoped to this activity, so fragments that use activityViewModels() get this same instance,
     * and their events reach the observer set in setupViews.
     */
    private val onboardViewModel: EventChannel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var remoteConfig: RemoteConfig2
    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var screenAdsManager: AdsManager

    /**
     * Hands the base class the injected billing manager.
     */
    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun setupViews(bundle: Bundle?) {
        AdsUtils.setVisible(binding.fragNavHost, true)

        // Every event from the shared channel goes through OnboardActivityCallbacks, which is
        // given this activity.
        onboardViewModel.events.observe(this, EventObserver(OnboardActivityCallbacks(this, 0)))
    }

    fun openNextScreen() {
        // Saved under "STOP_SHOW_ONBOARD" before anything else, so the flag is stored even if a
        // later step fails.
        appPreferences.save(true, "STOP_SHOW_ONBOARD")
        adsManager.releaseAd("native_onboard", AdType.NATIVE)
        // A non-null session state leads to DiscoveryActivity; a null one leads to HomeActivity.
        val intent = if (sessionViewModel.state.value != null) {
            Intent(this, DiscoveryActivity::class.java)
        } else {
            Intent(this, HomeActivity::class.java)
        }
        // Every exit from onboarding tags the intent with "Onboard" under the same extra key,
        // whichever activity is chosen.
        intent.putExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT", "Onboard")
        ShowLocalNotificationWorker.start(this)
        startActivity(intent)
        // Called right after startActivity so that this switch uses the fade animations.
        overridePendingTransition(BalloonAnimations.fade_in_balloon_library, BalloonAnimations.fade_out_balloon_library)
        // Finishing removes onboarding from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    /** Moves the nav host on by one of the graph's actions. */
    fun navigate(actionId: Int) {
        // The action id must exist in the navigation graph of fragNavHost for the current
        // destination.
        Navigation.findNavController(this, ViewIds2.fragNavHost).navigate(ActionOnlyNavDirections(actionId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
