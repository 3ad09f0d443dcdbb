/*
 * Carries the view-model creation extras of a screen. isCleared is true exactly while the delegate
 * is null.
 */
package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras a screen hands to its view models; [delegate] is null until the
 * screen fills it in onCreate and again after onDestroy.
 */
class ModelWrapper {
    @JvmField
    var delegate: CreationExtras? = null

    fun isCleared(): Boolean = delegate == null
}
