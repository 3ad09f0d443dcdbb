/*
 * Acts as the invocation handler behind a proxy that stands in for an annotation instance,
 * answering each call from a map of member values keyed by method name. annotationType, toString
 * and hashCode are answered directly, and toString and hashCode come from lazily computed values.
 * equals compares the annotation type first and then every listed member. Any other method name is
 * looked up in the map.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class AnnotationInvocationHandler(
    val annotationClass: Class<*>,
    val values: Map<String, Any>,
    val toStringDelegate: LazyValue<String>,
    val hashCodeDelegate: LazyValue<Int>,
    val methods: List<Method>
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? = when {
        method.name == "annotationType" -> annotationClass
        method.name == "toString" -> toStringDelegate.value
        method.name == "hashCode" -> hashCodeDelegate.value
        // Only a one-argument equals is handled here; calls with any other number of arguments
        // fall through to the map lookup below.
        method.name == "equals" && args != null && args.size == 1 -> {
            val other = args.single()
            val otherKAnnotation = (other as? Annotation)
                ?.let { CommonUtils.kClassOf(it) }
                ?.let { CommonUtils.javaClassOf(it) }
            // Arrays are compared by content, not by identity, so an annotation with equal values
            // held in its own arrays still matches.
            otherKAnnotation == annotationClass && methods.all { method ->
                val value = values[method.name]
                val otherValue = method.invoke(other)

                when (value) {
                    is BooleanArray -> value.contentEquals(otherValue as BooleanArray)
                    is CharArray -> value.contentEquals(otherValue as CharArray)
                    is ByteArray -> value.contentEquals(otherValue as ByteArray)
                    is ShortArray -> value.contentEquals(otherValue as ShortArray)
                    is IntArray -> value.contentEquals(otherValue as IntArray)
                    is FloatArray -> value.contentEquals(otherValue as FloatArray)
                    is LongArray -> value.contentEquals(otherValue as LongArray)
                    is DoubleArray -> value.contentEquals(otherValue as DoubleArray)
                    is Array<*> -> value.contentEquals(otherValue as Array<*>)
                    else -> value == otherValue
                }
            }
        }

        else -> {
            // The key check makes an unknown member throw instead of quietly returning null.
            if (!values.containsKey(method.name)) {
                throw ReflectionInternalError("Method is not supported: $method (args: ${args?.toList().orEmpty()})")
            }
            values[method.name]
        }
    }
}
