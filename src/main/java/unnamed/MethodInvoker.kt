/*
 * Calls a reflected method using args[0] as the receiver and the remaining args as its parameters,
 * after checkArguments has run.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal class MethodInvoker(method: Method, types: List<Class<*>?>) :
    BaseInvoker(method, types) {
    @Throws(
        IllegalAccessException::class, InvocationTargetException::class
    )
    override fun call(args: Array<Any?>): Any? {
        checkArguments(this, args)
        val instance = args[0]
        // When only a receiver is given, the method is called with an empty parameter array.
        val parameters = if (args.size > 1 ) args.copyOfRange(1, args.size) else arrayOf<Any?>()
        return method.invoke(instance, *parameters)
    }
}
