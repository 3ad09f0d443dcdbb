/*
 * Holds an optional Long metric value that reads as 0 while unset; addValue also treats an unset
 * value as 0, and markTime stores the current time in epoch milliseconds.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

public open class SdkMetricValue : BaseMetric {
    private var value: Long? = null

    fun getBoxedValue(): Long? {
        return value
    }

    public override fun getValue(): Long {
        return value ?: 0L
    }

    fun addValue(value: Long) {
        val current = this.value ?: 0L
        setValue(current + value)
    }

    fun markTime() {
        this.setValue(System.currentTimeMillis())
    }

    fun setValue(value: Long?) {
        this.value = value
    }

    constructor(metricType: Sdk.SDKMetric.b) : super(metricType) {
    }
}
