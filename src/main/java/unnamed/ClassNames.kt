/*
 * Looks up optional classes by name through Java and Kotlin reflection, so callers can test for a
 * class and build it without linking against it. Missing classes and unusable constructors become
 * null instead of exceptions. callMethod picks the first member with a matching name, whatever its
 * parameter types.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.functions

/** An optional tracking SDK's manager, by class name. */
class TrackingManager(val className: String)

/** Optional SDK classes, looked up by name so the app runs without them. */
object ClassNames {
    /** The tracking manager configured for the app; none here. */
    var trackingManager: TrackingManager? = null

    fun findClass(name: String): Class<*>? = try {
        // Class.forName also initialises the class, so its static initialisers run on the first
        // successful lookup.
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    fun isClassAvailable(name: String): Boolean = findClass(name) != null

    fun instanceOf(clazz: Class<*>): Any? = try {
        // A class without a reachable no-argument constructor, or whose constructor throws, gives
        // null.
        clazz.getDeclaredConstructor().newInstance()
    } catch (e: Exception) {
        null
    }

    /** Calls the member [name] of [instance] with [arg]. */
    fun callMethod(kClass: KClass<*>, name: String, instance: Any, arg: Any?): Any? =
        kClass.functions.firstOrNull { it.name == name }?.call(instance, arg)

    /** Appends [i] and the closing [close] to [sb] and gives the whole text. */
    fun appendAndClose(sb: StringBuilder, i: Int, close: Char): String = sb.append(i).append(close).toString()
}

/**
 * Turns a Java class into its Kotlin view. functions and companionObject need kotlin-reflect at
 * run time.
 */
object ReflectionHelper {
    /**
     * Includes members inherited from superclasses as well as those the class declares.
     */
    fun functionsOf(clazz: Class<*>): Collection<KFunction<*>> = clazz.kotlin.functions

    /**
     * Null when the class declares no companion object.
     */
    fun companionOf(clazz: Class<*>): KClass<*>? = clazz.kotlin.companionObject
}
