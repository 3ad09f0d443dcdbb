/*
 * Holds the signed-in account as a state flow.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.solvaza.psremote.common.UserAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in PSN account (the stored CURRENT_USER), or null when nobody is signed in.
 */
class SessionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The account is read once when the model is built, and nothing here updates it afterwards.
     */
    val state: StateFlow<UserAccount?> = MutableStateFlow(SQLiteOpener().apply { preferences = AppPreferences(application) }.getCurrentUser())
}
