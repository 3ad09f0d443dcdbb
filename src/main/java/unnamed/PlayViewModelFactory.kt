/*
 * Builds the play-screen view models from the application, which must be MyApplication or the cast
 * throws. It serves PlayViewModel and StreamingSettingViewModel and rejects any other class.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.ui.play.PlayViewModel

/**
 * Creates the play screen's view model with the application's preferences and billing manager.
 */
class PlayViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val app = application as MyApplication
        // isAssignableFrom also matches a request for a supertype, and PlayViewModel is checked
        // first.
        if (modelClass.isAssignableFrom(PlayViewModel::class.java)) {
            return PlayViewModel(app, app.appPreferences, app.billingClientManager) as T
        }
        if (modelClass.isAssignableFrom(StreamingSettingViewModel::class.java)) {
            return StreamingSettingViewModel(app) as T
        }
        throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
