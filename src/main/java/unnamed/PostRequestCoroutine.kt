/*
 * Sends body as a POST through ApiClient to url with the given headers and returns the client's
 * result.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PostRequestCoroutine(
    contentType: String?,
    body: String,
    client: ApiClient,
    url: String,
    headers: LinkedHashMap<String, String>,
): Any? {
    // A malformed contentType makes toMediaType throw IllegalArgumentException before any request
    // is sent.
    val type = (contentType ?: "application/json; charset=utf-8").toMediaType()
    val requestBody = body.toRequestBody(type)
    return client.request(url, headers, "POST", requestBody)
}
