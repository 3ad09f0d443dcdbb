/*
 * Dependency-injection plumbing for the onboarding activity. The injector is queued at
 * construction, and one component manager is built on first need and serves both
 * generatedComponent and onCreate. The default view-model factory is wrapped for injection, and a
 * saved-state holder gets creation extras in onCreate and loses them in onDestroy. onCreate and
 * onDestroy are final, so subclasses do their setup in setupViews.
 */
package co.solvaza.psremote.ui.onboard

import android.app.Activity
import android.os.Bundle
import co.solvaza.psremote.databinding.ActivityOnboardBinding
import co.solvaza.psremote.ui.BaseActivity
import unnamed.ActivityComponentManager
import unnamed.ActivityInjector
import unnamed.GeneratedComponentOwner
import unnamed.ModelWrapper
import unnamed.createHiltViewModelFactory
import androidx.viewbinding.ViewBinding
import unnamed.ViewModelFactory

/**
 * Base for the onboarding activity; the binding class is fixed to ActivityOnboardBinding
 * whatever T is.
 */
abstract class Hilt_OnboardActivity<T : ViewBinding> : BaseActivity<T>(ActivityOnboardBinding::class.java),
    GeneratedComponentOwner {
    /**
     * Null until onCreate runs with an application that owns a generated component.
     */
    var savedStateHandleHolder: ModelWrapper? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Monitor guarding the lazy creation of componentManager.
     */
    val componentLock = Object()

    @JvmField
    var injected = false

    /**
     * The cast means only OnboardActivity may extend this class; any other subclass fails with
     * ClassCastException while it is being constructed.
     */
    init {
        // Registered in init so injection runs as soon as a context is available, before onCreate
        // of subclasses uses injected fields.
        addOnContextAvailableListener(ActivityInjector(this as OnboardActivity, 16))
    }

    // Created lazily with double-checked locking
    fun componentManager(): ActivityComponentManager {
        // Unlocked first check keeps later calls cheap; the field is volatile so a manager set
        // under the lock is seen by other threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this as Activity)
                }
            }
        }
        // The checks above guarantee a manager by this point, so the assertion cannot fail.
        return componentManager!!
    }

    /**
     * Builds the manager on the first call if nothing has built it yet.
     */
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory so view models obtained through it can receive injected
     * dependencies.
     */
    final override val defaultViewModelProviderFactory: ViewModelFactory
        get() {
            // Evaluated on every read, wrapping whatever factory the superclass provides at that
            // moment.
            return createHiltViewModelFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only set up when the application owns a generated component; otherwise it
        // stays null.
        if (application is GeneratedComponentOwner) {
            savedStateHandleHolder = componentManager().createSavedStateHandleHolder()
            // Extras are only assigned while the holder is cleared, so a holder that already has
            // them keeps its own.
            if (savedStateHandleHolder!!.isCleared()) {
                savedStateHandleHolder!!.delegate = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Null when onCreate skipped the holder setup; dropping the delegate here stops it keeping
        // this activity's extras after destroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.delegate = null
        }
    }
}
