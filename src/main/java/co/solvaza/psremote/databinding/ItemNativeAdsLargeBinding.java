/*
 * Confirms that the large native ad layout has its action text, body image, icon image, subtitle
 * and title, then wraps the NativeAdView root. It differs from the landscape layout by the extra
 * nativeAdsBody image, which is checked second. Any missing child stops bind with an exception
 * that names it.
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

public final class ItemNativeAdsLargeBinding implements ViewBinding {
    /**
     * The sole stored view; bind checks the child views for existence only.
     */
    public final NativeAdView root;

    public ItemNativeAdsLargeBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached and without parent-generated
        // layout params.
        return bind(inflater.inflate(LayoutIds.item_native_ads_large, null, false));
    }

    @NonNull
    public static ItemNativeAdsLargeBinding bind(@NonNull View rootView) {
        // Reassigned for each lookup so the exception can name the first child that was not found.
        int id;
        RobotoW700TextView nativeAdsAction = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsAction);
        if (nativeAdsAction != null) {
            // The body here is an image view, not text, so a layout that puts a text view under
            // this ID fails the cast.
            ShapeableImageView nativeAdsBody = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsBody);
            if (nativeAdsBody != null) {
                ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.nativeAdsIcon);
                if (nativeAdsIcon != null) {
                    RobotoW400TextView subTitle = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.subTitle);
                    if (subTitle != null) {
                        RobotoW700TextView title = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.title);
                        if (title != null) {
                            // Five children confirmed; the cast throws if the root is not a
                            // NativeAdView.
                            return new ItemNativeAdsLargeBinding((NativeAdView) rootView);
                        }
                    }
                }
            }
        }
        // The resource name, such as package:id/subTitle, tells which of the five checks failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
