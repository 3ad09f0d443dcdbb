/*
 * Wraps the onboarding native ad layout after confirming six children: a body container, action
 * text, body image, icon image, subtitle and title. bind checks them in that order. It either
 * returns a binding that holds only the NativeAdView root or throws and names the first absent
 * child. The check list is the large-ad list with the linearBody container put first.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemNativeAdsOnboardBinding implements ViewBinding {
    /**
     * The only view kept; the six children are checked but not stored.
     */
    public final NativeAdView root;

    public ItemNativeAdsOnboardBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is returned unattached and lacks parent-generated layout
        // params.
        return bind(inflater.inflate(LayoutIds.item_native_ads_onboard, null, false));
    }

    @NonNull
    public static ItemNativeAdsOnboardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on failure it equals the ID that returned null.
        int id;
        // Checked first, so a layout missing both the container and the title reports the
        // container.
        LinearLayout linearBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id = ViewIds2.linearBody);
        if (linearBody != null) {
            RobotoW700TextView nativeAdsAction = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsAction);
            if (nativeAdsAction != null) {
                ShapeableImageView nativeAdsBody = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsBody);
                if (nativeAdsBody != null) {
                    ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsIcon);
                    if (nativeAdsIcon != null) {
                        RobotoW400TextView subTitle = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.subTitle);
                        if (subTitle != null) {
                            RobotoW700TextView title = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.title);
                            if (title != null) {
                                // All six found; throws ClassCastException if the root is not a
                                // NativeAdView.
                                return new ItemNativeAdsOnboardBinding((NativeAdView) rootView);
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the missing ID goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
