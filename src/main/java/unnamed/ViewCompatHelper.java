/*
 * Static wrappers that forward display-cutout, animated-drawable and outline-shadow calls to the
 * platform objects passed in.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.view.DisplayCutout;
import android.view.View;

/**
 * Helper for accessing features in View.
 */
public abstract class ViewCompatHelper {

    public static int getSafeInsetBottom(DisplayCutout obj) {
        return obj.getSafeInsetBottom();
    }

    public static void disableRepeat(AnimatedImageDrawable drawable) {
        // A repeat count of 0 plays the animation once.
        drawable.setRepeatCount(0);
    }

    /**
     * Both shadow setters take the color first.
     */
    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
