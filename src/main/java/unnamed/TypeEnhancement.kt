/*
 * Base for type enhancements whose defaults leave types and annotations unchanged; subclasses
 * supply enhanceType, and NO_ENHANCEMENT is the shared instance that isNoEnhancement recognizes.
 */
package unnamed

abstract class TypeEnhancement {
  companion object {
    val NO_ENHANCEMENT = NoEnhancement()
  }

  open val isFlexible: Boolean
    get() = false
  open val isRawType: Boolean
    get() = false
  abstract fun enhanceType(type: ReceiverType): TypeArgument?
  fun toAttributes(): ClassIdentifier = ClassIdentifier.create(this)
  open fun enhanceAnnotations(annotations: AnnotationList): AnnotationList = annotations
  open fun isNoEnhancement(): Boolean = this is NoEnhancement
  open fun enhancePosition(topLevelType: ReceiverType, position: Position) = topLevelType
}
