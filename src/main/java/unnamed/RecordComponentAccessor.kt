/*
 * Wraps a record component object and reads its accessor method and component type through
 * reflection. Both methods share one cached pair of looked-up methods, filled from the first
 * component seen by either method, so call order does not matter. If the lookup fails, an empty
 * pair is cached and both methods throw NoSuchMethodError on every later call.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Method

class RecordComponentAccessor(val component: Any) : JavaMemberBase() {
    override fun getMember(): Member {
        // The record component's getType/getAccessor methods are looked up once and shared
        var cache = ReflectionCaches.recordComponentMethods
        if (cache == null) {
            val componentClass = component.javaClass
            cache = try {
                ValueHolder(componentClass.getMethod("getType"), 8, componentClass.getMethod("getAccessor"), false)
            } catch (e: NoSuchMethodException) {
                ValueHolder(null, 8, null, false)
            }
            ReflectionCaches.recordComponentMethods = cache
        }
        // The pair is built with getType first and getAccessor second, so second yields the
        // accessor getter.
        val accessorGetter = cache.second as Method?
        val method = if (accessorGetter != null) accessorGetter.invoke(component) as Method else null
        return method ?: throw NoSuchMethodError("Can't find `getAccessor` method")
    }

    fun getComponentType(): TypeRef {
        var cache = ReflectionCaches.recordComponentMethods
        if (cache == null) {
            val componentClass = component.javaClass
            cache = try {
                ValueHolder(componentClass.getMethod("getType"), 8, componentClass.getMethod("getAccessor"), false)
            } catch (e: NoSuchMethodException) {
                ValueHolder(null, 8, null, false)
            }
            ReflectionCaches.recordComponentMethods = cache
        }
        // first holds the getType method from the same cached pair.
        val typeGetter = cache.first as Method?
        val type = if (typeGetter != null) typeGetter.invoke(component) as Class<*> else null
        if (type == null) {
            throw NoSuchMethodError("Can't find `getType` method")
        }
        return ClassTypeRef(type)
    }
}
