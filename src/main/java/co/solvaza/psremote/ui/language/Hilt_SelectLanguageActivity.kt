/*
 * Hilt base for the language selection activity. It builds one activity component manager lazily
 * and injects SelectLanguageActivity once, when a context first becomes available. In onCreate, if
 * the application owns a generated component, it creates a saved-state holder and fills it with
 * the default creation extras if it is cleared; onDestroy empties that holder. View models are
 * created through a Hilt factory that wraps the default factory.
 */
package co.solvaza.psremote.ui.language

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import co.solvaza.psremote.databinding.ActivityLanguageSelectBinding
import co.solvaza.psremote.ui.BaseActivity
import unnamed.ActivityComponentManager
import unnamed.Hilt_SelectLanguageActivity_GeneratedInjector
import unnamed.createHiltViewModelFactory
import unnamed.GeneratedComponentOwner
import unnamed.ModelWrapper

abstract class Hilt_SelectLanguageActivity<T : ViewBinding> :
    BaseActivity<T>(ActivityLanguageSelectBinding::class.java), GeneratedComponentOwner {

    private var modelWrapper: ModelWrapper? = null

    /**
     * Volatile so that the unlocked null check in componentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    @JvmField
    var injected = false

    /**
     * The injected flag keeps a repeated context-available callback from injecting twice.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as Hilt_SelectLanguageActivity_GeneratedInjector)
                    .injectSelectLanguageActivity(this as SelectLanguageActivity)
            }
        }
    }

    /**
     * Double-checked locking: the second check under the lock stops two threads from both creating
     * a manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentOwner) {
            val wrapper = componentManager().createSavedStateHandleHolder()
            modelWrapper = wrapper
            if (wrapper.isCleared()) {
                wrapper.delegate = defaultViewModelCreationExtras
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        modelWrapper?.delegate = null
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createHiltViewModelFactory(this, super.defaultViewModelProviderFactory)
}
