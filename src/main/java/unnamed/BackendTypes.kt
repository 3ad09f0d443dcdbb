/*
 * Types for the purchase-verification backend: the outcomes, the request and error bodies, and the
 * Retrofit call.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** What the purchase backend answers about one order. */
sealed class BillingResult {
    object Success : BillingResult()

    class InvalidAckState : BillingResult()

    /**
     * ServerException and VerifyException are nested in BillingResult, but they are exceptions,
     * not results.
     */
    class ServerException(message: String) : Exception(message)

    /**
     * For example, status 403 with errorMessage "bad token" gives "Verify failed 403: bad token";
     * without an error body the text ends in null.
     */
    class VerifyException(val status: Int, val error: ErrorTypedResponse?) :
        Exception("Verify failed $status: ${error?.errorMessage}")
}

data class VerifyRequest(
    val idToken: String,
    val orderId: String,
    val productId: String,
    val packageName: String
)

data class ErrorTypedResponse(
    val errorType: String? = null,
    val errorMessage: String? = null
)

class HttpException(val code: Int, message: String) : Exception(message)

interface PurchaseVerifierApi {
    /**
     * Returns a Response rather than a body, so a non-2xx answer comes back for the caller to
     * inspect instead of being thrown.
     */
    @POST("verify")
    suspend fun verifyPurchase(@Body request: VerifyRequest): Response<ResponseBody>
}
