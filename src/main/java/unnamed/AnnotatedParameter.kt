/*
 * Describes one reflected parameter by its type, optional name and vararg flag, and answers
 * annotation queries by handing its raw annotation array to AnnotationUtils.
 */
package unnamed

import java.lang.annotation.Annotation

/** A reflected parameter together with its annotations. */
internal class AnnotatedParameter(
  @JvmField val type: ReflectType,
  @JvmField val reflectAnnotations: Array<Annotation>,
  @JvmField val name: String?,
  @JvmField val isVararg: Boolean,
) : ReflectElement(), AnnotationHolder {
  override fun findAnnotation(fqName: FqName) = AnnotationUtils.findAnnotation(reflectAnnotations, fqName)

  override val annotations
    get() = AnnotationUtils.getAnnotations(reflectAnnotations)

  /**
   * Renders the type label, then vararg when set, then the name, a colon and the type.
   */
  override fun toString() =
    buildString {
        StringBuilderUtils.appendTypeName(AnnotatedParameter::class.java, this, ": ")
        append(if (isVararg) "vararg " else "")
        append(name?.let { Name.of(it) })
        append(": ")
        append(type)
      }
      .toString()
}
