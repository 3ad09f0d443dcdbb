/*
 * Reports whether Firebase can be set up by reading its options from resources. When the options
 * are missing, the answer is false.
 */
package unnamed

import android.content.Context
import com.google.firebase.FirebaseOptions

/** Whether the app is set up for Firebase (its options are in the resources). */
object EnvironmentCheck {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = FirebaseOptions.fromResource(context) != null
}
