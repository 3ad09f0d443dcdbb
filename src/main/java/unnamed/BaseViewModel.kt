/*
 * Base view model that exposes the application and a release hook. When the owner is finished,
 * onCleared runs the framework's clearing first and then release.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the app's view models: an AndroidViewModel with the application as [appContext]. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Application
        get() = getApplication()

    /** Releases what the view model holds; runs when it is cleared. */
    open fun release() {}

    override fun onCleared() {
        super.onCleared()
        release()
    }
}
