package unnamed

/**
 * Controller for connective statuses: NetworkType.METERED
 */
class NetworkMeteredController(tracker: ConstraintTracker) :
    ConstraintController<NetworkState2>(tracker) {
    /**
     * Priority value taken as it stands; how it is compared is decided by the base controller.
     */
    override val priority = 7
    override fun meetsConstraint(workSpec: SourceRect): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.METERED

    /**
     * Connected alone is not enough: a state is invalid unless it is both connected and metered.
     */
    override fun isValueInvalid(value: NetworkState2): Boolean =
        !value.isConnected || !value.isMetered

    companion object {
        init {
            // Builds the log tag when the class is loaded.
            Logger.tagWithPrefix("NetworkMeteredCtrlr")
        }
    }
}
