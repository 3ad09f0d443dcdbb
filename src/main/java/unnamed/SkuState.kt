package unnamed

import com.android.billingclient.api.SkuDetails

/**
 * A product of the older SkuDetails form, as the library store lists it.
 */
class SkuState(@JvmField val skuDetails: SkuDetails)
