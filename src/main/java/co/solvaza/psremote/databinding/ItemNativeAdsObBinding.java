/*
 * Validates the ob native ad layout and wraps its NativeAdView root. bind requires body text,
 * call-to-action, top guideline, icon, media view and primary text, in that order, which is the
 * home-bottom check list without the ad label. If a view is missing it throws with that view's
 * resource name; on success only the root is kept.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemNativeAdsObBinding implements ViewBinding {
    /**
     * The only reference held; bind checks the children but does not store them.
     */
    public final NativeAdView root;

    public ItemNativeAdsObBinding(NativeAdView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNativeAdsObBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so layout params from the XML root are not applied.
        return bind(inflater.inflate(LayoutIds.item_native_ads_ob, null, false));
    }

    @NonNull
    public static ItemNativeAdsObBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so a null result can be reported by name.
        int id;
        LatoW400TextView body = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.body);
        if (body != null) {
            LatoW700TextView cta = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.cta);
            if (cta != null) {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id = ViewIds2.guildTop);
                if (guideline != null) {
                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.icon);
                    if (icon != null) {
                        // Checked before primary, so if both the media view and primary are
                        // missing, the media view is the one reported.
                        MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id = ViewIds2.media_view);
                        if (mediaView != null) {
                            LatoW700TextView primary = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.primary);
                            if (primary != null) {
                                // Every required child exists; the root must also be a
                                // NativeAdView or the cast throws.
                                return new ItemNativeAdsObBinding((NativeAdView) rootView);
                            }
                        }
                    }
                }
            }
        }
        // Converts the last ID tried into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
