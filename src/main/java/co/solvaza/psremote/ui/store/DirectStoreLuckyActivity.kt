/*
 * A discount offer screen that shows the first available product at its real price next to a
 * higher, struck-through price, with a 600-second countdown in txtTime. It injects its own device,
 * billing and ads managers and takes its primary ad id from a different remote config than the
 * other store screens. Clicks on terms, privacy, close and buy go to StoreClickListener2 by index.
 * Back presses act as a close click, and finish() is overridden to fade the screen out first.
 */
package co.solvaza.psremote.ui.store

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.animation.doOnEnd

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.psremote.databinding.ActivityDirectStoreOfferBinding

import dagger.hilt.android.AndroidEntryPoint

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import unnamed.AdsManager
import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.DefaultAdapterOption
import unnamed.DeviceStore
import unnamed.RemoteConfig
import unnamed.StoreClickListener2
import unnamed.nonNull
import unnamed.priceValue
import unnamed.setupWindow

@AndroidEntryPoint
class DirectStoreLuckyActivity :
    Hilt_DirectStoreLuckyActivity<ActivityDirectStoreOfferBinding>() {

    @Inject
    lateinit var deviceStore: DeviceStore

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    val skuList = arrayListOf<SkuInfo>()
    var dsCondition = ""

    override fun getStoreType(): String {
        return "d0"
    }

    override fun getStoreConfig(): BaseAdapter {
        return DefaultAdapterOption(false, 0)
    }

    override fun getPrimaryAdId(): String {
        return RemoteConfig.storeConfigsV3.second
    }

    override fun getSecondaryAdId(): String {
        return RemoteConfig.iapItemConfigs.second
    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        if (deviceStore.appPreferences.getAppStartTime() == 0L) {
            deviceStore.appPreferences.save(
                System.currentTimeMillis(),
                deviceStore.appPreferences.keyAppStartTime
            )
        }
        // The condition extra is read and tracked only when present; otherwise dsCondition stays
        // empty and no event is sent.
        if (this.intent.hasExtra("KEY_DS_CONDITION")) {
            dsCondition = this.intent.getStringExtra("KEY_DS_CONDITION").nonNull()
            billingClientManager.trackEvent(
                this.javaClass.simpleName,
                this.javaClass.simpleName,
                dsCondition,
                "",
                emptyMap()
            )
        }
        with(viewBinding) {
            txtTermCondition.paintFlags = txtTermCondition.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtPrivacy.paintFlags =
                txtPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtPriceHigher.paintFlags = txtPriceHigher.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Terms, privacy, close (through the fading finish) and buy.
            txtTermCondition.setOnClickListener(StoreClickListener2(this@DirectStoreLuckyActivity, 0))
            txtPrivacy.setOnClickListener(StoreClickListener2(this@DirectStoreLuckyActivity, 1))
            imgClose.setOnClickListener(StoreClickListener2(this@DirectStoreLuckyActivity, 2))
            txtGetNow.setOnClickListener(StoreClickListener2(this@DirectStoreLuckyActivity, 3))
            // The countdown text goes straight into txtTime; onDestroy cancels the countdown.
            deviceStore.apply {
                countdownListener = {
                    txtTime.text = it
                }
                startCountdown(600L)
            }
        }
    }

    override fun onItemsLoaded(purchaseList: List<*>) {
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }

    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    ) {
        // skuList is replaced, not appended to, on every load, and only its first entry drives the
        // price views.
        skuList.clear()
        skuList.addAll(showingSkuDetail)
        skuList.firstOrNull()?.let {
            // With an empty formatted price there is no currency symbol to take, so the price
            // views keep their old text.
            if (it.formattedPrice.isEmpty()) {
                return@let
            }
            val currencySymbol = it.formattedPrice[0]
            val price = it.sku.productDetails.priceValue()
            // normal price: price / 0.8
            val normalPrice = price / 0.8
            // format normalPrice with the US number format
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            // Locale.US fixes the separators whatever the device locale, and the default number
            // format keeps up to three fraction digits. For example, a price of 2000 becomes 2500
            // and shows as "2,500", and a price of 4 shows as "5".
            val normalPriceStr = numberFormat.format(normalPrice)
            // Only the first character of the real formatted price is kept as the symbol in front
            // of the higher amount.
            val discountedPrice = "$currencySymbol$normalPriceStr"

            viewBinding.apply {
                txtPrice.text = "-> ${it.formattedPrice}"
                txtPriceHigher.apply {
                    text = discountedPrice
                }
            }
        }
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    /**
     * Every finish() call, including the one in onItemsLoaded, fades the root from opaque to
     * transparent over 500 ms. The real finish runs only when the animation ends.
     */
    override fun finish() {
        ObjectAnimator.ofFloat(viewBinding.root, View.ALPHA, 1f, 0f).apply {
            duration = 500
            doOnEnd {
                superFinish()
            }
        }.start()
    }

    /**
     * This lets the animation's end callback reach the superclass finish.
     */
    private fun superFinish() {
        super.finish()
    }

    /**
     * Back presses go through the close button's click listener instead of the default handling.
     */
    override fun onBackPressed() {
        viewBinding.imgClose.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up and its background made transparent before super.onCreate, so the
        // fade in finish() is not drawn over an opaque window background.
        with(window) {
            // makes sure the decor view is installed before the window is set up
            decorView
            setupWindow()
        }
        window.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        deviceStore.cancelCountdown()
        super.onDestroy()
    }
}
