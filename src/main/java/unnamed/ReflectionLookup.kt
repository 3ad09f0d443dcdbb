/*
 * Finds classes and static singletons through reflection. A missing class, field or access gives
 * null instead of an exception.
 */
package unnamed

/** The class of that name, or null when it isn't in the app. */
fun findClass(name: String): Class<*>? = try {
    Class.forName(name)
} catch (e: ClassNotFoundException) {
    null
} catch (e: LinkageError) {
    null
}

/** The shared instance a class keeps in its static "instance" field, or null. */
fun getInstance(cls: Class<*>): Any? = try {
    cls.getDeclaredField("instance").apply { isAccessible = true }.get(null)
} catch (e: Exception) {
    null
}
