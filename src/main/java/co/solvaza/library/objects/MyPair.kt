package co.solvaza.library.objects

/**
 * A remote-config key paired with its default value: first is the key, second the value.
 */
data class MyPair<out A, out B>(val first: A, val second: B)
