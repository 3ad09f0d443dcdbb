/*
 * A Gson TypeToken subclass that captures List<String?>? so the element type remains available at
 * runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>?>() {
}
