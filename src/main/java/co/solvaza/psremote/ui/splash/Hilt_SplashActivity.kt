/*
 * Wires Hilt dependency injection into the splash activity. The listener added in init injects the
 * activity once, when a context first becomes available, using a component manager that is created
 * lazily under double-checked locking. onCreate attaches a saved-state holder when the application
 * owns a component, and onDestroy clears it. View models are built through a Hilt factory that
 * wraps the default factory.
 */
package co.solvaza.psremote.ui.splash

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import co.solvaza.psremote.databinding.ActivitySplashBinding
import co.solvaza.psremote.ui.BasePSSplashActivity
import unnamed.ActivityComponentManager
import unnamed.GeneratedComponentOwner
import unnamed.ModelWrapper
import unnamed.SplashActivity_GeneratedInjector
import unnamed.createHiltViewModelFactory

abstract class Hilt_SplashActivity<T : ViewBinding> :
    BasePSSplashActivity<T>(ActivitySplashBinding::class.java as Class<T>),
    GeneratedComponentOwner {
    /**
     * Volatile so that the unlocked null check in componentManager() sees an instance that another
     * thread has fully published.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(
            object : OnContextAvailableListener {
                override fun onContextAvailable(context: Context) {
this@Hilt_SplashActivity.setupActivityComponent()
                }
            },
        )
    }

    @CallSuper
    override fun generatedComponent(): Any? = componentManager().generatedComponent()

    var savedStateHandleHolder: ModelWrapper? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentOwner) {
            savedStateHandleHolder = componentManager().createSavedStateHandleHolder()
            // Creation extras are handed over only when the holder reports itself cleared;
            // otherwise its current delegate is kept.
            if (savedStateHandleHolder!!.isCleared()) {
                savedStateHandleHolder!!.delegate = defaultViewModelCreationExtras
            }
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Clears the delegate set in onCreate, so the holder no longer references this activity's
        // extras.
        savedStateHandleHolder?.delegate = null
    }

    private fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createHiltViewModelFactory(
            this,
            super.defaultViewModelProviderFactory,
        )

    // Inject the Activity if needed.
    @CallSuper
    private fun setupActivityComponent() {
        if (!injected) {
            // The flag is set before injecting, so a repeated context callback does not inject
            // twice; any subclass other than SplashActivity fails the cast below.
            injected = true
            (generatedComponent() as SplashActivity_GeneratedInjector).injectSplashActivity(
                this as SplashActivity,
            )
        }
    }
}
