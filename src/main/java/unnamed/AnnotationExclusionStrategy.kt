/*
 * Gson exclusion strategy that drops any class or field carrying a GsonExcluded or JsonExcluded
 * annotation.
 */
package unnamed

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy(@JvmField val kind: Int) : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        // Both branches of kind run the same test, so every kind value gives the same result; a
        // class with either annotation is skipped wherever it appears.
        return when (kind) {
            0 -> {
                clazz.getAnnotation(GsonExcluded::class.java) != null || clazz.getAnnotation(JsonExcluded::class.java) != null
            }
            else -> {
                clazz.getAnnotation(GsonExcluded::class.java) != null || clazz.getAnnotation(JsonExcluded::class.java) != null
            }
        }
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        val what = when (kind) {
            0 -> {
                f.getAnnotation(GsonExcluded::class.java) != null || f.getAnnotation(JsonExcluded::class.java) != null
            }
            else -> {
                f.getAnnotation(GsonExcluded::class.java) != null || f.getAnnotation(JsonExcluded::class.java) != null
            }
        }
        return what
    }
}
