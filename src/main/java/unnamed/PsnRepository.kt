/*
 * Runs PsnLoginAction on the IO dispatcher so the sign-in stays off the main thread. Its result
 * must be a NetworkResult or the cast throws.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Signs the user in with a code from the sign-in page, through PsnLoginAction. */
class PsnRepository(val holder: SQLiteOpener) {
    suspend fun loginWithCode(code: String): NetworkResult =
        withContext(Dispatchers.IO) { PsnLoginAction(holder, code)() as NetworkResult }
}

/** A network call's outcome. */
sealed class NetworkResult {
    data class Success(val data: Any?) : NetworkResult()
    data class Error(val exception: Exception) : NetworkResult()
}
