// Stand-in for the Vungle ad SDK's protocol message types (com.vungle.ads.internal.protos), which
// are not served. Named by unnamed's Vungle metric classes (MetricRecord, DurationTimer,
// SdkMetricValue, LoggedSdkMetric), with only the type they name; no ad SDK runs here.
package com.vungle.ads.internal.protos

class Sdk {
    class SDKMetric {
        /** The kind of a metric. */
        enum class b
    }
}
