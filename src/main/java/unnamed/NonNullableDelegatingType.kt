/*
 * Wraps a simple type and marks it as not nullable, leaving everything else to the delegate.
 * Replacing attributes or the delegate wraps the result again, so the marker stays. Asking for a
 * nullable version drops the wrapper and returns the delegate made nullable.
 */
package unnamed

class NonNullableDelegatingType(val delegate: Base) : DelegatingSimpleType(), NotNullTypeMarker {
    override fun isTypeVariable(): Boolean {
        return true
    }

    override fun replaceDelegate(delegate: Base): DelegatingSimpleType {
        return NonNullableDelegatingType(delegate)
    }

    override fun replaceAttributes(newAttributes: AnnotationSet): Base {
        return NonNullableDelegatingType(delegate.replaceAttributes(newAttributes))
    }

    override fun withAttributes(newAttributes: AnnotationSet): UnwrappedType {
        return NonNullableDelegatingType(delegate.replaceAttributes(newAttributes))
    }

    override fun isMarkedNullable(): Boolean {
        return false
    }

    /**
     * Requesting non-null returns this unchanged, since it is already not nullable.
     */
    override fun withNullability(nullable: Boolean): Base {
        return if (nullable) delegate.withNullability(true) else this
    }


    override fun delegateType(): Base {
        return delegate
    }

    /**
     * A replacement that can't be null and has no nullable bound is returned as is. A simple type
     * is made not nullable, and a bounded type gets both bounds made not nullable with its
     * enhancement kept. Any other kind of type throws.
     */
    override fun substitutionResult(replacement: KotlinTypeKey): UnwrappedType {
        val unwrapped = replacement.unwrap()
        if (!NullabilityChecks.canBeNull(unwrapped) && !NullabilityChecks.hasNullableBound(unwrapped)) {
            return unwrapped
        }
        return if (unwrapped is Base) {
            makeNotNullable(unwrapped)
        } else if (unwrapped is BoundedType) {
            EnhancementUtils.wrapEnhancement(
                TypeFactory.createBounded(
                    makeNotNullable(unwrapped.lowerBound), makeNotNullable(
                        unwrapped.upperBound
                    )
                ), EnhancementUtils.enhancementOf(unwrapped)
            )
        } else {
            throw IllegalStateException(("Incorrect type: $unwrapped").toString())
        }
    }

    companion object {
        @JvmStatic
        fun makeNotNullable(type: Base): Base {
            // Wraps only when the original type could be null; otherwise the plain non-null
            // version is returned.
            val notNullable = type.withNullability(false)

            return if (!NullabilityChecks.canBeNull(type)) notNullable else NonNullableDelegatingType(notNullable)
        }
    }
}
