/*
 * Holds a CombineFunction2(20) only when the build fingerprint, lowercased, equals "robolectric";
 * in every other case it is null.
 */
package unnamed

import android.os.Build
import java.util.Locale

internal abstract class RobolectricDetector {
    companion object {
        val robolectricConfig: CombineFunction2? = 
            if (Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric") CombineFunction2(20) else null
    }
}
