/*
 * Wraps the landscape native ad layout after confirming that four children exist: action text,
 * icon image, subtitle and title. bind runs the checks in that order. It returns a binding that
 * holds only the NativeAdView root, or throws and names the first missing view.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemNativeAdsLandScapeBinding implements ViewBinding {
    /**
     * Only the root is held; whoever fills the ad must find the checked children again.
     */
    public final NativeAdView root;

    public ItemNativeAdsLandScapeBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsLandScapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached with no parent, so bind receives the layout root itself.
        return bind(inflater.inflate(LayoutIds.item_native_ads_land_scape, null, false));
    }

    @NonNull
    public static ItemNativeAdsLandScapeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; on failure it identifies which child was absent.
        int id;
        RobotoW700TextView nativeAdsAction = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsAction);
        if (nativeAdsAction != null) {
            ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsIcon);
            if (nativeAdsIcon != null) {
                RobotoW400TextView robotoW400TextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.subTitle);
                if (robotoW400TextView != null) {
                    RobotoW700TextView robotoW700TextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.title);
                    if (robotoW700TextView != null) {
                        // All four lookups succeeded; the root must be a NativeAdView or the cast
                        // throws.
                        return new ItemNativeAdsLandScapeBinding((NativeAdView) rootView);
                    }
                }
            }
        }
        // If only title is missing, for example, the three earlier checks pass and title's
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
