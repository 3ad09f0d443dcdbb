/*
 * Adapts new-SDK ad request data into the forms that older mediation adapters expect: an extras
 * bundle for each adapter, server parameters as a string bundle, legacy NativeAdOptions and a max
 * ad content rating string. Every member is a static companion function with no shared state. The
 * content-rating key is stripped from the bundle that serverParametersToBundle builds, so callers
 * must read it from the original JSON with resolveMaxAdContentRating.
 */
package unnamed

import android.os.Bundle

import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest
import com.google.gson.JsonObject

abstract class AdRequestMapper {
    companion object {
        @JvmStatic
        fun getAdapterExtras(baseRequest: BaseRequest, adapter: MediationExtrasReceiver): Bundle {
            val bundleMap = baseRequest.adSourceExtrasBundles
            // The key is the adapter's runtime class name, so extras stored under any other name,
            // such as a superclass name, are missed and an empty Bundle is returned.
            val bundle = bundleMap[adapter.javaClass.name]
            return bundle ?: Bundle()
        }

        @JvmStatic
        fun serverParametersToBundle(serverParameterData: JsonObject): Bundle {
            val bundle = Bundle()
            for (key in serverParameterData.keySet()) {
                try {
                    // Values whose asString throws IllegalStateException, such as a JSON array
                    // with more than one element, are dropped silently; any other exception still
                    // propagates out of the method.
                    val value = serverParameterData[key].asString
                    bundle.putString(key, value)
                } catch (_: IllegalStateException) {
                    // Ignore value.
                }
            }
            // Removed after the loop so the rating never reaches adapters through this bundle,
            // even when it was a plain string value.
            bundle.remove("max_ad_content_rating")
            return bundle
        }

        @JvmStatic
        fun buildNativeAdOptions(nativeRequest: NativeRequest): NativeAdOptions {
            val builder = NativeAdOptions.Builder()
            // Each enum constant maps to a fixed int in declaration order, starting at 0; the when
            // has no else, so adding an enum constant stops compilation until it is mapped.
            builder.setMediaAspectRatio(
                when (nativeRequest.mediaAspectRatio) {
                    NativeAd.NativeMediaAspectRatio.UNKNOWN -> 0
                    NativeAd.NativeMediaAspectRatio.ANY -> 1
                    NativeAd.NativeMediaAspectRatio.LANDSCAPE -> 2
                    NativeAd.NativeMediaAspectRatio.PORTRAIT -> 3
                    NativeAd.NativeMediaAspectRatio.SQUARE -> 4
                }
            )
            builder.setAdChoicesPlacement(
                when (nativeRequest.adChoicesPlacement) {
                    AdChoicesPlacement.TOP_LEFT -> 0
                    AdChoicesPlacement.TOP_RIGHT -> 1
                    AdChoicesPlacement.BOTTOM_RIGHT -> 2
                    AdChoicesPlacement.BOTTOM_LEFT -> 3
                }
            )
            // Each direction maps to a single flag bit; no direction maps to 0.
            val enableCustomClickGestureDirectionFlags =
                when (nativeRequest.customClickGestureDirection) {
                    NativeAd.SwipeGestureDirection.RIGHT -> 1
                    NativeAd.SwipeGestureDirection.LEFT -> 2
                    NativeAd.SwipeGestureDirection.UP -> 4
                    NativeAd.SwipeGestureDirection.DOWN -> 8
                    else -> 0
                }
            builder.enableCustomClickGestureDirection(
                enableCustomClickGestureDirectionFlags,
                nativeRequest.customClickGestureAllowTaps,
            )
            builder.setRequestCustomMuteThisAd(nativeRequest.customMuteThisAdRequested)
            // The legacy video options are set only when the request carries its own; otherwise
            // the builder's default is left untouched.
            val googleVideoOptions =
                nativeRequest.videoOptions?.let {
                    com.google.android.gms.ads.VideoOptions.Builder()
                        .setStartMuted(it.startMuted)
                        .setClickToExpandRequested(it.clickToExpandRequested)
                        .setCustomControlsRequested(it.customControlsRequested)
                        .build()
                }
            if (googleVideoOptions != null) {
                builder.setVideoOptions(googleVideoOptions)
            }
            return builder.build()
        }

        @JvmStatic
        fun resolveMaxAdContentRating(
            serverParameterData: JsonObject,
            requestConfiguration: RequestConfiguration,
        ): String {
            // A server-supplied rating wins over the request configuration, e.g. a JSON object
            // with the key returns that string whatever the configuration holds.
            return if (serverParameterData.has("max_ad_content_rating")) {
                serverParameterData["max_ad_content_rating"].asString
            } else requestConfiguration.maxAdContentRating.value
        }
    }
}
