/*
 * Runs the home screen: it shows the current source's nickname as the title and lets the user pick
 * remote or gamepad mode once discovery is ready, offering to open discovery otherwise. It also
 * runs the settings menu, tracks purchases and premium state, places native ads by the remote
 * config alignment, and shows a timed gift offer. Discovery events are collected in setupViews and
 * update the current source and title. onStart starts polling on the view model, onResume starts
 * the gift countdown, and onDestroy cancels it.
 */
package co.solvaza.psremote.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityHomeBinding
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdAlignmentSet
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.AppPreferencesHolder
import unnamed.BillingClientManager
import unnamed.BillingProvider
import unnamed.BottomAlignment
import unnamed.BrowserUtils
import unnamed.DiscoveryAddEvent
import unnamed.DiscoveryClearEvent
import unnamed.DiscoveryConnectStatusEvent
import unnamed.DiscoveryScanStatusEvent
import unnamed.DiscoveryViewModel
import unnamed.DsDay
import unnamed.HideAnimationListener
import unnamed.HomeCountdownTimer
import unnamed.HomeStateCollector
import unnamed.LambdaDispatcher
import unnamed.ObserverAdapter
import unnamed.PurchaseEventListener
import unnamed.RemoteConfig
import unnamed.RemoteConfig2
import unnamed.RootLayoutProvider
import unnamed.ServiceMode
import unnamed.WakeUpListener
import unnamed.ConnectionMode
import unnamed.showPopupMenu
import unnamed.collectIn
import unnamed.loadHomeAds
import unnamed.pollDiscovery
import unnamed.runOpenAdFlow
import unnamed.setVisibleState
import unnamed.setupInsets
import unnamed.showBottomSheetControlNotReadyDialog
import unnamed.showOrientationChooserDialog

