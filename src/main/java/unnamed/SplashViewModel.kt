/*
 * Reads the signed-in account once, as the view model is built, and exposes it read-only.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.solvaza.psremote.common.UserAccount

/**
 * Splash state: the signed-in account (null when nobody is signed in), which sends a returning
 * user straight to Home, and whether the re-engage event was already tracked.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    val sessionData: LiveData<UserAccount?> = MutableLiveData(
        SQLiteOpener().apply { preferences = AppPreferences(application) }.getCurrentUser()
    )

    /**
     * Kept in the view model, so it survives configuration changes.
     */
    var hasTrackedReengage = false
}
