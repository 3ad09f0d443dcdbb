/*
 * Holds one shared WorkManager log tag, built once with the library's tag prefix.
 */
package unnamed

import androidx.work.Logger

abstract class BroadcastConstraintTag {
    companion object {
        val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

    }

}
