/*
 * Holds a concurrent map from descriptors to per-strategy maps; find returns the entry for a
 * descriptor and strategy, or null when either level is missing.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class DescriptorCache(mode: Int) {
    val cache: ConcurrentHashMap<Any, Any> = if (mode == 1) {
        ConcurrentHashMap<Any, Any>()
    } else {
        ConcurrentHashMap<Any, Any>(16)
    }

    fun find(descriptor: ElementDescriptor, key: RtlLayoutStrategy): Any? {
        val value = this.cache[descriptor] as MutableMap<RtlLayoutStrategy, Any?>?
        return value?.get(key)
    }
}
