package unnamed

import co.solvaza.psremote.ui.onboard.OnboardOneFragment

// Supplies the host activity's view model store (0), creation extras (1) or factory (otherwise).
class ActivityViewModelSupplier(
    @JvmField val fragment: OnboardOneFragment,
    @JvmField val kind: Int
) : kotlin.jvm.functions.Function0<Any> {

    /**
     * Each call goes through requireActivity, which throws if the fragment is not attached.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Using the activity's store makes the view model shared with the activity and its
            // other fragments.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
