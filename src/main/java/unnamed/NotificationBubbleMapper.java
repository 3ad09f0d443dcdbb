/*
 * Converts platform bubble metadata into a NotificationBubble, or into null when there is nothing
 * to convert.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.IconCompat;

public abstract class NotificationBubbleMapper {

    /**
     * Returns null for null metadata and for metadata whose getIntent() is null. In every other
     * case it returns a newly constructed NotificationBubble built with no arguments.
     */
    @Nullable
    public static NotificationBubble fromBubbleMetadata(@Nullable Notification.BubbleMetadata bubbleMetadata) {
        if (bubbleMetadata == null) {
            return null;
        }
        // Checked before anything else is read, so metadata without a pending intent never reaches
        // the icon conversion below.
        if (bubbleMetadata.getIntent() == null) {
            return null;
        }
        PendingIntent pendingIntent = bubbleMetadata.getIntent();
        Icon iconObj = bubbleMetadata.getIcon();
        PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        IconCompat.createFromIcon(iconObj);
        if (pendingIntent == null) {
            throw new NullPointerException("Bubble requires non-null pending intent");
        } else {
            bubbleMetadata.getAutoExpandBubble();
            bubbleMetadata.getDeleteIntent();
            bubbleMetadata.isNotificationSuppressed();
            if (bubbleMetadata.getDesiredHeight() != 0) {
                Math.max(bubbleMetadata.getDesiredHeight(), 0);
            }
            if (bubbleMetadata.getDesiredHeightResId() != 0) {
                bubbleMetadata.getDesiredHeightResId();
            }
            return new NotificationBubble();
        }
    }
}
