package unnamed

import android.os.Bundle

/**
 * Removes every top-level key that is not in [allowedKeys] from a Bundle.
 */
object BundleFilter {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var allowedKeys: HashSet<String>? = null

    @JvmField
    val lazyDefault: LazyValue = LazyValues.create(SharedInitializers.BUNDLE_FILTER_DEFAULT)

    @JvmStatic
    fun filterBundle(bundle: Bundle?) {
        if (bundle == null || bundle.isEmpty) return
        // Filtering is off until enabled is true and allowedKeys is set; either missing leaves the
        // bundle as is.
        if (!enabled || allowedKeys == null) return

        // Keys are collected first and removed in a second pass, because removing while iterating
        // keySet would change the live set.
        val keys = ArrayList<String>()
        for (key in bundle.keySet()) {
            if (key !in allowedKeys!!) {
                keys.add(key)
            }
        }
        for (key in keys) {
            bundle.remove(key)
        }

        // Mark the bundle as filtered
        bundle.putString("pm", "1")
    }

}
