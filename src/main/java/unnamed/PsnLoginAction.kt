/*
 * Exchanges an authorization code for an access token, then uses the token to fetch the user's id
 * and online id. It saves them as JSON under the CURRENT_USER key. Both services come from casting
 * the holder's primary and secondary fields.
 */
package unnamed

import co.solvaza.psremote.common.UserAccount

internal class PsnLoginAction(
    private val holder: SQLiteOpener,
    private val authCode: String,
) {
    suspend operator fun invoke(): Any {
        return try {
            val psnApi = holder.primary as PsnLoginService
            val authResponse = psnApi.requestToken(
                grantType = "authorization_code",
                code = authCode,
                redirectUri =
                    "https://remoteplay.dl.playstation.net/remoteplay/redirect",
            )

            // This request needs the access token from the first, so the two calls must run in
            // this order.
            val tokensResponse =
                psnApi.requestUserId(accessToken = authResponse.accessToken)
            val localDataSource =
                holder.secondary as AppPreferences
            localDataSource.save(
                UserAccount(tokensResponse.userId, tokensResponse.onlineId).toJsonOrNull() ?: "",
                "CURRENT_USER"
            )
            NetworkResult.Success(Unit)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
