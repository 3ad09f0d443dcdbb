/*
 * Robolectric tests that build the hub screens (Home, Settings, Profile, sign-in, registration and
 * play) through their real activities, click their views and check what each click leads to: the
 * next started activity and its extras, a shown dialog or fragment, or a stored preference. Work
 * posted to the main thread is run with idle(). Results that come from other threads are polled
 * with short sleeps or waitUntil. Started activities are read from the activity shadow's queue, so
 * entries left over from set-up are drained before the click under test. A sign-in server is
 * started once for the class and the app reaches it through a system property, while the console
 * state in ChiakiNative.FakeConsole is shared and is put back after the one test that changes it.
 */
package co.solvaza.psremote.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.R
import co.solvaza.psremote.common.UserAccount
import co.solvaza.psremote.databinding.FragmentLogoutAlertBinding
import co.solvaza.psremote.ui.alertdialog.LogoutAlertDialogFragment
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import co.solvaza.psremote.ui.profile.ProfileSettingActivity
import co.solvaza.psremote.ui.setting.SettingActivity
import co.solvaza.psremote.ui.setting.subscription.ManageSubscriptionsActivity
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity
import com.android.billingclient.api.Purchase
import android.os.Build
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset
import co.solvaza.psremote.databinding.FragmentWakeUpBinding
import co.solvaza.psremote.ui.alertdialog.WakeUpDialogFragment
import co.solvaza.psremote.ui.play.PlayActivity
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import unnamed.Firmware
import unnamed.RegisterSource
import unnamed.StreamingSettingViewModel
import unnamed.applyResolutionSetting
import co.solvaza.psremote.MyApplication
import com.google.android.play.core.review.testing.FakeReviewManager
import unnamed.RemoteConfig2
import co.solvaza.psremote.redirectRequest
import co.solvaza.psremote.waitUntil
import android.webkit.WebView
import co.solvaza.psremote.ui.psnlogin.PsnLoginActivity
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment
import co.solvaza.psremote.ui.psnlogin.external.PsnExternalLoginFragment
import signin.PsnSignInServer
import unnamed.BaseNetwork
import unnamed.LoginWebViewClient
import unnamed.AppPreferences
import unnamed.BrowserUtils
import unnamed.toJsonOrNull

/** J3, J10, J11 started as a user starts them. */
@RunWith(RobolectricTestRunner::class)
class HubScreensTest {
    /**
     * The test application; preferences, string resources and package info are all read through
     * it.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs every task queued on the main looper. Robolectric's paused looper does not run posted
     * work until asked, so each click whose effect is posted is followed by this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Stores a signed-in account as JSON under the CURRENT_USER key. It is called before the
     * screen under test is built, so the account is already stored when that screen starts.
     */
    private fun signIn() = AppPreferences(app).save(UserAccount("4711", "Alice").toJsonOrNull(), "CURRENT_USER")

    @Test
    fun homeSettingsMenuHasItsThreeItemsAndConnectOpensDiscovery() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.viewBinding.imgSetting.performClick()
        // The popup opened by the settings icon. Its item ids are compared in order, so reordering
        // the menu breaks this test.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val ids = (0 until popup.menu.size()).map { popup.menu.getItem(it).itemId }
        assertEquals(listOf(R.id.menu_orientation, R.id.menu_rate, R.id.menu_connect), ids)

        // The item is chosen by calling the popup's click listener from its shadow, with the item
        // found by id.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_connect))
        assertEquals(DiscoveryActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun homeSettingsMenuOrientationAndRateDoTheirActions() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Play's review flow needs the store app; its own fake stands in for that here.
        home.ratingManager = RemoteConfig2(app, FakeReviewManager(app))
        // Opens the popup again for each choice, since each choice is made on the latest popup. It
        // then runs the posted work so the choice's effect is in place before the asserts.
        fun choose(item: Int) {
            home.viewBinding.imgSetting.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
            idle()
        }

        choose(R.id.menu_orientation)
        // The orientation choice is an AlertDialog list; the item at position 1 must store
        // LOCK_PORTRAIT under PLAY_SETTING_ORIENTATION_LOCK_MODE in the app's preferences.
        val chooser = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        assertEquals("LOCK_PORTRAIT", BrowserUtils.getPreferences(app).getString("PLAY_SETTING_ORIENTATION_LOCK_MODE", null))

        choose(R.id.menu_rate)
        // isVoted is read from home.ratingManager, the manager set above, so the rate item must go
        // through it.
        assertTrue(home.ratingManager.isVoted)
    }

