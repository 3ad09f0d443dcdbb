/*
 * Creates view models in one of two ways, chosen by flavor. Flavor 0 treats payload as a
 * ComponentActivity, reaches the application's singleton component through an entry point and
 * returns a ServiceStarter built from a retained-component builder and the creation extras. Any
 * other flavor treats payload as a holder of the singleton component and builds a view-model
 * component with indexed providers. It then resolves the requested class by name, through a
 * provider or a creation callback, and attaches a cleanup closeable.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.google.common.collect.ImmutableMap
import java.io.Closeable

class ViewModelFactory3 (@JvmField val payload: Any, @JvmField val flavor: Int) : ViewModelFactory {
    override fun create(modelClass: Class<*>, extras: ViewModelExtras): BaseViewModel {

        return when (flavor) {
            0 -> {
                val extrasHolder = ExtrasHolder()
                // The extras reach the ServiceStarter through the holder's delegate field rather
                // than being passed directly.
                extrasHolder.delegate = extras
                // This cast throws ClassCastException if flavor 0 is paired with a payload that is
                // not a ComponentActivity.
                val application = ContextUtils.getApplication((payload as ComponentActivity).applicationContext)
                val appfactory = ComponentEntryPoints.get(application, ActivityRetainedEntryPoint::class.java) as SingletonComponentImpl
                val singleton = appfactory.singletonComponent
                val builder = RetainedComponentBuilder(singleton)
                ServiceStarter(builder, extrasHolder)
            }

            else -> {

                val retainedLifecycle = RetainedLifecycleHolder()
                val savedStateHandle = SavedStateHelpers.createStateHandle(extras)
                val singleton = (payload as ViewModelComponentHolder).component as SingletonComponentImpl
                val component = ViewModelComponentImpl()
                // Each provider wraps the same singleton with its own index from 0 to 10, and the
                // map below pairs those same fields with class-name keys.
                component.provider0 = IndexedProvider(singleton, 0, 1)
                component.provider1 = IndexedProvider(singleton, 1, 1)
                component.provider2 = IndexedProvider(singleton, 2, 1)
                component.provider3 = IndexedProvider(singleton, 3, 1)
                component.provider4 = IndexedProvider(singleton, 4, 1)
                component.provider5 = IndexedProvider(singleton, 5, 1)
                component.provider6 = IndexedProvider(singleton, 6, 1)
                component.provider7 = IndexedProvider(singleton, 7, 1)
                component.provider8 = IndexedProvider(singleton, 8, 1)
                component.provider9 = IndexedProvider(singleton, 9, 1)
                component.provider10 = IndexedProvider(singleton, 10, 1)
                val entryPoint = ComponentEntryPoints.get(component, ViewModelMapEntryPoint::class.java) as ViewModelComponentImpl
                // Providers keyed by the view model class name
                val viewModelProviders = ImmutableMap.builderWithExpectedSize<String, Any>(11)
                    .put("pf", entryPoint.provider0)
                    .put("WJ", entryPoint.provider1)
                    .put("u40", entryPoint.provider2)
                    .put("UJ0", entryPoint.provider3)
                    .put("iN0", entryPoint.provider4)
                    .put("zP0", entryPoint.provider5)
                    .put("EP0", entryPoint.provider6)
                    .put("co.solvaza.psremote.ui.registerdevice.b", entryPoint.provider7)
                    .put("I31", entryPoint.provider8)
                    .put("Ca1", entryPoint.provider9)
                    .put("md1", entryPoint.provider10)
                    .build()

                if (modelClass == null) {
                    throw IllegalArgumentException("Key must be a class")
                }
                // Lookup is by the class's fully qualified name, so any class not among the eleven
                // keys yields null here.
                val provider = viewModelProviders[modelClass.name] as InstanceProvider?
                val creationCallback = extras.get(ViewModelFactoryKeys.CREATION_CALLBACK_KEY) as Function1<Any?, BaseViewModel>?
                ComponentEntryPoints.get(component, ViewModelMapEntryPoint::class.java) as ViewModelComponentImpl
                // Looking up any class in an empty map yields null, so the first branch below
                // always decides the outcome.
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]

                val viewModel: BaseViewModel
                // Without a factory: a callback throws, a provider supplies the instance, and
                // neither throws. With a factory: a provider too raises AssertionError, a callback
                // is invoked with the factory, and neither throws.
                if (assistedFactory == null) {
                    viewModel = if (creationCallback != null) {
                        val message = "Found creation callback but class " + modelClass.name + " does not have an assisted factory specified in @HiltViewModel."
                        throw IllegalStateException(message)
                    } else if (provider != null) {
                        provider.get() as BaseViewModel
                    } else {
                        val message =
                            "Expected the @HiltViewModel-annotated class " + modelClass.name + " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        throw java.lang.IllegalStateException(message)
                    }
                } else if (provider != null) {
                    val message =
                        "Found the @HiltViewModel-annotated class " + modelClass.name + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                    throw java.lang.AssertionError(message)
                } else if (creationCallback != null) {
                    viewModel = creationCallback.invoke(assistedFactory) as BaseViewModel
                } else {
                    val message =
                        "Found @HiltViewModel-annotated class " + modelClass.name + " using @AssistedInject but no creation callback was provided in CreationExtras."
                    throw java.lang.IllegalStateException(message)
                }

                // Closing this closeable dispatches the cleared event of the retained lifecycle
                // created above.
                val closeable = Closeable { retainedLifecycle.dispatchCleared() }
                val holder = viewModel.closeableHolder
                // A null holder registers nothing. If the holder is already cleared, the closeable
                // goes straight to closeOrThrow; otherwise it is added to the holder's list under
                // its lock.
                if (holder != null) {
                    if (holder.isCleared) {
                        CloseableRegistry.closeOrThrow(closeable)
                    } else {
                        synchronized(holder.lock) { holder.closeables.add(closeable) }
                    }
                }
                viewModel
            }
        }
    }
}
