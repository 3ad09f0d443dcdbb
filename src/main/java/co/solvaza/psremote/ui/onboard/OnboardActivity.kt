/*
 * setupViews subscribes to the shared EventChannel: the page fragments post events to it, and
 * OnboardNavHandler turns them into navigation. finishOnboarding is the single exit. It records
 * completion, chooses the next screen from the session state, schedules notifications and closes
 * this activity.
 */
package co.solvaza.psremote.ui.onboard

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import co.solvaza.psremote.databinding.ActivityOnboardBinding
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.worker.ShowLocalNotificationWorker
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.BalloonAnimations
import unnamed.BillingClientManager
import unnamed.EventChannel
import unnamed.EventObserver
import unnamed.OnboardNavHandler
import unnamed.RemoteConfig2
import unnamed.SessionViewModel

/**
 * Onboarding without ads: pages one to three, the optional "help us grow" page and the rating
 * request, driven by the nav graph in fragNavHost.
 */
class OnboardActivity : Hilt_OnboardActivity<ActivityOnboardBinding>() {
    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfig2

    /**
     * Activity-scoped, so the fragments' activityViewModels calls get this same EventChannel
     * instance.
     */
    private val onboardViewModel: EventChannel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun setupViews(bundle: Bundle?) {
        // EventObserver wraps the handler, and observing with this activity stops delivery once
        // the activity is destroyed.
        onboardViewModel.events.observe(this, EventObserver(OnboardNavHandler(this, 0)))
    }

    /**
     * Leaves onboarding for good: the flag is stored first so the next launch skips it.
     */
    fun finishOnboarding() {
        appPreferences.save(true, "STOP_SHOW_ONBOARD")
        // With a current session the user goes to DiscoveryActivity, otherwise to HomeActivity.
        val intent = if (sessionViewModel.state.value != null) {
            Intent(this, DiscoveryActivity::class.java)
        } else {
            Intent(this, HomeActivity::class.java)
        }
        // Tells the next screen that onboarding is the source of a pending store event; both
        // possible targets get the same value.
        intent.putExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT", "Onboard")
        // Re-engagement notifications start once onboarding is over.
        ShowLocalNotificationWorker.start(this)
        startActivity(intent)
        // Called right after startActivity so that it applies to that transition, with a fade in
        // and fade out in place of the default animation.
        overridePendingTransition(BalloonAnimations.fade_in_balloon_library, BalloonAnimations.fade_out_balloon_library)
        // Finishing keeps back on the next screen from returning to onboarding.
        finish()
    }
}
