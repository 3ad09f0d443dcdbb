/*
 * Receives calls made on a dynamic proxy for billing callbacks and turns each product object in
 * the callback's list into JSON through a reflected method. The mode set by the constructor
 * decides which callback is handled. onPurchaseHistoryResponse fills the owner's
 * purchaseHistorySkus and the shared purchaseDetailsMap, and onSkuDetailsResponse fills the shared
 * skuDetailsMap. After a list is processed the runnable runs once, so it can read the filled maps.
 */
package unnamed

import org.json.JSONObject

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingResponseHandler private constructor(
    private val mode: Int,
    private val owner: BillingClientHolder,
    private val runnable: Runnable
) : InvocationHandler {
    /**
     * Chosen at compile time when the argument's static type is SwitchingRunnable, giving mode 0;
     * any other Runnable takes the next constructor and gets mode 1.
     */
    constructor(owner: BillingClientHolder, runnable: SwitchingRunnable) : this(0, owner, runnable)

    constructor(owner: BillingClientHolder, runnable: Runnable) : this(1, owner, runnable)

    /**
     * Returns null for every method, so the proxied interface should declare only methods
     * returning void or an object type; method names other than the handled one are ignored and do
     * not run the runnable.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (mode) {
            0 -> {
                if (method.name == "onPurchaseHistoryResponse") {
                    val purchaseList = args?.get(1)
                    if (purchaseList != null && purchaseList is List<*>) {
                        for (purchase in purchaseList) {
                            try {
                                val jsonEncodeString = ReflectionUtils.invokeMethod(
                                    owner.purchaseHistoryClass,
                                    purchase,
                                    owner.purchaseHistoryJsonMethod
                                )
                                // A null or non-String result fails this cast; the catch below
                                // then skips only this item and the loop goes on.
                                val jsonObject = JSONObject(jsonEncodeString as String)
                                jsonObject.put("packageName", owner.context.packageName)
                                if (jsonObject.has("productId")) {
                                    val skuID = jsonObject.getString("productId")
                                    owner.purchaseHistorySkus.add(skuID)
                                    // A later item with the same productId replaces the earlier
                                    // JSON in the map.
                                    BillingClientHolder.purchaseDetailsMap[skuID] = jsonObject
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Runs once even for an empty list, but not when the second argument is
                        // missing or is not a List.
                        runnable.run()
                    }
                }
                return null
            }
            else -> {
                if (method.name == "onSkuDetailsResponse") {
                    val skuDetailsObjectList = args?.get(1)
                    if (skuDetailsObjectList != null && skuDetailsObjectList is List<*>) {
                        for (detail in skuDetailsObjectList) {
                            try {
                                val jsonEncodeString = ReflectionUtils.invokeMethod(
                                    owner.skuDetailsClass,
                                    detail,
                                    owner.skuDetailsJsonMethod
                                )
                                val jsonObject = JSONObject(jsonEncodeString as String)
                                if (jsonObject.has("productId")) {
                                    val skuID = jsonObject.getString("productId")
                                    BillingClientHolder.skuDetailsMap[skuID] = jsonObject
                                }
                            } catch (e: Exception) {
                            }
                        }
                        runnable.run()
                    }
                }
                return null
            }
        }
    }
}
