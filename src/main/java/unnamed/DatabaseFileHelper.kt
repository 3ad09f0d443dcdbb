/*
 * Holds a prefixed log tag and SQLite's journal, shared-memory and write-ahead-log file suffixes.
 */
package unnamed

import androidx.work.Logger

abstract class DatabaseFileHelper {
  companion object {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")
    @JvmField
    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
  }
}
