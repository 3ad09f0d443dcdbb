/*
 * Builds a loader for icon ads on top of the native-ad request builder. The icon request's ad
 * unit, image-loading flag and ad choices placement are copied into a native request.
 */
package unnamed

import dramerex.ba0
import dramerex.cc0
import dramerex.jj2
import dramerex.ot0
import dramerex.pq2
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

object IconAdLoaders {
    @JvmStatic
    fun createIconAdLoader(iconAdRequest: IconAdRequest): jj2 {
        val component = ot0.c.value as ba0
        val loaderConfig: cc0 = cc0(component.c)

        // The icon request is stored in four fields of the cc0 before any native request is passed
        // to it.
        loaderConfig.j = iconAdRequest
        loaderConfig.k = iconAdRequest
        loaderConfig.c = iconAdRequest
        loaderConfig.b = iconAdRequest

        val adLoader1 = loaderConfig.a(
            NativeAdRequest.Builder(
                iconAdRequest.adUnitId,
                listOf(NativeAd.NativeAdType.NATIVE)
            )
                .apply {
                    if (iconAdRequest.isImageLoadingDisabled) {
                        disableImageDownloading()
                    }
                    setAdChoicesPlacement(iconAdRequest.adChoicesPlacement)
                }
                .build()
        )

        // A second native request, configured the same way, is passed to withNativeRequest on the
        // result of a. The chain then sets the format to ICON, turns the toggle and option flags
        // off and asks for exactly one ad before creating the loader.
        val adLoader = adLoader1.withNativeRequest(
            NativeAdRequest.Builder(
                iconAdRequest.adUnitId,
                listOf(NativeAd.NativeAdType.NATIVE)
            )
                .apply {
                    if (iconAdRequest.isImageLoadingDisabled) {
                        disableImageDownloading()
                    }
                    setAdChoicesPlacement(
                        iconAdRequest.adChoicesPlacement
                    )
                }.build()
        )
            .withAdFormat(pq2.ICON)
            .setToggleEnabled(false)
            .setOptionEnabled(false)
            .setAdCount(1)
            .build()
            .createLoader()
        return adLoader
    }

}
