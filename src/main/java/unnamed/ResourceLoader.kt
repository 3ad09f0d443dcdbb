/*
 * Opens classpath resources as input streams.
 */
package unnamed

import java.io.InputStream

object ResourceLoader {
  // Opens the resource without the URL connection cache
  fun openResource(path: String): InputStream? {
    // A null class loader falls back to the system class loader's stream, and a resource that is
    // not found returns null.
    val classLoader = this::class.java.classLoader
      ?: return ClassLoader.getSystemResourceAsStream(path)
    val resource = classLoader.getResource(path) ?: return null
    val connection = resource.openConnection()
    connection.useCaches = false
    return connection.inputStream
  }
}
