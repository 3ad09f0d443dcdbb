/*
 * Window-insets wrapper for the display cutout. It exposes the platform cutout through
 * DisplayCutoutCompat and produces a compat object with the cutout consumed. Equality compares the
 * platform insets and the consumed insets, and the hash uses only the platform insets, which keeps
 * it consistent with equals.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class DisplayCutoutInsets extends InsetsBase {
    public DisplayCutoutInsets(@NonNull WindowInsetsCompat windowInsetsCompat, @NonNull WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }
    /**
     * Builds this wrapper from another wrapper's state through the superclass.
     */
    public DisplayCutoutInsets(@NonNull WindowInsetsCompat windowInsetsCompat, @NonNull DisplayCutoutInsets consumedInsets) {
        super(windowInsetsCompat, consumedInsets);
    }

    @Override
    @NonNull
    public WindowInsetsCompat consumeInsets() {
        // Platform WindowInsets are immutable, so this returns a new object and leaves this
        // instance unchanged.
        return WindowInsetsCompat.create(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal to this class.
        if (!(o instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets that = (DisplayCutoutInsets) o;
        return Objects.equals(this.platformInsets, that.platformInsets) && Objects.equals(this.consumedInsets, that.consumedInsets);
    }

    @Override
    @Nullable
    public DisplayCutoutCompat getDisplayCutoutCompat() {
        DisplayCutout cutout = this.platformInsets.getDisplayCutout();
        // The platform returns null when the window has no cutout, and that null is passed through
        // instead of being wrapped.
        if (cutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(cutout);
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
