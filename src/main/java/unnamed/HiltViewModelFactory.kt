@file:JvmName("HiltViewModelFactory")

package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import co.solvaza.psremote.ui.play.PlayViewModel
import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel

/** A screen's view-model factory: the graph's view models first, the default factory for the rest. */
interface ViewModelFactory : ViewModelProvider.Factory

/**
 * The view models the graph builds, by class, with their index in [DependencyProvider]'s view-model
 * group.
 */
private val graphViewModels: Map<Class<*>, Int> = mapOf(
    ManualHostSource::class.java to 1,
    DiscoveryViewModel::class.java to 2,
    PlayViewModel::class.java to 3,
    StoreViewModel::class.java to 4,
    SettingViewModel::class.java to 5,
    ProfileViewModel::class.java to 6,
    RegisterDeviceViewModel::class.java to 7,
    PsnInAppLoginViewModel::class.java to 11,
    PsnExternalLoginViewModel::class.java to 12,
)

/**
 * Wraps [delegate] for a screen ([owner]: an activity or a fragment of one) so the view models the
 * graph provides come from it, built on the application's component.
 */
fun createHiltViewModelFactory(owner: Any, delegate: ViewModelProvider.Factory): ViewModelFactory {
    return object : ViewModelFactory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val index = graphViewModels[modelClass] ?: return delegate.create(modelClass, extras)
            val screen = if (owner is Fragment) owner.requireActivity() else owner
            val component = ((screen as GeneratedComponentOwner).generatedComponent() as ComponentFactory).component
            @Suppress("UNCHECKED_CAST")
            return DependencyProvider(component, index, 1).get() as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass in graphViewModels) create(modelClass, CreationExtras.Empty) else delegate.create(modelClass)
    }
}
