/*
 * Builds one screen's dependency component from the application's component, at most once per
 * manager, using double-checked locking. It also hands out a per-screen holder kept in a
 * ViewModel, so the holder survives configuration changes; onCleared drops the holder's delegate
 * once the screen is gone for good.
 */
package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds and keeps the component of one screen: a [ComponentFactory] over the application's
 * [ComponentHolder]. The creation-extras holder is kept in a view model, so it outlives
 * configuration changes like the screen's view models do.
 */
class ActivityComponentManager(private val activity: Activity) {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built factory.
     */
    @Volatile
    private var component: Any? = null

    private val componentLock = Any()

    fun generatedComponent(): Any {
        // Checked twice: outside the lock so later calls skip locking, and inside it so two
        // threads racing here build only one factory.
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    val application = activity.application
                    // Fails with IllegalStateException when the application cannot supply its own
                    // component.
                    check(application is GeneratedComponentOwner) {
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: ${application.javaClass}"
                    }
                    component = ComponentFactory(application.generatedComponent() as ComponentHolder, activity)
                }
            }
        }
        return component!!
    }

    /**
     * Requires a ComponentActivity; the provider returns the same RetainedHolder until the screen
     * is finally destroyed, so repeated calls share one ModelWrapper.
     */
    fun createSavedStateHandleHolder(): ModelWrapper =
        ViewModelProvider(activity as ComponentActivity)[RetainedHolder::class.java].holder

    /** Keeps one extras holder per screen across configuration changes. */
    class RetainedHolder : ViewModel() {
        val holder = ModelWrapper()

        override fun onCleared() {
            holder.delegate = null
        }
    }
}
