/*
 * Supplies one of the host activity's view-model pieces to a fragment on demand, chosen by mode.
 * Mode 0 returns the ViewModelStore, mode 1 the default creation extras, and any other mode the
 * default factory. Every call goes through requireActivity, so it throws when the fragment is not
 * attached to an activity.
 */
package unnamed

import co.solvaza.psremote.ui.onboard.OnboardThreeFragment
import kotlin.jvm.functions.Function0

public class OnboardViewModelSource(fragment: OnboardThreeFragment, mode: Int) : Function0<Any?> {
    @JvmField
    public val mode: Int = mode

    @JvmField
    public val fragment: OnboardThreeFragment = fragment

    override fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                val viewModelStore = this.fragment.requireActivity().viewModelStore
                return viewModelStore
            }
            1 -> {
                val defaultViewModelCreationExtras = this.fragment.requireActivity().defaultViewModelCreationExtras
                return defaultViewModelCreationExtras
            }
            else -> {
                val defaultViewModelProviderFactory = this.fragment.requireActivity().defaultViewModelProviderFactory
                return defaultViewModelProviderFactory
            }
        }
    }
}
