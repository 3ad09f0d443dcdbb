/*
 * Handles a purchase-verification result collected from a flow, acting in one of two modes set by
 * whichever secondary constructor built the object. In mode 0, success posts a success state,
 * tracks every product of every purchase through several analytics paths, and then calls
 * notifyPurchases with false. In mode 1, success only posts the state and calls notifyPurchases
 * with true. A failure in either mode posts a failure state without notifying. All shared state
 * lives on the BillingClientManager owner: this code reads or writes its resultState, extraParams
 * and productSku.
 */
package unnamed

import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.gson.Gson

/**
 * The primary constructor is private, so mode is only ever 0 or 1, and the else branch of emit
 * serves mode 1.
 */
class PurchaseVerificationAction private constructor(
    // selects which of the two result handlers in emit runs
    val mode: Int,
    val purchase: Purchase?,
    val owner: BillingClientManager,
    val purchases: List<Purchase>?
) : Collector<Any?> {

    /**
     * Mode 0 constructor: verification plus per-product tracking.
     */
    constructor(
        purchase: Purchase?,
        owner: BillingClientManager,
        purchases: List<Purchase>?
    ) : this(
        mode = 0,
        purchase = purchase,
        owner = owner,
        purchases = purchases
    )

    /**
     * The value must be a VerifyResult; any other type throws ClassCastException before either
     * branch runs.
     */
    override suspend fun emit(value: Any?) {
        val result = value as VerifyResult
        when (mode) {
            0 -> {
                // On failure, this logs an event whose flag is true only for order ids starting
                // with "GPA", reports a non-fatal exception carrying the purchase as JSON, and
                // posts VERIFY_FAIL with the localized payment-failed text.
                if (result.status == VerifyStatus.VERIFY_FAIL) {
                    Log.d(owner.tag, "verifyPurchase2: false")
                    EventUtils.trackEventOnly(AnalyticsEvent2(VerifyMethod.VERIFY_BY_API, purchase?.orderId?.startsWith("GPA") == true))
                    BrowserUtils.reportException(RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(purchase)}"))
                    owner.resultState.postValue(VerifyResult(VerifyStatus.VERIFY_FAIL, owner.context.getString(DefaultStrings.string_payment_failed)))
                } else {
                    owner.resultState.postValue(VerifyResult(VerifyStatus.VERIFY_SUCCESS, "Error"))
                    // A null purchases list skips all tracking, but notifyPurchases still runs
                    // afterwards.
                    purchases?.forEach { p ->
                        p.products.forEach { productId ->
                            val amount: Double? = owner.productSku?.let {
                                SkuFormatter.toAmount(it.value)
                            }
                            val currency: String? = owner.productSku?.let {
                                SkuFormatter.toCurrencyCode(it.value)
                            }
                            // A dotted id uses its last segment as the event token, so
                            // "a.b.monthly" gives "monthly"; an id without a dot uses the whole
                            // id.
                            if (productId.contains(".")) {
                                val eventHandler = productId.split(".")
                                if (eventHandler.isNotEmpty()) {
                                    EventUtils.trackEvent(
                                        PurchaseRecord(
                                            eventToken = eventHandler.last(),
                                            orderId = p.orderId,
                                            signature = p.signature,
                                            purchaseToken = p.purchaseToken,
                                            price = amount,
                                            currency = currency,
                                            productId = productId,
                                            purchaseTime = p.purchaseTime,
                                            inAppStorePlatform = result.platform.name,
                                            environment = result.environment.name,
                                            packageName = owner.packageName
                                        ),
                                        owner.buildCallback(productId)
                                    )
                                }
                            } else {
                                EventUtils.trackEvent(
                                    PurchaseRecord(
                                        eventToken = productId,
                                        orderId = p.orderId,
                                        signature = p.signature,
                                        purchaseToken = p.purchaseToken,
                                        price = amount,
                                        currency = currency,
                                        productId = productId,
                                        purchaseTime = p.purchaseTime,
                                        inAppStorePlatform = result.platform.name,
                                        environment = result.environment.name,
                                        packageName = owner.packageName
                                    ),
                                    owner.buildCallback(productId)
                                )
                            }
                            // "a.b.monthly" gives "android.monthly"; an id without a dot gives an
                            // empty name.
                            val googleEventName =
                                if (productId.contains(".")) "android.${productId.split(".").last()}" else ""
                            // Each += replaces the orderId key in the shared extraParams with this
                            // purchase's order id, and the event below carries that map.
                            if (owner.includeOrderId) {
                                owner.extraParams += mapOf("orderId" to (p.orderId ?: ""))
                            }
                            val event = PurchaseEvent(
                                sourceName = owner.sourceName ?: "",
                                sourceType = owner.sourceType ?: "",
                                eventName = productId,
                                packageName = owner.packageName ?: "",
                                extraParams = owner.extraParams,
                                googleEventName = googleEventName,
                                environment = result.environment.name,
                                platform = result.platform.name,
                            )
                            val orderId = p.orderId
                            // If Analytics.instance is null, this event is not sent there, and the
                            // other tracking paths below still run.
                            Analytics.instance?.track(event)
                            val eventType = event.eventType
                            val eventParam = event.eventParam
                            Log.i("VulcanEvent", "logEventForVulcanIAP")
                            // The Vulcan path runs only when a config exists and its class can be
                            // loaded.
                            val tracker = VulcanTracker.config
                            if (tracker != null) {
                                val className = tracker.className
                                if (VulcanTracker.isClassAvailable(className)) {
                                    // Only this class name is called reflectively through
                                    // logEventVulcanIAP, with type, params, order id, amount and
                                    // currency; any other class goes through
                                    // VulcanTracker.logEvent with type and params only.
                                    if (className == "com.velrilia.adjust.AdjustEventTrackingManager") {
                                        // the tracker is called through reflection
                                        val trackerClass = VulcanTracker.findClass(className)
                                        if (trackerClass != null) {
                                            val instance = VulcanTracker.instanceOf(trackerClass)
                                            if (instance != null) {
                                                val logMethod: ReflectedCallable? = ReflectionUtils.functionsOf(trackerClass)
                                                    .firstOrNull { it.name == "logEventVulcanIAP" }
                                                // A missing method and a null return from the call
                                                // both log "instance null".
                                                if (logMethod?.call(instance, eventType, eventParam, orderId, amount, currency) == null) {
                                                    Log.e("VulcanEvent", "instance null")
                                                }
                                            } else {
                                                Log.e("VulcanEvent", "instance null")
                                            }
                                        }
                                    } else {
                                        VulcanTracker.logEvent(eventType, eventParam)
                                    }
                                }
                            }
                            // Logs the raw purchase as JSON together with its order id for each
                            // product.
                            BrowserUtils.logMessage(
                                "purchase_${productId}!",
                                "purchase_${productId}!,orderID = ${p.orderId} || ${Gson().toJson(p)}",
                            )
                        }
                    }
                    // Runs once, after every product has been handled; mode 1 passes true instead.
                    owner.notifyPurchases(purchases, false)
                }
            }

            else -> {
                try {
                    // Mode 1 treats the result as a failure only when purchases is non-empty; a
                    // failure with a null or empty list takes the success path.
                    if (result.status == VerifyStatus.VERIFY_FAIL && !purchases.isNullOrEmpty()) {
                        Log.d(owner.tag, "verifyPurchase2: false")
                        EventUtils.trackEventOnly(AnalyticsEvent2(VerifyMethod.VERIFY_BY_API, purchase?.orderId?.startsWith("GPA") == true))
                        BrowserUtils.reportException(RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(purchase)}"))
                        owner.resultState.postValue(VerifyResult(VerifyStatus.VERIFY_FAIL, owner.context.getString(DefaultStrings.string_payment_failed)))
                        // Returning here means notifyPurchases is not called for a failure.
                        return
                    }
                    owner.resultState.postValue(VerifyResult(VerifyStatus.VERIFY_SUCCESS, "Error"))
                    owner.notifyPurchases(purchases, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Mode 1 constructor: its parameter order differs from the mode-0 constructor, which is what
     * tells the two overloads apart.
     */
    constructor(
        purchases: List<Purchase>?,
        owner: BillingClientManager,
        purchase: Purchase?
    ) :this(
        mode = 1,
        purchase = purchase,
        owner = owner,
        purchases = purchases
    )
}
