/*
 * Handles the outcome of a config request. A failure is tracked as an event and then either
 * reported to the held RemoteConfigHolder or ends it, while a success parses the "response" object
 * into the holder's config and saves it. Every EventListener call is delegated to eventTracker.
 */
package unnamed

import org.json.JSONObject

class ConfigEventTracker(
    val networkService: NetworkService,
    val requestBodyBuilder: RequestBodyBuilder,
    val eventTracker: EventListener,
    val endpointRepository: EndpointRepository
) : ConfigListener,
    EventListener by eventTracker {

    var configHolder: RemoteConfigHolder? = null

    override fun onConfigFailure(request: ConfigRequest?, error: ConfigError2?) {
        val message = error?.message ?: "Config failure"

        TrackingEvent(
            ConfigEventType.CONFIG_REQUEST_ERROR,
            message,
            "",
            "",
            null
        ).track()

        // The error event is tracked even when no holder is set; only the holder steps are
        // skipped.
        val host = configHolder ?: return
        // When the network is unavailable, NoConnectionFailure replaces the error message.
        val reason = if (NetworkUtils.isNetworkAvailable(host.environment.context)) {
            ConfigFailure(message, null)
        } else {
            NoConnectionFailure
        }

        if (host.reportFailures) {
            host.onFailure(reason)
        } else {
            host.finish()
        }
    }

    override fun onConfigSuccess(request: ConfigRequest?, json: JSONObject?) {
        val cfgJson = JsonUtils.optJsonObject(json, "response")
        val host = configHolder ?: return
        val configJson = cfgJson!!

        val target = host.config

        val updated = try {
            target.set(ParsedConfig(configJson))
            true
        } catch (e: Exception) {
            Logger.error("updateConfig: $e", null)
            false
        }

        // The JSON is saved only if parsing and setting succeeded, but finish is called either
        // way.
        if (updated) {
            host.preferences.edit().putString("config", configJson.toString()).apply()
        }

        host.finish()
    }
}
