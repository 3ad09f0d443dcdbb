/*
 * Runs the splash screen: it plays the splash video, tracks a re-engagement notification open, and
 * may launch the free-version alert from intent extras. splashView, rootViewGroup and targetIntent
 * override base-class members. targetIntent chooses home when session data exists; otherwise it
 * opens language selection until onboarding is stopped, and it adds a store flag when remote
 * config asks for one. The tracked flag lives in the view model and is also written to and read
 * from the instance state bundle.
 */
package co.solvaza.psremote.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import co.solvaza.psremote.databinding.ActivitySplashBinding
import co.solvaza.psremote.ui.freeversion.ReceiveFreeVersionActivity
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import unnamed.AdPlacement
import unnamed.ReengageNotificationOpenedEvent
import unnamed.RemoteConfig
import unnamed.SplashViewModel
import unnamed.logError
import unnamed.playVideo
import unnamed.trackEvent

class SplashActivity :
    Hilt_SplashActivity<ActivitySplashBinding>() {
    override val splashView: View
        get() = viewBinding.txtGetStart

    override val rootViewGroup: ViewGroup
        get() = viewBinding.bannerAdsContainer

    private val viewModel by viewModels<SplashViewModel>()

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.videoView.playVideo(AdPlacement.splash_screen, viewBinding.videoContainer, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTracked = intent.getBooleanExtra("EXTRA_OPEN_FROM_REENGAGE_NOTIFICATION", false)
        if (isTracked) {
            // The view model flag prevents a second event when the activity is recreated with the
            // same intent, for example after rotation.
            if (!viewModel.hasTrackedReengage) {
                ReengageNotificationOpenedEvent.trackEvent()
                viewModel.hasTrackedReengage = true
            }
        }

        viewBinding.txtGetStart.setOnClickListener { onClickButton() }

        val extras = intent?.extras
        // Both keys must be present before either is read; the alert opens only when the flag is
        // true, and the day count is passed on under a different key.
        if (extras != null && extras.containsKey("EXTRA_OPEN_ALERT_RECEIVE_FREE_VERSION") &&
            extras.containsKey("EXTRA_DAY_EXPIRED_RECEIVE_FREE_VERSION")
        ) {
            val isOpen = extras.get("EXTRA_OPEN_ALERT_RECEIVE_FREE_VERSION") as Boolean
            val day = extras.get("EXTRA_DAY_EXPIRED_RECEIVE_FREE_VERSION") as Int
            if (isOpen) {
                // If the alert screen fails to start, the error is logged and creation carries on.
                try {
                    val intent =
                        Intent(
                            this@SplashActivity,
                            ReceiveFreeVersionActivity::class.java,
                        )
                    intent.putExtra("EXTRA_DAY_EXPIRED_FREE_VERSION", day)
                    startActivity(intent)
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }
    }

    override val targetIntent: Intent
        get() {
            val intent =
                if (viewModel.sessionData.value != null) {
                    Intent(this, HomeActivity::class.java)
                } else {
                    if (!appPreference.isOnboardingStopped()) {
                        Intent(this, SelectLanguageActivity::class.java).apply {
                            putExtra("EXTRA_OPEN_FROM", "SPLASH")
                        }
                    } else {
                        Intent(this, HomeActivity::class.java)
                    }
                }

            // The remote value is read as text, and toBoolean is true only for "true" in any
            // letter case; any other value leaves the extra unset.
            RemoteConfig.openDirectStoreAtLaunch.second.toBoolean().apply {
                if (this) {
                    intent.putExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT", "AtLaunch")
                }
            }
            return intent
        }

    override fun onResume() {
        super.onResume()
        // Called again on every resume, not only during setup.
        viewBinding.videoView.playVideo(AdPlacement.splash_screen, viewBinding.videoContainer, false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Copies the saved flag back into the view model, overwriting whatever value it holds.
        viewModel.hasTrackedReengage =
            savedInstanceState.getBoolean("EXTRA_TRACKED_OPEN_FROM_REENGAGE_NOTIFICATION", false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved in the bundle so the flag survives process death, which the view model alone does
        // not.
        outState.putBoolean("EXTRA_TRACKED_OPEN_FROM_REENGAGE_NOTIFICATION", viewModel.hasTrackedReengage)
    }
}
