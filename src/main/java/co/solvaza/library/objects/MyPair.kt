package co.solvaza.library.objects

/**
 * A remote-config entry: first is the key, [default] the code's own value. second answers the
 * config's value once a fetch has been applied to the entry ([fetched], set by
 * unnamed.RemoteConfigHolder), and the default before.
 */
data class MyPair<out A, out B>(val first: A, val default: B) {
    @Volatile
    var fetched: Any? = null

    @Suppress("UNCHECKED_CAST")
    val second: B get() = (fetched ?: default) as B
}
