package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutIds;
import unnamed.ViewFinder;
import unnamed.ViewIds2;
import unnamed.ViewBinding;

/**
 * Verifies the large native ad layout; unlike the landscape layout it also requires the
 * nativeAdsBody image.
 */
public final class ItemNativeAdsLargeBinding implements ViewBinding {
    public final NativeAdView root;

    public ItemNativeAdsLargeBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached; the caller adds the root to a parent.
        return bind(inflater.inflate(LayoutIds.item_native_ads_large, null, false));
    }

    @NonNull
    public static ItemNativeAdsLargeBinding bind(@NonNull View rootView) {
        // Tracks the last id looked up, so the exception names the first missing view.
        int id;
        RobotoW700TextView nativeAdsAction = (RobotoW700TextView) ViewFinder.findChildViewById(id = ViewIds2.nativeAdsAction, rootView);
        if (nativeAdsAction != null) {
            // The body here is an image view, not text; the cast fails if the layout uses another
            // type.
            ShapeableImageView nativeAdsBody = (ShapeableImageView) ViewFinder.findChildViewById(id = ViewIds2.nativeAdsBody, rootView);
            if (nativeAdsBody != null) {
                ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewFinder.findChildViewById(id = ViewIds2.nativeAdsIcon, rootView);
                if (nativeAdsIcon != null) {
                    RobotoW400TextView subTitle = (RobotoW400TextView) ViewFinder.findChildViewById(id = ViewIds2.subTitle, rootView);
                    if (subTitle != null) {
                        RobotoW700TextView title = (RobotoW700TextView) ViewFinder.findChildViewById(id = ViewIds2.title, rootView);
                        if (title != null) {
                            // Only the root survives binding; the children were checked only for
                            // presence.
                            return new ItemNativeAdsLargeBinding((NativeAdView) rootView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
