/*
 * Covers the store side: Navigator's choice of store screen by day and config, the store list
 * SettingStoreController builds, BillingClientManager with no billing service behind it, and the
 * screens that react to purchases. Purchases are built from JSON through purchase, and
 * ProductDetails through product and subscription, which call its non-public String constructor by
 * reflection. Premium is turned on by calling notifyPurchases directly, and each screen is checked
 * after idling the main looper so its observers run.
 */
package co.solvaza.psremote.ui.store

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreDarkBlueActivity
import co.solvaza.psremote.ui.freeversion.ds.DirectStoreData
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.setting.SettingActivity
import co.solvaza.psremote.ui.setting.StoreInSettingAdapter
import co.solvaza.psremote.ui.setting.subscription.ManageSubscriptionsActivity
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.time.Duration
import unnamed.BillingClientManager
import unnamed.DsDay
import unnamed.Navigator
import unnamed.ProductSku
import unnamed.SettingStoreController

/** J14/J15: the store choice, billing with no store, and the owned-purchase path. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    /**
     * Day offer flags as a JSON object, with both the day 0 and the day 1 offers on.
     */
    private val offers = """{"day0":true,"day1":true}"""

    /**
     * A Purchase made from its JSON and a signature; only productId varies between calls.
     */
    private fun purchase(productId: String) = Purchase(
        """{"orderId":"GPA.0000-0000-0000-00000","packageName":"co.solvaza.psremote","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""",
        "signature"
    )

    @Test
    fun storeChoiceFollowsDayAndConfig() {
        // On day 0 with day0 on, the lucky store is chosen whatever variant is configured; day 1
        // likewise gives its own day store.
        assertTrue(Navigator.storeFor(DsDay.DS_DAY_0, offers, "toggle").endsWith(".DirectStoreLuckyActivity"))
        assertTrue(Navigator.storeFor(DsDay.DS_DAY_1, offers, "toggle").endsWith(".DirectStoreDay1Activity"))
        // A day offer switched off falls back to the configured variant.
        assertTrue(Navigator.storeFor(DsDay.DS_DAY_0, """{"day0":false}""", "v3").endsWith(".DirectStoreV3Activity"))
        // On day 2 no day flag applies, so the variant string picks the screen, here a view class.
        assertTrue(Navigator.storeFor(DsDay.DS_DAY_2, offers, "sept_v2").endsWith(".DirectStoreSeptV2View"))
        // Unparseable offers together with an unknown variant end at the toggle store.
        assertTrue(Navigator.storeFor(DsDay.DS_DAY_2, "not json", "unknown").endsWith(".DirectStoreToggleActivity"))
    }

    @Test
    fun launchEventAndHomeStoreIconOpenTheStoreOfTheDay() {
        // Home's console scan uses this address; the isReady wait below depends on that scan
        // finishing.
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
        // Splash hands Home the launch store event; a new user is on day 0, whose offer is the lucky store.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
            .putExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT", "AtLaunch")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val lucky = "co.solvaza.psremote.ui.store.DirectStoreLuckyActivity"
        // Drains started intents until one for the lucky store appears, skipping any other screens
        // Home opened; it returns null once the queue runs out.
        fun nextStore(): Intent? = generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == lucky }
        // KEY_DS_CONDITION carries the event that opened the store.
        assertEquals("AtLaunch", nextStore()?.getStringExtra("KEY_DS_CONDITION"))

        // The store icon answers once the first console scan is done.
        val deadline = System.currentTimeMillis() + 10_000
        // Bounded by ten seconds of real time; the scan runs off the main thread, so the loop both
        // idles and sleeps.
        while (!home.discoveryViewModel.isReady && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        home.viewBinding.imgDirectStore.performClick()
        // The icon opens the same day 0 store, now tagged with the icon as its condition.
        assertEquals("HomeStoreIcon", nextStore()?.getStringExtra("KEY_DS_CONDITION"))
    }

    /** A product as billing hands it over, from its JSON. */
    private fun product(id: String, offer: String) = ProductSku(
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"$id","name":"$id","title":"$id","description":"","skuDetailsToken":"t",$offer}""")
    )

    /**
     * One base plan with a single recurring phase; the micros amount is fixed, so only the
     * formatted price and the ISO 8601 period, such as P1W, vary.
     */
    private fun subscription(id: String, price: String, period: String) = product(
        id, """"type":"subs","subscriptionOfferDetails":[{"basePlanId":"b","offerIdToken":"o-$id","offerTags":[],""" +
            """"pricingPhases":[{"priceAmountMicros":1990000,"priceCurrencyCode":"USD","formattedPrice":"$price",""" +
            """"billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]"""
    )

    @Test
    fun storeListsTheConfiguredProductsAndBuyingOneLaunchesBilling() {
        // Serves only as the context and billing manager for the controller under test.
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val manager = host.billingClientManager
        val adapter = StoreInSettingAdapter()
        val list = RecyclerView(host)
        // The store and item configs as a served remote config gives them.
        SettingStoreController(host, manager, adapter, list, emptyMap()).load(
            """[{"name":"Store","items":["lifetime3","weekly3"],"type":"store"}]""",
            """[{"item":"weekly3","title":"Weekly"},{"item":"lifetime3","title":"Lifetime"},{"item":"monthly4","title":"Monthly"}]"""
        )
        // Three products are published, including monthly4, which the store's items list does not
        // name.
        manager.productDetailsList.value = listOf(
            subscription("weekly3", "$1.99", "P1W"),
            product("lifetime3", """"type":"inapp","oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}"""),
            subscription("monthly4", "$4.99", "P1M"),
        )
        // Idling lets the controller rebuild the adapter from the new list.
        shadowOf(Looper.getMainLooper()).idle()
        // Only this store's products, in its configured order, named by their item config.
        assertEquals(listOf("Lifetime", "Weekly"), adapter.items.map { it.displayName })

        // A row is created and bound by hand because the detached RecyclerView is never laid out;
        // position 1 is weekly3.
        val row = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(row, 1)
        // The price text joins the formatted price and the billing period with " / ".
        assertEquals("$1.99 / P1W", row.itemView.findViewById<TextView>(R.id.priceTextView)!!.text.toString())
        // Clearing the log first ties the launchBillingFlow entry to this click.
        ShadowLog.clear()
        row.itemView.performClick()
        // The launch is detected through the manager's log under its tag, since no billing service
        // is present.
        assertTrue(ShadowLog.getLogsForTag(manager.tag).any { it.msg.startsWith("launchBillingFlow") })
        // Launching the flow alone does not grant premium.
        assertFalse(manager.isPremium)
    }

    @Test
    fun billingWithoutStoreAnswersUnpaid() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Created with three product ids but no billing service to connect to.
        val manager = BillingClientManager(app, listOf("weekly3", "monthly4", "lifetime3"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isPremium)
        assertTrue(manager.isNonPurchased)
        // No product details arrive, so the list is empty or still null.
        assertTrue(manager.productDetailsList.value.orEmpty().isEmpty())
        // A purchase billing reports is not counted before the backend verifies it.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // An OK result with one purchase is passed straight to the listener, as billing would call
        // it.
        manager.onPurchasesUpdated(ok, mutableListOf(purchase("weekly3")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isPremium)
    }

    @Test
    fun ownedPurchaseTurnsPremiumOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = BillingClientManager(app, listOf("lifetime3"))
        // Unlike onPurchasesUpdated above, notifyPurchases turns premium on at once for a product
        // in this manager's list.
        manager.notifyPurchases(listOf(purchase("lifetime3")), true)
        assertTrue(manager.isPremium)
        assertTrue(manager.premiumState.value == true)
        assertTrue(manager.isItemPurchased("lifetime3"))
        // weekly3 is not in this manager's list and was not bought.
        assertFalse(manager.isItemPurchased("weekly3"))
        // An empty owned list turns premium off again, so the state follows the latest list.
        manager.notifyPurchases(emptyList(), true)
        assertFalse(manager.isPremium)
    }

    @Test
    fun toggleStoreStaysUnpaidAndClosesOnAnOwnedPurchase() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DirectStoreToggleActivity::class.java)
            .putExtra("KEY_DS_CONDITION", "HomeStoreIcon")
        val activity = Robolectric.buildActivity(DirectStoreToggleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Buying with no store answers unpaid: the store stays open.
        activity.findViewById<View>(R.id.btnClaimNow)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(activity.billingClientManager.isPremium)
        // A purchase the test sets closes the store.
        activity.billingClientManager.notifyPurchases(listOf(purchase("weekly3")), true)
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing is read only after idling, once the purchase has reached the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ownedPurchaseTurnsTheQuotaOffOnOpenScreens() {
        // An unpaid user opens this screen with the quota on.
        val activity = Robolectric.buildActivity(StreamingSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.quotaManager.isEnabled)
        activity.billingClientManager.notifyPurchases(listOf(purchase("lifetime3")), true)
        shadowOf(Looper.getMainLooper()).idle()
        // The purchase reaches the already open screen's quota through the same manager, without
        // reopening it.
        assertFalse(activity.quotaManager.isEnabled)
    }

    @Test
    fun toggleStoreOffersTheTrialWhenASubscriptionHasOne() {
        val activity = Robolectric.buildActivity(DirectStoreToggleActivity::class.java).setup().get()
        // The first pricing phase costs 0 micros for P3D and comes before the weekly price, the
        // shape of a free trial.
        val trial = """"type":"subs","subscriptionOfferDetails":[{"basePlanId":"b","offerIdToken":"o","offerTags":[],""" +
            """"pricingPhases":[{"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"Free","billingPeriod":"P3D",""" +
            """"recurrenceMode":2,"billingCycleCount":1},{"priceAmountMicros":1990000,"priceCurrencyCode":"USD",""" +
            """"formattedPrice":"$1.99","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":0}]}]"""
        // The products as the store's loader pairs them with their item configs.
        val skus = arrayListOf(
            SkuInfo(product("weekly3", trial), IAPItem("weekly3", "Weekly")),
            SkuInfo(subscription("monthly4", "$4.99", "P1M"), IAPItem("monthly4", "Monthly")),
        )
        // The same list is passed for both parameters.
        activity.onProductsLoaded(skus, skus)
        val switch = activity.findViewById<CompoundButton>(R.id.swTrial)!!
        val button = activity.findViewById<TextView>(R.id.btnClaimNow)!!
        assertEquals(View.VISIBLE, switch.visibility)
        // With a trial on offer the switch starts checked and the button offers a free try;
        // unchecking it turns the button to the plain claim text.
        assertTrue(switch.isChecked)
        assertEquals(activity.getString(R.string.msg_try_for_free), button.text.toString())
        switch.performClick()
        assertEquals(activity.getString(R.string.msg_claim_now), button.text.toString())
    }

    @Test
    fun closingTheDayStoreGoesOnPastTheAdStep() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DirectStoreLuckyActivity::class.java)
            .putExtra("KEY_DS_CONDITION", "AtLaunch")
        val activity = Robolectric.buildActivity(DirectStoreLuckyActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.imgClose)!!.performClick()
        // No ad fills, so the close goes on: the store fades out and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Checked after a one-second advance of the looper clock, which must cover the fade out.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun freeVersionStoreShowsTheOfferedDays() {
        // Holds a title, a day template with %s, the button text and the number of days; 5 fills
        // the %s.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DirectStoreDarkBlueActivity::class.java)
            .putExtra("EXTRA_DS_DARK_DATA", DirectStoreData("Free version", "Free for %s days", "Start", 5))
        val activity = Robolectric.buildActivity(DirectStoreDarkBlueActivity::class.java, intent).setup().get()
        assertEquals("Free for 5 days", activity.findViewById<TextView>(R.id.txtDsFreeDarkBlueExpiredDays)!!.text.toString())
        assertEquals("Start", activity.findViewById<TextView>(R.id.btnDsFreeDarkBlueAction)!!.text.toString())
    }

    @Test
    fun manageSubscriptionsListsThemAndOpensTheirLinks() {
        val app = ApplicationProvider.getApplicationContext<co.solvaza.psremote.MyApplication>()
        // Products are set on the app-wide manager before the screen that reads them is built.
        app.provideBillingClientManager().productDetailsList.value = listOf(subscription("weekly3", "$1.99", "P1W"))
        val activity = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java).setup().get()
        // Only subscription products are kept; weekly3 is the only one here.
        assertEquals(listOf("weekly3"), activity.subscriptionSkus.map { it.sku.productDetails.productId })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.listView)!!.visibility)

        // Cancel opens the subscriptions page for weekly3 and this package.
        activity.findViewById<View>(R.id.btnCancelSubscription)!!.performClick()
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=weekly3&package=${app.packageName}",
            shadowOf(activity).nextStartedActivity.dataString
        )
        activity.findViewById<View>(R.id.btnHowToCancel)!!.performClick()
        // The how-to page is carried wrapped under EXTRA_INTENT, as a chooser intent carries its
        // target.
        val howTo = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(howTo.dataString!!.startsWith("https://support.google.com/googleplay/answer/7018481"))
    }

    @Test
    fun manageSubscriptionsWithNoneDisablesItsButtons() {
        // No products are set here, so the screen shows its empty text and disables cancel.
        val activity = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtNoManageSubscription)!!.visibility)
        assertFalse(activity.findViewById<View>(R.id.btnCancelSubscription)!!.isEnabled)
    }
}
