/*
 * Base screen for this app's activities. It adds injected services, a main-thread handler and a
 * resumed flag to CommonBaseActivity. setupViews watches the premium state and subscribes this
 * screen to quota events in a shared disposable container keyed by getEventKey(). It also replays
 * one pending store event from the launching intent. The helpers run work behind the premium
 * check: login launch, the condition dialog and interstitial ads. Those helpers, and
 * getAnalyticsParams, read the injected fields, so they must only be called after injection has
 * filled them; onPause then cancels every callback still queued on the handler.
 */
package co.solvaza.psremote.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.psnlogin.PsnLoginActivity
import javax.inject.Inject
import unnamed.ActivityCallback
import unnamed.ActivityCallback2
import unnamed.ActivityRunnable
import unnamed.AdsManager
import unnamed.AdsUtils
import unnamed.AppContextProvider
import unnamed.BillingClientManager
import unnamed.ConditionCallback
import unnamed.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.DsDay
import androidx.viewbinding.ViewBinding
import unnamed.BrowserUtils
import unnamed.PsnLoginSource as LoginSource
import unnamed.Navigator
import unnamed.AppPreferencesHolder
import unnamed.QuotaReachedEvent
import androidx.activity.result.ActivityResultLauncher
import unnamed.QuotaEventSource
import unnamed.SQLiteOpener
import unnamed.ThemeProvider
import unnamed.TimeManager
import unnamed.Tracker2

