package unnamed

// Passes the stored first value and the received value to the action
class PairActionInvoker(val action: PairAction, val first: AnnotationOwner) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Throws ClassCastException when the received value is not an AnnotationOwner.
        val second = p1 as AnnotationOwner
        action.accept(first, second)
    }
}
