/*
 * Builds the sign-in Retrofit service. BaseNetwork gathers the settings. createService then makes
 * an OkHttp client with 30-second connect, read and write timeouts and one interceptor per request
 * function, added in list order. Retrofit is built on that client with the base URL and the Gson
 * converter. Every call builds a new client and service.
 */
package unnamed

import android.content.Context
import co.solvaza.psremote.R
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The sign-in service's network settings, from which the component holder builds the
 * PsnLoginService. [requestFunctions] each get an okhttp Interceptor.Chain and return its Response.
 * The base URL is a setting: the system property psn.auth.baseUrl when set (runs and tests point it
 * at the local sign-in stand-in), else R.string.psn_auth_base_url.
 */
class BaseNetwork(
    val context: Context,
    val requestFunctions: List<(Any?) -> Any?>,
) {
    /**
     * 10 MiB, that is 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    val cacheSize: Long = 10L * 1024 * 1024
    val timeoutSeconds: Long = 30L
    val authenticators: List<Authenticator> = emptyList()
    val interceptors: List<Interceptor> = emptyList()
    val baseUrl: String get() = baseUrl(context)
    val callAdapterFactories: List<CallAdapter.Factory> = emptyList()
    val converterFactories: List<Converter.Factory> = listOf(GsonConverterFactory.create())

    companion object {
        const val BASE_URL_PROPERTY = "psn.auth.baseUrl"

        // The property is read on every call, so a later change affects services built after it.
        // An empty value counts as unset.
        @JvmStatic
        fun baseUrl(context: Context): String =
            System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.psn_auth_base_url)

        /** The sign-in service with these settings and the redirect-body request function. */
        @JvmStatic
        fun createService(context: Context): PsnLoginService {
            val network = BaseNetwork(context, listOf(JsonMapper(0)))
            val client = OkHttpClient.Builder()
                .connectTimeout(network.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(network.timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(network.timeoutSeconds, TimeUnit.SECONDS)
                .apply { network.requestFunctions.forEach { addInterceptor(FunctionInterceptor(it)) } }
                .build()
            // Retrofit rejects a base URL that does not end in "/", so both the property and the
            // resource must keep the trailing slash.
            return Retrofit.Builder()
                .client(client)
                .baseUrl(network.baseUrl)
                .apply { network.converterFactories.forEach { addConverterFactory(it) } }
                .build()
                .create(PsnLoginService::class.java)
        }
    }
}

/** Runs a request function (Interceptor.Chain -> Response) as an okhttp interceptor. */
class FunctionInterceptor(private val function: (Any?) -> Any?) : Interceptor {
    /**
     * The function must return an okhttp Response; any other value fails the cast with a
     * ClassCastException.
     */
    override fun intercept(chain: Interceptor.Chain): Response = function(chain) as Response
}
