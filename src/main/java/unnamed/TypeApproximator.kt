/*
 * Replaces captured types and nullable intersection types with approximations, and handles
 * flexible types by approximating each bound. approximateType is the entry point: it dispatches on
 * the unwrapped kind, calls approximateRecursively for each plain type, then repeats itself on the
 * enhancement before combining both results.
 */
package unnamed

import java.util.LinkedHashSet

object TypeApproximator {
    @JvmStatic
    fun approximateRecursively(type: AnnotatedAbstractType): AnnotatedAbstractType {
        val typeConstructor = type.typeConstructor()
        if (typeConstructor is CapturedConstructor) {
            // Only an IN projection supplies a lower bound; every other variance leaves it null.
            val projection = if (typeConstructor.projection.kind() == Variance.IN_VARIANCE) typeConstructor.projection else null
            val lowerType: UnwrappedType? = projection?.type()?.unwrap()

            // The supertype-based constructor is built once and cached on the captured
            // constructor, so repeated approximations share it.
            if (typeConstructor.newTypeConstructor == null) {
                val types = typeConstructor.supertypes().map { it.unwrap() }
                typeConstructor.newTypeConstructor = CapturedTypeInfo(typeConstructor.projection, SupertypeList(1, types))
            }

            return CapturedApproximation(
                TypeCheckMode.FOR_SUBTYPING, typeConstructor.newTypeConstructor!!, lowerType,  type.annotations(), type.isNullable()
            )
        } else if (typeConstructor is IntersectionType && type.isNullable()) {
            val types = typeConstructor.intersectedTypes.map { it.makeNullable() }
            val nullableAlternative = typeConstructor.alternative?.makeNullable()
            // The LinkedHashSet keeps the component order while merging components that become
            // equal once nullable; with no components the original constructor is used.
            val copy = if (types.isNotEmpty()) IntersectionType(LinkedHashSet(types)).apply { alternative = nullableAlternative } else null
            return (copy ?: typeConstructor).createType()
        }

        return type
    }

    fun approximateType(type: TypeSystemType): UnwrappedType {
        require(type is ReceiverType)
        val unwrap = type.unwrap()
        val approximated = when (unwrap) {
            is AnnotatedAbstractType -> approximateRecursively(unwrap)
            is FlexibleType -> {
                val approximateLower = approximateRecursively(unwrap.lowerBound)
                val approximateUpper = approximateRecursively(unwrap.upperBound)

                // Unchanged bounds return the original flexible type rather than a new one, which
                // relies on approximateRecursively returning its own input when no case applies.
                if (approximateLower === unwrap.lowerBound && approximateUpper === unwrap.upperBound)
                    unwrap
                else FlexibleTypes.createFlexible(approximateLower, approximateUpper)
            }
            else -> throw UnhandledStateException(0)
        }

        // the enhancement of the original type is approximated the same way and carried over
        return RegistryProvider.combine(
            approximated, RegistryProvider.asKey(unwrap)?.let { approximateType(it) }
        )
    }
}
