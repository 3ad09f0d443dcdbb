/*
 * Pairs a fragment factory with a cached fragment slot that starts empty.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentHolder(@JvmField val creator: () -> Fragment) {
    @JvmField var fragment: Fragment? = null
}
