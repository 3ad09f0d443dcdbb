/*
 * Defines an error that carries the API request error code and a caller message.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

internal class ApiRequestException(message: String) : ErrorBase(
    Sdk.SDKError.b.API_REQUEST_ERROR, message,
    null
) {
}
