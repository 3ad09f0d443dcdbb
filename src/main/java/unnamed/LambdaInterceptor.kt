/*
 * Adapts a lambda into an OkHttp Interceptor that hands each chain to it.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class LambdaInterceptor(val block: (Interceptor.Chain) -> Response) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = block(chain)
}
