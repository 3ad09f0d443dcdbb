/*
 * Unchecked base exception carrying the related Fragment and an optional message.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentException(@JvmField val fragment: Fragment, message: String?) : RuntimeException(message)
