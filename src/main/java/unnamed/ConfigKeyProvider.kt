/*
 * Returns the second element of RemoteConfig.storeConfigsV3 through a static method for Java
 * callers.
 */
package unnamed

/** The store config list the application parses for its product ids. */
object ConfigKeyProvider {
    @JvmStatic
    fun getKey(): String = RemoteConfig.storeConfigsV3.second
}
