package unnamed

import com.vungle.ads.internal.protos.Sdk

/**
 * Error reported when the privacy icon fallback fails.
 */
internal class PrivacyIconFallbackError(errorMessage: String) :
    ErrorBase(Sdk.SDKError.b.PRIVACY_ICON_FALLBACK_ERROR, errorMessage, null)
