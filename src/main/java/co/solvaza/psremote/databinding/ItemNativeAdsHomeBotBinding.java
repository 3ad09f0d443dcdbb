/*
 * Validates an inflated home-bottom native ad layout and wraps its NativeAdView root. bind checks
 * for the ad label text, body, call-to-action, top guideline, icon, media view and primary text,
 * in that order. It throws on the first one missing and names it. Only the root is kept, so code
 * that fills the ad must look up the child views itself.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class ItemNativeAdsHomeBotBinding implements ViewBinding {
    /**
     * The layout root, cast from the inflated view; it is the only reference this binding keeps.
     */
    public final NativeAdView root;

    public ItemNativeAdsHomeBotBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsHomeBotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root carries no parent layout params until it is
        // attached elsewhere.
        return bind(inflater.inflate(LayoutIds.item_native_ads_home_bot, null, false));
    }

    @NonNull
    public static ItemNativeAdsHomeBotBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so after a null result it names the missing
        // view.
        int id;
        SFW600TextView adText = (SFW600TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.ad_text);
        if (adText != null) {
            LatoW400TextView body = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.body);
            if (body != null) {
                LatoW700TextView cta = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.cta);
                if (cta != null) {
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id = ViewIds2.guildTop);
                    if (guideline != null) {
                        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.icon);
                        if (icon != null) {
                            MediaView mv = (MediaView) ViewBindings.findChildViewById(rootView, id = ViewIds2.media_view);
                            if (mv != null) {
                                LatoW700TextView primary = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.primary);
                                if (primary != null) {
                                    // Reached only when all seven children exist; the cast throws
                                    // ClassCastException if the root is not a NativeAdView.
                                    return new ItemNativeAdsHomeBotBinding((NativeAdView) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the ID into its resource name for the message. If media_view is absent, for
        // example, the guideline and icon checks pass and the name of media_view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
