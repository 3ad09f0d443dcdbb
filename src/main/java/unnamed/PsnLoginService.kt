/*
 * Retrofit service for account sign-in. requestToken posts the code as a form and gets an access
 * token. requestUserId then looks up the user for that token, so it needs the first call's result.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The console account's sign-in service: a code for a token, then the user for that token. */
interface PsnLoginService {
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
    ): PsnTokenResponse

    @GET("oauth/token/{accessToken}")
    suspend fun requestUserId(@Path("accessToken") accessToken: String): PsnUserResponse
}

data class PsnTokenResponse(@SerializedName("access_token") val accessToken: String)

data class PsnUserResponse(
    @SerializedName("user_id") val userId: String,
    @SerializedName("online_id") val onlineId: String,
)
