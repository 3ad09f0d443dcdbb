/*
 * Checks that the home-center native ad layout holds its ad label, body, call-to-action,
 * guideline, media view and primary text, then wraps its NativeAdView root. Unlike the bottom
 * variant, it looks for the guildAds guideline and has no icon. Inflation goes through bind, which
 * stops at the first absent child and throws with its resource name.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.SFW600TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemNativeAdsHomeCenterBinding implements ViewBinding {
    /**
     * The only reference kept; bind checks that the children exist but does not store them.
     */
    public final NativeAdView root;

    public ItemNativeAdsHomeCenterBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsHomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params from the XML root are not applied at inflation.
        return bind(inflater.inflate(LayoutIds.item_native_ads_home_center, null, false));
    }

    @NonNull
    public static ItemNativeAdsHomeCenterBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so the failure path can report the one that came
        // back null.
        int id;
        SFW600TextView adText = (SFW600TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.ad_text);
        if (adText != null) {
            LatoW400TextView body = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.body);
            if (body != null) {
                LatoW700TextView cta = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.cta);
                if (cta != null) {
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id = ViewIds2.guildAds);
                    if (guideline != null) {
                        MediaView mv = (MediaView) ViewBindings.findChildViewById(rootView, id = ViewIds2.media_view);
                        if (mv != null) {
                            LatoW700TextView primary = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.primary);
                            if (primary != null) {
                                // A root of another type raises ClassCastException here even when
                                // every child is present.
                                return new ItemNativeAdsHomeCenterBinding((NativeAdView) rootView);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the last ID tried, which is the first one
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
