/*
 * Pairs billing ProductDetails with the purchases that hold it and maps its product type to
 * SkuType.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * A product as billing returned it, with the purchases that hold it.
 */
data class ProductSku(
    val productDetails: ProductDetails,
    val purchases: List<Purchase>? = null
) {
    val details: ProductDetails get() = productDetails

    /**
     * Any type other than SUBS, an unknown one included, counts as INAPP.
     */
    val productType: SkuType
        get() = if (productDetails.productType == BillingClient.ProductType.SUBS) SkuType.SUBS else SkuType.INAPP

    // Offers of a subscription; null for a one-time product
    val subscriptionOffers: List<ProductDetails.SubscriptionOfferDetails>?
        get() = productDetails.subscriptionOfferDetails
}

/** Whether a product renews (SUBS) or is bought once (INAPP). */
enum class SkuType { SUBS, INAPP }