/**
 * Gives other code the billing manager, the ad root layout and a wake-up confirmation callback.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>(), BillingProvider, RootLayoutProvider,
    WakeUpListener {

    @Inject
    lateinit var adManager: AdsManager

    @Inject
    lateinit var ratingManager: RemoteConfig2

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Holds at most one live gift countdown; onResume replaces it and onDestroy cancels it.
     */
    private var giftCountDownTimer: CountDownTimer? = null

    val discoveryViewModel: DiscoveryViewModel by viewModels()

    val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    val thirdResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    private val discoveryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Returns the banner container only for the AdAlignmentSet.INSTANCE alignment and null for any
     * other; for that same alignment, setupViews empties frameNativeAds.
     */
    override val rootLayout: FrameLayout? get() = if (RemoteConfig.getHomeNativeAdAlignment() != AdAlignmentSet.INSTANCE) null else viewBinding.bannerAdsContainer



    /**
     * A null source or an empty nickname hides the title, so an empty text view takes no space.
     */
    fun updateTitle() {
        viewBinding.txtTitle.apply {
            text = AppPreferencesHolder.currentSource()?.nickname
            visibility =
                if (AppPreferencesHolder.currentSource()?.nickname.isNullOrEmpty())
                    View.GONE
                else View.VISIBLE
        }

    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // The content layout starts hidden.
        viewBinding.contentLayout.setVisibleState(false)


        // onNewIntent registers eventListener on this same purchase LiveData.
        billingClientManager.purchaseLiveData.observe(this) { p ->
            PurchaseEventListener(
                p,
                billingClientManager,
                timeManage,
                preferences,
                ratingManager,
                this
            )
        }

        // Premium on: no ads, store icon or gift offer (LambdaDispatcher case 10).
        billingClientManager.premiumState.observe(this, ObserverAdapter(LambdaDispatcher(this, 10), '\u0000'))

        val p = BrowserUtils.defaultPreferences(preferences.context)
        // The read defaults to false, so a missing key counts as unset; the flag is written true
        // only on the first launch that finds it unset.
        if (!p.getBoolean(preferences.dsAtLaunchKey, false)) {
            preferences.save(true, preferences.dsAtLaunchKey)
        }

        viewBinding.apply {
            // Each mode button switches mode only when discovery is ready; otherwise it shows a
            // not-ready sheet whose action opens discovery.
            linearRemoteMode.setOnClickListener {
                if (discoveryViewModel.isReady) discoveryViewModel.updateMode(
                    ServiceMode.REMOTE.connectionMode
                )
                else showBottomSheetControlNotReadyDialog { launchDiscovery() }
            }

            linearGamepadMode.setOnClickListener {
                if (discoveryViewModel.isReady) discoveryViewModel.updateMode(
                    ServiceMode.GAMEPAD.connectionMode
                )
                else showBottomSheetControlNotReadyDialog { launchDiscovery() }
            }

            imgSetting.setOnClickListener {
                // Only the orientation, rate and connect items do anything; any other item id
                // matches no branch.
                this@HomeActivity.showPopupMenu(
                    view = it,
                    menuRes = R.menu.menu_home_settings,
                    selectedId = null,
                    onItemSelected = { item ->
                        when (item.itemId) {
                            R.id.menu_orientation -> {
                                showOrientationChooserDialog(
                                    preferences = preferences,
                                    onDismiss = null
                                )
                            }
                            R.id.menu_rate -> {
                                ratingManager.showIfNeeded(
                                    this@HomeActivity,
                                    RemoteConfig2.RatingShowingConfig2(showIfVoted = true)
                                )
                            }
                            R.id.menu_connect -> {
                                launchDiscovery()
                            }
                        }
                    }
                )
            }


            // The store button uses the same readiness gate as the mode buttons, but the gift
            // banner below has no gate.
            imgDirectStore.setOnClickListener {
                if (discoveryViewModel.isReady) billingClientManager.openCodeStore(this@HomeActivity)
                else showBottomSheetControlNotReadyDialog { launchDiscovery() }
            }

            linearGiftLucky.setOnClickListener {
                billingClientManager.openInsurancePage(this@HomeActivity)
            }
        }


        intent.let {
            // A non-null savedInstanceState means the activity was recreated, so the rating prompt
            // is checked only on a fresh start.
            if (savedInstanceState == null) ratingManager.showIfNeeded(this, null)
        }


        updateTitle()

        // An add event makes its source current, resets the insurance warning time to 0 and
        // refreshes the title. A clear event, or a scan that starts, reloads the home ads. Connect
        // status is only printed.
        discoveryViewModel.eventFlow.collectIn(this) { event ->
            when (event) {
                is DiscoveryAddEvent -> {
                    AppPreferencesHolder.setCurrentSource(event.source)
                    timeManage.updateInsuranceWarningTime(0)
                    updateTitle()
                }

                DiscoveryClearEvent -> {
                    lifecycleScope.launch { loadHomeAds(this@HomeActivity) }
                }

                is DiscoveryConnectStatusEvent -> {
                    println("EVENT CONNECT STATUS: ${event.connected}")
                }

                is DiscoveryScanStatusEvent -> {
                    if (event.scanning) {
                        lifecycleScope.launch { loadHomeAds(this@HomeActivity) }
                    }
                }

                // The mode events (sign-in, registration, wake-up, play, loading, network error)
                // go to the home collector.
                else -> (HomeStateCollector(this@HomeActivity, null) as suspend (Any?) -> Any?).invoke(event)
            }
        }


        // Home ads are loaded on every setup. The INSTANCE alignment then empties the native
        // frame, and any other alignment rearranges the frame and the gift banner.
        lifecycleScope.launch { loadHomeAds(this@HomeActivity) }
        val alignment = RemoteConfig.getHomeNativeAdAlignment()
        if (alignment == AdAlignmentSet.INSTANCE) {
            viewBinding.frameNativeAds.removeAllViews()
        } else {
            // With BottomAlignment the native frame loses its top anchor and margins, and the gift
            // banner sits above it. Any other alignment anchors the frame below the remote mode
            // button and puts the gift banner below the frame.
            val nextToGift = alignment == BottomAlignment
            viewBinding.apply {
                frameNativeAds.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.topToBottom = if (nextToGift) ConstraintLayout.LayoutParams.UNSET else linearRemoteMode.id
                        val horizontalMargin = if (nextToGift) 0 else BrowserUtils.dp(20)
                        val verticalMargin = if (nextToGift) 0 else BrowserUtils.dp(20)
                        // Example: when nextToGift is false, all four margins are dp(20); when it
                        // is true, all four are 0.
                        setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                    }
                }

                linearGiftLucky.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        if (nextToGift) {
                            bottomToTop = frameNativeAds.id
                            topToBottom = ConstraintLayout.LayoutParams.UNSET
                        } else {
                            topToBottom = frameNativeAds.id
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        }
                    }
                }
                // Insets are set up only in this branch.
                root.setupInsets(null)
            }
        }


        if (alignment != AdAlignmentSet.INSTANCE) {
            // Buyers get the native frame hidden with an animation; other users go through the
            // open ad flow for this alignment.
            if (billingClientManager.isPurchased) {
                hideNativeAds()
            } else {
                lifecycleScope.launch { runOpenAdFlow(this@HomeActivity, alignment) }
            }
        }


    }

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps the timer from ticking into the views of a destroyed activity.
        giftCountDownTimer?.cancel()
        giftCountDownTimer = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity is reused here, so the rating check and the title refresh run again.
        ratingManager.showIfNeeded(this, null)
        updateTitle()
        val liveData = billingClientManager.purchaseLiveData
        // Removing before observing keeps eventListener registered only once on the LiveData.
        liveData.removeObserver(eventListener)
        liveData.observe(this, eventListener)
    }

    override fun onResume() {
        super.onResume()

        viewBinding.let {
            // The gift offer shows only on DS_DAY_0 and only for users who have not bought.
            if (timeManage.currentDsDay() == DsDay.DS_DAY_0 && billingClientManager.isPurchased.not()) {
                it.linearGiftLucky.visibility = View.VISIBLE
                // deltaTime is what is left of the 600-second window since app start. Example: an
                // app started 240000 ms ago gives 600000 - 240000 = 360000 ms, a 6-minute
                // countdown.
                val deltaTime =
                    (GIFT_OPEN_TIME * 1000) - (System.currentTimeMillis() - timeManage.appStartTime)
                // onResume runs every time the activity comes back, so the old timer is cancelled
                // before a new one replaces it.
                giftCountDownTimer?.cancel()
                giftCountDownTimer = object : HomeCountdownTimer(deltaTime, this@HomeActivity, 0) {
                    override fun onTick(millisUntilFinished: Long) {
                        super.onTick(millisUntilFinished)
                        // The remaining time is passed on in whole seconds, truncated. Example:
                        // 359500 ms becomes 359.
                        val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        timeManage.updateInsuranceWarningTime(secondsRemaining.toInt())
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // When the countdown ends, the banner is hidden and the warning time is
                        // reset to 0.
                        viewBinding.linearGiftLucky.visibility = View.GONE
                        timeManage.updateInsuranceWarningTime(0)
                    }
                }
                giftCountDownTimer?.start()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val viewModel = discoveryViewModel
        // Polling runs on IO in the view model's scope, which follows the view model and not this
        // activity's lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.pollDiscovery()
        }
    }

    /** Each purchase emission is handled by a fresh PurchaseEventListener. */
    val eventListener = Observer<Any?> { p ->
        PurchaseEventListener(p, billingClientManager, timeManage, preferences, ratingManager, this)
    }

    override fun onWakeUpConfirmed(mode: ConnectionMode) {
        discoveryViewModel.wakeUp(mode)
    }

    /**
     * Does nothing unless a fragment tagged "LoadingFragment" exists and is a DialogFragment.
     * Dismissing with state loss allowed works even after the state has been saved.
     */
    fun stopLoadingFragment() {
        (supportFragmentManager.findFragmentByTag("LoadingFragment") as? androidx.fragment.app.DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    /**
     * The extras ask discovery to finish after registering and name "instruction" as the pending
     * interstitial event.
     */
    fun launchDiscovery() {
        val intent = Intent(this, DiscoveryActivity::class.java).apply {
            putExtra("EXTRA_FINISH_AFTER_REGISTER", true)
            putExtra("EXTRA_PENDING_INTERSTITIAL_EVENT", "instruction")
        }
        discoveryLauncher.launch(intent)
    }

    fun hideNativeAds() {
        viewBinding.frameNativeAds.apply {
            // The views are removed before the slide-down fade-out starts; HideAnimationListener
            // receives the frame itself.
            removeAllViews()
            val slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fade_out)
            slideDownAnimation.setAnimationListener(HideAnimationListener(this))
            startAnimation(slideDownAnimation)
        }
    }

    companion object {
        // seconds the gift offer stays open after app start
        private const val GIFT_OPEN_TIME = 600
    }

}
