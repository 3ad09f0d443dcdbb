package co.solvaza.library.objects

import unnamed.PeriodFormatter
import unnamed.ProductSku
import unnamed.SkuFormatter

/**
 * A billing product paired with its remote-config entry (null when no entry names it).
 */
data class SkuInfo(val sku: ProductSku, val iapItem: IAPItem?) {
    // The configured title, else the store's product name
    val displayName: String
        get() = iapItem?.title ?: sku.productDetails.name

    val formattedPrice: String
        get() = SkuFormatter.formattedPrice(sku.productDetails)

    // The row icon of the library store list; products carry none, so no icon is drawn.
    val icon: Int
        get() = 0

    val moreDescription: String
        get() = iapItem?.format ?: sku.productDetails.description

    // The unit of the billing period, e.g. "Month"; empty for a one-time product
    val subscriptionPeriod: String
        get() = PeriodFormatter.unit(SkuFormatter.billingPeriod(sku.productDetails))

    val isTrial: Boolean
        get() = SkuFormatter.hasFreeTrial(sku.productDetails)

    // ISO 8601 period of the free phase, e.g. "P3D"; empty without a trial
    val trialPeriod: String
        get() = SkuFormatter.trialPeriod(sku.productDetails)
}
