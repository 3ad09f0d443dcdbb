/*
 * Answers whether an account is signed in, reading storage again on each call.
 */
package unnamed

import android.app.Application
import co.solvaza.library.views.base.CommonBaseViewModel

/** The settings hub: who is signed in. */
class SettingViewModel(app: Application, val accountRepository: SQLiteOpener) : CommonBaseViewModel(app) {
    fun isSignedIn(): Boolean = accountRepository.getCurrentUser() != null
}
