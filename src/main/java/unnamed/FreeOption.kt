package unnamed

/**
 * The free-concept options of the remote config ("option"): NONE turns it off; ONE and TWO grant
 * the free version to a non-buyer on first open (CheckUserHasPurchaseWorker); THREE offers it in
 * the free-version store, where the user starts it.
 */
enum class FreeOption(val code: Int) {
    NONE(0),
    ONE(1),
    TWO(2),
    THREE(3);

    companion object {
        /** Unknown codes map to NONE. */
        @JvmStatic
        fun valueOfKey(code: Int): FreeOption = entries.firstOrNull { it.code == code } ?: NONE

        @JvmStatic
        fun fromValue(code: Int): FreeOption = valueOfKey(code)
    }
}
