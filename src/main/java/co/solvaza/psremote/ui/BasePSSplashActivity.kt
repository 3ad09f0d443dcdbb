/*
 * onCreate ties the pieces together: it makes the get-started view visible, observes premiumState
 * for the life of this activity, and asks the application for its forced-update check. That check
 * is skipped when the application is not a BaseApplication. The injected billing manager is what
 * getBillingManager hands the library base.
 */
package co.solvaza.psremote.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.CommonBaseActivity
import javax.inject.Inject
import unnamed.ActivityCallback2
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.BillingClientManager

/**
 * The launcher screen's base: shows the splash banner in [rootViewGroup] for non-purchasers,
 * checks for a required update, and on the "get started" view ([splashView]) opens
 * [targetIntent] and closes the splash.
 */
abstract class BasePSSplashActivity<T : ViewBinding>(clazz: Class<T>) : CommonBaseActivity<T>(clazz) {

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var appPreference: AppPreferences

    /** The "get started" view. */
    abstract val splashView: View

    /** Where the splash banner goes. */
    abstract val rootViewGroup: ViewGroup

    /** The screen the splash leads on to. */
    abstract val targetIntent: Intent

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashView.visibility = View.VISIBLE
        // Until a purchase shows up, the splash banner is loaded (once).
        billingClientManager.premiumState.observe(this, ActivityCallback2(this, 0))
        (application as? BaseApplication)?.checkForceUpdate(this, 1)
    }

    /**
     * Places the banner under the key "banner_splash", with a name supplier that returns the
     * runtime subclass's simple name.
     */
    fun loadSplashAd() {
        adsManager.showBanner(this, rootViewGroup, { javaClass.simpleName }, "banner_splash")
    }

    /** Leaves the splash for [targetIntent]. */
    fun onClickButton() {
        startActivity(targetIntent)
        // Finishing after starting the target takes the splash off the back stack, so back from
        // the target does not return here.
        finish()
    }
}
