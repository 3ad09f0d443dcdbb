/*
 * Exposes the profile screen's state as StateFlows filled from SQLiteOpener and
 * AppPreferencesHolder. refresh runs at creation and after logout, and the flows change only then.
 */
package unnamed

import android.app.Application
import co.solvaza.library.views.base.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The profile: the signed-in user's names and the current console; logout forgets the user. */
class ProfileViewModel(app: Application, private val repository: SQLiteOpener) : CommonBaseViewModel(app) {
    private val _userName = MutableStateFlow("")
    val userName: StateFlow<String> = _userName

    private val _psnId = MutableStateFlow<String?>(null)
    val psnId: StateFlow<String?> = _psnId

    private val _consoleInfo = MutableStateFlow<ConnectInfoSource?>(null)
    val consoleInfo: StateFlow<ConnectInfoSource?> = _consoleInfo

    init {
        refresh()
    }

    private fun refresh() {
        val user = repository.getCurrentUser()
        // With no current user, the name becomes empty and the id becomes null.
        _userName.value = user?.onlineId.orEmpty()
        _psnId.value = user?.userId
        _consoleInfo.value = AppPreferencesHolder.currentSource()
    }

    /** The logout row was tapped; the screen asks for confirmation next. */
    fun onLogoutClicked() {
        AnalyticsTracker.logEvent(AnalyticsEvent("Logout"))
    }

    /** Confirmed: the account is forgotten, so Home sees no user. */
    fun logout() {
        // The refresh after logout publishes the cleared user together with the current console.
        repository.logout()
        refresh()
    }
}
