/*
 * Builds at most one BackendClient when constructed and sends every purchase check through it.
 * verify takes the purchase token, order id and first product id from the billing Purchase and
 * returns the success flag of the backend call.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.android.billingclient.api.Purchase

/**
 * Asks the purchase backend whether an order is genuine. The backend's base URL is the config's,
 * else the setting named by [BASE_URL_PROPERTY]; with neither there is no backend and no purchase
 * verifies.
 */
class BillingVerifier(
    val mContext: Context,
    val billingConf: PurchaseVerifierConfig
) {
    /**
     * The URL is resolved only once, per instance, so a system property set after construction is
     * never seen. The copied config carries the resolved URL and this app's package name.
     */
    val backendClient: BackendClient? =
        billingConf.baseUrl.ifEmpty { System.getProperty(BASE_URL_PROPERTY).orEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.let {
                // The client takes the Application, so the application context of the given
                // context must be an Application instance.
                BackendClient(
                    mContext.applicationContext as Application,
                    billingConf.copy(baseUrl = it, packageName = mContext.packageName)
                )
            }

    /** True only when the backend confirms the purchase's order. */
    suspend fun verify(purchase: Purchase): Boolean {
        val client = backendClient ?: return false
        // Each missing input returns false before any backend call is made.
        val orderId = purchase.orderId ?: return false
        // Only the first product of the purchase is checked, and a purchase with no products
        // fails.
        val productId = purchase.products.firstOrNull() ?: return false
        return try {
            client.verifyPurchase(purchase.purchaseToken, orderId, productId).isSuccess
        } catch (e: Exception) {
            // Any thrown error counts as unverified, so callers only ever get true or false.
            false
        }
    }

    companion object {
        /**
         * Name of the JVM system property read when the config has no base URL.
         */
        const val BASE_URL_PROPERTY = "co.solvaza.purchase.verifier"
    }
}
