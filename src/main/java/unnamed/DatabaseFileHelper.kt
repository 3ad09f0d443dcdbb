package unnamed

abstract class DatabaseFileHelper {
  companion object {
    @JvmField
    val TAG: String = Logging.tagWithPrefix("WrkDbPathHelper")
    @JvmField
    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
  }
}
