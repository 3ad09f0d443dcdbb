/*
 * Adds a one-way flag to an SDK metric: markLogged sets it, isLogged reads it, and nothing clears
 * it.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

// Metric that holds an already-logged flag
class LoggedSdkMetric(metricType: Sdk.SDKMetric.b) : SdkMetricValue(metricType) {
    private var alreadyLogged = false
    fun isLogged(): Boolean {
        return alreadyLogged
    }

    fun markLogged() {
        alreadyLogged = true
    }
}
