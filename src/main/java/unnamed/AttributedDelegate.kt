/*
 * Wraps a delegate with an attribute set that carries over when the wrapper is rebuilt around
 * another delegate.
 */
package unnamed

class AttributedDelegate(
    delegate: Base,
    override val attributes: AnnotationSet,
) : ForwardingWrapper(delegate) {

    override fun copyWithDelegate(delegate: Base): DelegatingSimpleType =
        AttributedDelegate(delegate, attributes)
}
