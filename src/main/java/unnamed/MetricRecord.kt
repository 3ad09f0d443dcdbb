/*
 * Adds two optional Long values, both null until set, to BaseMetric.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

abstract class MetricRecord(metricType: Sdk.SDKMetric.b) : BaseMetric(metricType) {
    var valueFirst: Long? = null
    var valueSecond: Long? = null
}
