/*
 * Exception for an ad object that could not be retrieved, with an AD_NOT_LOADED code.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

class AdNotLoadedException(localizedMessage: String? = null) : ErrorBase(
    Sdk.SDKError.b.AD_NOT_LOADED,
    "Failed to retrieve the ad object: $localizedMessage",
    null
)
