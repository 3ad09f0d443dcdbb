/*
 * Emits verification states for a purchase into a flow. A missing order id or token emits
 * VERIFY_SKIP_RETRY and stops. An id already stored as verified emits VERIFY_SUCCESS without a
 * backend call, and otherwise the backend result decides the state.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<VerifyState>.verifyOrder(
    checkEnabled: Boolean,
    orderId: String?,
    token: String?,
    helper: BillingClientManager,
    fallbackId: String?
) {
    if (!checkEnabled) {
        emit(VerifyState(VerifyStatus.VERIFY_IGNORE, "Error"))
    }
    if (orderId.isNullOrEmpty()) {
        emit(VerifyState(VerifyStatus.VERIFY_SKIP_RETRY, "Error"))
        return
    }
    if (token.isNullOrEmpty()) {
        emit(VerifyState(VerifyStatus.VERIFY_SKIP_RETRY, "Error"))
        return
    }
    // An order already stored as verified skips the backend call
    val oid = BrowserUtils.getPreferences(helper.stateProvider.contextOrManager)
        .getString("verify_success_order_id", "") ?: ""
    // Example: stored "A", orderId "B" and fallbackId null lead to a backend call, while stored
    // "B" matches orderId and falls through to the success emit below.
    if (oid.length <= 0 || (oid != fallbackId && oid != orderId)) {
        val packageName = helper.context.packageName
        // Without a backend client the function returns with no state emitted.
        val api = helper.backendClient ?: return
        val result = api.verifyPurchase(packageName, orderId, token)
        result.onSuccess {
            Log.d("Verify", "✅ Verified: $it")
            helper.stateProvider.put(fallbackId ?: orderId, "verify_success_order_id")
            emit(VerifyState(VerifyStatus.VERIFY_SUCCESS, "Error"))
        }.onFailure {
            // Only API errors emit VERIFY_FAIL with the localized payment-failed text; any other
            // failure emits VERIFY_SKIP_RETRY.
            if (it is PurchaseApiException) {
                val error = it.apiError
                Log.e("AcmeVerify", "❌ API error: ${error?.describe()}")
                emit(VerifyState(VerifyStatus.VERIFY_FAIL, helper.context.getString(R.string.string_payment_failed)))
            } else {
                Log.e("AcmeVerify", "Unknown error: ${it.message}")
                emit(VerifyState(VerifyStatus.VERIFY_SKIP_RETRY, "Error"))
            }
        }
        return
    }
    emit(VerifyState(VerifyStatus.VERIFY_SUCCESS, "Error"))
}
