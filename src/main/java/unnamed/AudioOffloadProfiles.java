/*
 * Asks the platform whether a format and attribute pair can be played through offload, which needs
 * API 31 or later, and turns the status into an OffloadSupport value.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;

public abstract class AudioOffloadProfiles {
    public static OffloadSupport createOffloadProfile(AudioFormat format, AudioAttributes attributes, boolean speedChangeSupported) {
        OffloadSupport support;
        int offloadSupport = AudioManager.getPlaybackOffloadSupport(format, attributes);
        int sdkInt;
        boolean gaplessSupported;
        // A status of 0 is the platform's not-supported value, which maps straight to UNSUPPORTED.
        if (offloadSupport == 0) {
            support = OffloadSupport.UNSUPPORTED;
        } else {
            OffloadSupportBuilder builder = new OffloadSupportBuilder();
            sdkInt = Build.VERSION.SDK_INT;
            // Gapless is reported only from API 33 up, and only for status 2, the platform's
            // gapless-offload value.
            if (sdkInt > 32 && offloadSupport == 2) {
                gaplessSupported = true;
            } else {
                gaplessSupported = false;
            }
            builder.formatSupported = true;
            builder.gaplessSupported = gaplessSupported;
            // The speed flag is passed through from the caller unchanged.
            builder.speedChangeSupported = speedChangeSupported;
            support = builder.build();
        }
        return support;
    }
}