abstract class PsBaseActivity<T : ViewBinding>(
    clazz: Class<*>,
) : CommonBaseActivity<T>(clazz)  {
    /**
     * These fields are lateinit and filled by injection, so reading any of them before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: SQLiteOpener

    @Inject
    lateinit var psAdsManager: AdsManager

    @Inject
    lateinit var quotaManager: ThemeProvider

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var timeManage: TimeManager

    /**
     * True only between onResume and onPause, so subclasses can check whether the screen is in the
     * foreground.
     */
    protected var resumed: Boolean = false

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onPause removes
     * everything still queued here.
     */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Kept in a field so setupViews can remove and re-add this same instance instead of
     * registering a new observer each time.
     */
    private val premiumObserver = ActivityCallback2(this, 2)

    /** The screen's binding. */
    val binding: T
        get() = viewBinding

    /**
     * Null unless a subclass supplies a container.
     */
    open val rootLayout: FrameLayout?
        get() = null

    /** The screen's name in analytics (its class name). */
    open fun getScreenNameForTracking(): String = javaClass.simpleName

    override fun setupViews(savedInstanceState: Bundle?) {
        val premiumState = billingClientManager.premiumState
        // Removing before observing keeps a single registration if setupViews runs more than once;
        // observe(this, …) also ties it to this activity's lifecycle.
        premiumState.removeObserver(premiumObserver)
        premiumState.observe(this, premiumObserver)

        // Listen for quota events on the main thread, keyed by this screen
        val rxBus = QuotaEventSource
        // One CompositeDisposable per event key, created on first use and reused afterwards; a
        // repeated setupViews adds one more subscription to the same container.
        if (rxBus.disposables[getEventKey()] == null) {
            rxBus.disposables[getEventKey()] = CompositeDisposable()
        }
        BrowserUtils.logDebug("Rxbus, New event listener: " + getEventKey())
        val disposables = rxBus.disposables[getEventKey()]
        if (disposables != null) {
            val events = rxBus.rxBus.ofType(QuotaReachedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            val observer = events.subscribe(ActivityCallback(this, 14))
            disposables.add(observer)
        }

        // A pending store event passed in the intent extras is handled once: it is posted to the
        // handler, then the extra is overwritten with an empty value that the isNullOrEmpty check
        // skips on later calls.
        val playDsUid = intent.getStringExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT")
        if (!playDsUid.isNullOrEmpty()) {
            // Posting defers the work until setup has finished; if onPause comes first, the post
            // is dropped.
            handler.post(ActivityRunnable(29, this, playDsUid))
            intent.putExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        AdsUtils.setupWindow(window)
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    /**
     * With no network, only the error dialog is shown and nothing is launched. Otherwise the flag
     * picks both the extras and the launcher: for example, true sends INSTRUCTION_ALTERNATIVE and
     * "sign_in_alternative_yes_click" through signInAlternativeLauncher.
     */
    fun launchPsnLogin(
        isAlternativeFlow: Boolean,
        signInLauncher: ActivityResultLauncher<Intent>,
        signInAlternativeLauncher: ActivityResultLauncher<Intent>
    ) {
        if (!Navigator.isNetworkAvailable()) {
            Navigator.showDialogFragment(
                this,
                AlertNetworkErrorDialogFragment(),
                "AlertNetworkErrorDialogFragment"
            )
        } else {
            val intent = Intent(this, PsnLoginActivity::class.java).apply {
                putExtra("EXTRA_IS_ALTERNATIVE_FLOW", isAlternativeFlow)
                putExtra("EXTRA_LOGIN_FROM_SCREEN", "mode")
                putExtra(
                    "EXTRA_LOGIN_SOURCE",
                    if (!isAlternativeFlow) LoginSource.INSTRUCTION else LoginSource.INSTRUCTION_ALTERNATIVE
                )
                putExtra(
                    "EXTRA_PENDING_INTERSTITIAL_EVENT",
                    if (!isAlternativeFlow) "instruction" else
                        "sign_in_alternative_yes_click"
                )
            }
            if (!isAlternativeFlow) {
                signInLauncher.launch(intent)
            } else {
                signInAlternativeLauncher.launch(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true

    }

    /**
     * Premium users get nothing here; other users see the condition screen with the current
     * analytics params attached.
     */
    fun showDsConditionDialog(
        dsCondition: String,
        isCloseMode: Boolean,
        hasConnected: Boolean,
        timeManage: DsDay,
    ) {
        if (!billingClientManager.isPremium) {
            Navigator.showDsCondition(
                this,
                dsCondition,
                isCloseMode,
                hasConnected,
                timeManage,
                getAnalyticsParams()
            )
        }
    }


    /**
     * For premium users the action runs at once, and it also runs at once when showInterstitialAd
     * returns false. When it returns true, the action is only handed over in a ConditionCallback
     * and is not run here.
     */
    fun runWithInterstitialAd(
        condition: String, action: () -> Unit
    ) {
        if (!billingClientManager.isPremium) {
            if (!psAdsManager.showInterstitialAd(this, condition, ConditionCallback(1, action))) {
                action.invoke()
            }
        } else {
            action.invoke()
        }
    }

    /**
     * Builds five string entries. For example, in landscape with a remote current source it gives
     * orientation "Landscape" and device_type "ps5". With no current source, device_type and
     * device_name are both empty, and did_login is "true" or "false" depending on whether a
     * current user exists.
     */
    fun getAnalyticsParams(): HashMap<String, String> {
        val orientationString =
            if (AppContextProvider.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape"
            else "portrait"

        val orientationStringPair = Pair("orientation", orientationString)
        val gameNamePair = Pair("game_name", Tracker2.getGameName())
        val consoleTypePair = Pair(
            "device_type",
            AppPreferencesHolder.currentSource()?.let {
                if (it.isRemote) "ps5"
                else "ps4"
            } ?: ""
        )
        val didLoginPair = Pair("did_login", (userRepository.getCurrentUser() != null).toString())

        val deviceNamePair = Pair(
            "device_name", AppPreferencesHolder.currentSource()?.nickname ?: ""
        )

        return hashMapOf(
            orientationStringPair,
            gameNamePair,
            consoleTypePair,
            didLoginPair,
            deviceNamePair
        )
    }


    /**
     * Final, so every subclass clears the handler queue, including a pending store-event post,
     * before the base pause runs.
     */
    final override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        resumed = false
        super.onPause()
    }

    companion object{
        const val INITIAL_STATE = 0
    }
}
