/*
 * Sends a purchase verification request to a backend through Retrofit and turns the outcome into a
 * Result of BillingResult. verifyPurchase builds the request from its arguments plus the
 * configured package name and runs the call on the IO dispatcher inside retryWithBackoff. A
 * success response gives BillingResult.Success, and any other response is mapped by
 * parseErrorResponse. The Retrofit service is built from config once, on first use.
 */
package unnamed

import android.app.Application
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

class BackendClient(
    context: Application,
    val config: PurchaseVerifierConfig
) {

    /**
     * Being a Lazy, the Retrofit instance is created on the first apiService.value read, so
     * config.baseUrl is read at that moment and not at construction.
     */
    val apiService = lazy {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PurchaseVerifierApi::class.java)
    }

    suspend fun verifyPurchase(
        idToken: String,
        orderId: String,
        productId: String
    ): Result<BillingResult> = withContext(Dispatchers.IO) {
        val request = VerifyRequest(
            idToken = idToken,
            orderId = orderId,
            productId = productId,
            packageName = config.packageName
        )

        // Only exceptions thrown by the call reach the retry logic; a response that arrives,
        // successful or not, returns its Result from the block at once without another attempt.
        retryWithBackoff(
            maxRetries = config.retryCount,
            initialDelay = config.initialBackoffMillis,
            factor = config.backoffFactor
        ) {
            val response = apiService.value.verifyPurchase(request)
            if (response.isSuccessful) {
                Result.success(BillingResult.Success)
            } else {
                parseErrorResponse(response.code(), response.errorBody())
            }
        }
    }

    /**
     * Makes maxRetries attempts in total, the loop's maxRetries minus one plus a final one,
     * waiting between them with a delay that grows by factor. For example, maxRetries 3,
     * initialDelay 100 and factor 2.0 give an attempt, a 100 ms wait, an attempt, a 200 ms wait,
     * then the final attempt. With maxRetries of 1 or less the loop runs zero times and only the
     * final attempt is made.
     */
    suspend fun <T> retryWithBackoff(
        maxRetries: Int,
        initialDelay: Long,
        factor: Double,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        var lastException: Throwable? = null
        repeat(maxRetries - 1) {
            try {
                // repeat is inline, so this return leaves retryWithBackoff itself on the first
                // success; exception types other than the two caught below propagate at once
                // without a retry.
                return block()
            } catch (e: IOException) {
                lastException = e
            } catch (e: HttpException) {
                lastException = e
                // Client errors are not retried, except 429
                if (e.code in 400..499 && e.code != 429) {
                    throw e
                }
            }

            // The wait also follows the last loop attempt, so the final attempt is delayed too;
            // the multiplied delay is truncated to whole milliseconds.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong()
        }

        // A failure of the last attempt reports the earlier error if there was one
        try {
            return block()
        } catch (e: Exception) {
            throw lastException ?: e
        }
    }

    /**
     * Reads the error body as an ErrorTypedResponse JSON object; a missing body or a parse failure
     * leaves errorResponse null, which falls through to the generic branch. The branches are
     * checked in order, so a status of 500 or more wins whatever the body says. For example, 409
     * with errorType INVALID_ACKNOWLEDGEMENT_STATE gives a success holding InvalidAckState, while
     * 400 with no body gives the failure message "API error 400: null".
     */
    fun parseErrorResponse(
        status: Int,
        errorBody: ResponseBody?
    ): Result<BillingResult> {
        val errorResponse = try {
            errorBody?.charStream()?.let {
                Gson().fromJson(it, ErrorTypedResponse::class.java)
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
            null
        }

        return when {
            status >= 500 -> {
                Result.failure(BillingResult.ServerException("Server error $status"))
            }
            errorResponse?.errorType == "VERIFY_SUBSCRIPTION_PURCHASE_FAILED" -> {
                Result.failure(BillingResult.VerifyException(status, errorResponse))
            }
            errorResponse?.errorType == "INVALID_ACKNOWLEDGEMENT_STATE" -> {
                Result.success(BillingResult.InvalidAckState())
            }
            else -> {
                Result.failure(
                    BillingResult.ServerException(
                        "API error $status: ${errorResponse?.errorMessage}"
                    )
                )
            }
        }
    }
}
