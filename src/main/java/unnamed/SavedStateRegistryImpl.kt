/*
 * Saves and restores the state of every SavedStateHandle held by the owner's HandlesViewModel.
 * restoreState pulls this provider's bundle from the registry, merges it over any state still
 * pending, and forces the view model to exist. saveState writes the pending state plus each
 * handle's current bundle, then clears restored.
 */
package unnamed

import android.os.Bundle

internal class SavedStateRegistryImpl(@JvmField val registry: StateRegistry, viewModelStoreOwner: ViewModelStoreOwner) :
    StateProvider {
    @JvmField
    var restored = false

    @JvmField
    val provider = lazy { HandlesViewModel.of(viewModelStoreOwner) }

    @JvmField
    var restoredState: Bundle? = null

    override fun saveState(): Bundle {
        val outBundle = Bundle()
        // Restored state not yet claimed by a handle is carried forward. Handle bundles written
        // after it replace entries with the same key.
        restoredState?.let { state -> outBundle.putAll(state) }
        // Use entrySet to get both keys and values at the same time
        for ((key, handle) in provider.value.handles) {
            val bundle = handle.stateProvider.saveState()
            // Compares by reference, so only the shared Bundle.EMPTY instance is left out.
            if (bundle != Bundle.EMPTY) {
                outBundle.putBundle(key as String?, bundle)
            }
        }
        // Lets a later restoreState run again and read the registry afresh.
        restored = false
        return outBundle
    }

    fun restoreState() {
        if (restored) {
            return
        }
        val state = registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val restoredState = Bundle()
        // Pending state from earlier is kept, and newly consumed entries override it key by key.
        this.restoredState?.let { previous -> restoredState.putAll(previous) }
        if (state != null) {
            restoredState.putAll(state)
        }

        this.restoredState = restoredState
        restored = true
        // Force the creation of the provider
        provider.value
    }
}
