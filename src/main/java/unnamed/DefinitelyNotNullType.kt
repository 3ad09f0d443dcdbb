/*
 * Wraps a delegate type so that it is never marked nullable. `withNullability(true)` returns the
 * delegate's own nullable form, while false keeps this wrapper. Replacing the attributes or the
 * delegate always builds a new wrapper with the same `nullable` flag, and the type prints as "T &
 * Any".
 */
package unnamed

/**
 * A definitely-not-null form of a delegate type, printed as `T & Any`.
 */
class DefinitelyNotNullType(@JvmField val delegate: Base, @JvmField val nullable: Boolean) : DelegatingSimpleType(),
        SubstitutableTypeVariable, NotNullTypeMarker {

    override fun isMarkedNullable(): Boolean = false

    override fun makeNullable(replacement: KotlinTypeKey): UnwrappedType =
            TypeNullability.makeNotNull(replacement.unwrap(), nullable)

    override fun isFlexibleWithAnyCheck(): Boolean {
        delegate.typeConstructor()
        // True only when the delegate's constructor is declared by a type parameter.
        return delegate.typeConstructor().declaration() is TypeParameter
    }

    override fun delegateType(): Base = delegate

    override fun withNullability(markedNullable: Boolean): Base =
            if (markedNullable) delegate.withNullability(markedNullable) else this

    override fun replaceAttributes(newAttributes: AnnotationSet): Base =
            DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), nullable)

    override fun replaceDelegate(delegate: Base): DelegatingSimpleType = DefinitelyNotNullType(delegate, nullable)

    override fun toString(): String = "$delegate & Any"
}