    @Test
    fun homeShowsTheDayZeroGiftToANewNonBuyerOnly() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // With no purchase, Home shows the gift banner with a non-empty timer text.
        assertEquals(View.VISIBLE, home.viewBinding.linearGiftLucky.visibility)
        assertTrue(home.viewBinding.txtTimer.text.isNotEmpty())

        (app as MyApplication).billingClientManager.notifyPurchases(listOf(purchase()), true)
        // The purchase is notified on the application's billing manager before a second Home is
        // built. That Home therefore starts as a buyer and must not show the gift.
        val buyer = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        assertTrue(buyer.viewBinding.linearGiftLucky.visibility != View.VISIBLE)
    }

    @Test
    fun homeStoreIconOpensAStoreForANonPremiumUser() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The icon waits for Home's first discovery pass.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running the looper and then sleeping 20 ms on each pass. On
        // timeout the test goes on and the asserts below decide.
        while (!home.discoveryViewModel.isReady && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        idle()
        // nextStartedActivity removes the head of the started queue on each call, so this drains
        // the activities started during set-up until it gives null. The next read is then the one
        // the store icon started.
        while (shadowOf(home).nextStartedActivity != null) { }
        home.viewBinding.imgDirectStore.performClick()
        val store = shadowOf(home).nextStartedActivity
        // Only the package is checked, so any activity under ui.store passes.
        assertTrue(store.component!!.className.startsWith("co.solvaza.psremote.ui.store."))
    }

    /**
     * J5 then J7 (and J9's next connect): the stand-in's console is registered with an 8-digit
     * number and play opens; later, in standby, Home's Remote offers wake-up, the console is woken
     * and polled until ready, and play opens with the stored streaming settings.
     */
    @Test
    fun registeredConsoleInStandbyIsWokenThenPlayOpens() {
        // Registration runs with a signed-in account.
        signIn()
        // Points console discovery at the loopback address on port 987 before any screen starts
        // discovering.
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
        // As Discovery opens registration for the console it found.
        val intent = Intent(app, RegisterActivity::class.java).putExtra("source", RegisterSource.Select)
            .putExtra("regist_host", "127.0.0.1").putExtra("firmware", Firmware.PS5)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        idle()
        // An 8-digit registration number; the register button must then lead to play.
        register.findViewById<EditText>(R.id.edtLayoutRegisterNumber)!!.setText("12345678")
        register.findViewById<View>(R.id.btnRegister)!!.performClick()
        // peekNextStartedActivity leaves the entry queued, so the wait does not consume the intent
        // that the next line checks.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        assertEquals(PlayActivity::class.java.name, shadowOf(register).nextStartedActivity.component?.className)

        // Stores 1080p as the streaming resolution through the view model before Home is built;
        // the profile checked at the end must reflect it.
        runBlocking { applyResolutionSetting(R.string.streaming_setting_res_1080p, StreamingSettingViewModel(app)) }
        // The console stays in standby from here on. The finally block sets it back to READY so
        // this shared state does not carry into other tests.
        ChiakiNative.FakeConsole.state = DiscoveryHost.State.STANDBY
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Waits until discovery has finished a pass and has seen the standby console, so that
            // Remote is clicked with a standby host known.
            waitUntil {
                home.discoveryViewModel.isReady &&
                    home.discoveryViewModel.discoveryManager.hosts.any { it.state == DiscoveryHost.State.STANDBY }
            }
            while (shadowOf(home).nextStartedActivity != null) { }
            // Remote with a standby console shows the wake-up dialog. The dialog's fragment
            // transaction runs on the main looper, hence the idle before looking it up by tag.
            home.viewBinding.linearRemoteMode.performClick()
            idle()
            val wakeUp = home.supportFragmentManager.findFragmentByTag("WakeUpDialogFragment") as WakeUpDialogFragment
            // The dialog's view is bound through its generated binding to reach the OK button.
            FragmentWakeUpBinding.bind(wakeUp.requireView()).btnOk.performClick()
            waitUntil { shadowOf(home).peekNextStartedActivity() != null }
            val play = shadowOf(home).nextStartedActivity
            assertEquals(PlayActivity::class.java.name, play.component?.className)
            // After the wake-up, the console's state must be READY again.
            assertEquals(DiscoveryHost.State.READY, ChiakiNative.FakeConsole.state)
            val profile = play.getParcelableExtra<ConnectInfo>(PlayActivity.EXTRA_CONNECT_INFO)!!.videoProfile
            // The codec is taken from the built profile itself, so only the codec goes unchecked;
            // the rest must match the 1080p preset at FPS_60.
            assertEquals(ConnectVideoProfile.preset(VideoResolutionPreset.RES_1080P, VideoFPSPreset.FPS_60, profile.codec), profile)
        } finally {
            ChiakiNative.FakeConsole.state = DiscoveryHost.State.READY
        }
    }

    /**
     * A purchase of premium for this app's package, in Play Billing's JSON form. Purchase parses
     * the JSON in its constructor, so malformed JSON fails the test there.
     */
    private fun purchase() = Purchase(
        """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"premium","purchaseTime":1,"purchaseState":0,"purchaseToken":"t1","acknowledged":true}""",
        "signature",
    )

    @Test
    fun settingsRowsDoTheirActions() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        val shadow = shadowOf(settings)

        // Language must open the language screen with SETTING as its EXTRA_OPEN_FROM.
        settings.viewBinding.linearLanguage.performClick()
        val language = shadow.nextStartedActivity
        assertEquals(SelectLanguageActivity::class.java.name, language.component?.className)
        assertEquals("SETTING", language.getStringExtra("EXTRA_OPEN_FROM"))

        settings.viewBinding.linearEmailUs.performClick()
        // Email, terms, privacy and share go through a chooser, so the real intent is read from
        // its EXTRA_INTENT.
        val mail = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body must carry the app's versionName; the Android release is checked on the
        // same body further down.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.toString()
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(version))

        settings.viewBinding.linearTerms.performClick()
        val terms = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(BrowserUtils.TERMS_OF_USE_URL, terms.dataString)
        settings.viewBinding.linearPrivacy.performClick()
        val privacy = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(BrowserUtils.PRIVACY_POLICY_URL, privacy.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(Build.VERSION.RELEASE))

        settings.viewBinding.linearReviewApp.performClick()
        // Review starts the market URI for this package directly, with no chooser around it.
        assertEquals("market://details?id=${app.packageName}", shadow.nextStartedActivity.dataString)
        settings.viewBinding.linearShareApp.performClick()
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the ending is checked, so the link's scheme and host may change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        // The rows that open the app's own screens.
        with(settings.viewBinding) {
            // Each pair is a row and the screen its click must start, checked in turn against the
            // next queued activity.
            listOf(
                linearManageSubscription to ManageSubscriptionsActivity::class.java,
                linearStreamingSetting to StreamingSettingActivity::class.java,
                linearDeviceManagement to DiscoveryActivity::class.java,
                linearProfileSetting to ProfileSettingActivity::class.java,
            )
        }.forEach { (row, screen) ->
            row.performClick()
            val started = shadow.nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // Device management reuses DiscoveryActivity. The flag is read with false as its
            // default, so a missing extra fails.
            if (screen == DiscoveryActivity::class.java) assertTrue(started.getBooleanExtra("EXTRA_AS_DEVICE_MANAGEMENT", false))
        }
    }

    @Test
    fun premiumCardOpensTheStoreOnlyForANonSubscriber() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        settings.viewBinding.imgBannerPremium.performClick()
        // A non-subscriber's click starts a screen with PremiumIcon as its KEY_DS_CONDITION.
        assertEquals("PremiumIcon", shadowOf(settings).nextStartedActivity.getStringExtra("KEY_DS_CONDITION"))

        val owned = Purchase(
            """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"weekly3","purchaseTime":1,"purchaseState":0,"purchaseToken":"t"}""",
            "signature"
        )
        // The purchase is notified on this activity's own billing manager, so the next click on
        // the card comes from a subscriber and must start nothing.
        settings.billingClientManager.notifyPurchases(listOf(owned), true)
        settings.viewBinding.imgBannerPremium.performClick()
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun logoutAsksThenForgetsTheUserAndCancelKeepsIt() {
        signIn()
        val profile = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        idle()
        // The header texts are the formatted string resources filled with the signed-in name and
        // id.
        assertEquals(app.getString(R.string.welcome_user, "Alice"), profile.viewBinding.txtPsNickName.text.toString())
        assertEquals(app.getString(R.string.psId_user, "4711"), profile.viewBinding.txtPsnId.text.toString())
        val users = profile.userRepository

        profile.viewBinding.layoutLogout.performClick()
        idle()
        // The dialog is looked up by tag only after idle, because showing it commits a fragment
        // transaction on the main looper.
        var dialog = profile.supportFragmentManager.findFragmentByTag("LogoutAlertDialogFragment") as DialogFragment
        FragmentLogoutAlertBinding.bind(dialog.requireView()).txtNo.performClick()
        idle()
        // No closes the dialog and leaves the current user in place.
        assertNotNull(users.getCurrentUser())

        profile.viewBinding.layoutLogout.performClick()
        idle()
        // Yes must clear the current user from the same repository.
        dialog = profile.supportFragmentManager.findFragmentByTag("LogoutAlertDialogFragment") as LogoutAlertDialogFragment
        FragmentLogoutAlertBinding.bind(dialog.requireView()).btnYes.performClick()
        idle()
        assertNull(users.getCurrentUser())
    }

    @Test
    fun inAppSignInTakesTheCodeFromTheRedirectUrl() {
        // The server maps the code web42 to the account that the redirect below must sign in.
        server.addAccount("web42", PsnSignInServer.Account("9", "Bob"))
        val login = Robolectric.buildActivity(PsnLoginActivity::class.java).setup().get()
        idle()
        val fragment = login.supportFragmentManager.findFragmentById(R.id.container) as PsnInAppLoginFragment
        val redirect = redirectRequest("https://remoteplay.dl.playstation.net/remoteplay/redirect?code=web42")
        // The redirect is handed straight to the web view client, so no page is loaded. The test
        // expects the sign-in to follow from the code query parameter alone.
        LoginWebViewClient(fragment).shouldOverrideUrlLoading(WebView(login), redirect)
        val deadline = System.currentTimeMillis() + 10_000
        // The user is polled for up to 10 seconds, since the sign-in does not finish within the
        // call above.
        while (login.userRepository.getCurrentUser() == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(UserAccount("9", "Bob"), login.userRepository.getCurrentUser())
        // The fragment's preferences must have been injected as well.
        assertNotNull(fragment.preferences)
    }

    @Test
    fun externalSignInFragmentIsInjected() {
        // With EXTRA_IS_ALTERNATIVE_FLOW set to true, the login screen must host the external
        // sign-in fragment in R.id.container.
        val intent = Intent(app, PsnLoginActivity::class.java).putExtra("EXTRA_IS_ALTERNATIVE_FLOW", true)
        val login = Robolectric.buildActivity(PsnLoginActivity::class.java, intent).setup().get()
        idle()
        val fragment = login.supportFragmentManager.findFragmentById(R.id.container) as PsnExternalLoginFragment
        // Both dependencies must be set once set-up has finished.
        assertNotNull(fragment.adsManager)
        assertNotNull(fragment.preferences)
    }

    companion object {
        /** The sign-in stand-in: the app builds its sign-in service as it starts, so its setting comes first. */
        private lateinit var server: PsnSignInServer

        @BeforeClass
        @JvmStatic
        fun startSignInServer() {
            // Started once for the whole class, so every test shares its accounts.
            server = PsnSignInServer().start()
            // The app takes its network base URL from this property.
            System.setProperty(BaseNetwork.BASE_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopSignInServer() {
            // The server is closed and the property cleared after the class, so later test classes
            // are not pointed at the closed server.
            server.close()
            System.clearProperty(BaseNetwork.BASE_URL_PROPERTY)
        }
    }
}
