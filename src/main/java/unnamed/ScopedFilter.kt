/*
 * Implements three filters selected by kind, each using test, accept and evaluate over the shared
 * source and state. Kind 0 keeps a one-element flag that test sets on the first value matching the
 * source predicate. Kind 1 stores in source the first accepted value that matches the state
 * predicate. Any other kind maps a class signature to a visibility decision held in state. For
 * every kind, test returns true only while nothing has been settled, and evaluate reads the result
 * back.
 */
package unnamed

import java.io.Serializable

class ScopedFilter : AdAlignment {
    @JvmField
    val kind: Int

    @JvmField
    val source: Any?

    @JvmField
    val state: Serializable?

    public override fun evaluate(): Any? {
        // With no decision recorded, the last kind reports NOT_CONSIDERED instead of null.
        return when (this.kind) {
            0 -> (this.state as BooleanArray)[0]
            1 -> (this.source as ObjectRef<*>).value as AnnotationOwner?
            else -> (this.state as ObjectRef<*>).value as VisibilityDecision? ?: VisibilityDecision.NOT_CONSIDERED
        }
    }

    public override fun accept(value: Any?) {
        when (this.kind) {
            1 -> {
                val current = value as AnnotationOwner
                val found = this.source as ObjectRef<Any?>
                // Only the first value that passes the predicate is kept; once found is set, later
                // values are not tested.
                if (found.value == null && (this.state as Function1<AnnotationOwner, Boolean>).invoke(current) as Boolean) {
                    found.value = current
                }
            }
        }
    }

    public override fun test(value: Any?): Boolean {
        when (this.kind) {
            0 -> {
                // Once any value matches, the flag stays true, so that value and every later one
                // return false.
                if ((this.source as Function1<Any?, Any?>).invoke(value) as Boolean) {
                    (this.state as BooleanArray)[0] = true
                }
                return !(this.state as BooleanArray)[0]
            }
            1 -> {
                if ((this.source as ObjectRef<*>).value == null) {
                    return true
                }
            }
            else -> {
                val classDescriptor = value as ClassDescriptor
                val signature = SignatureBuilder.signature(classDescriptor, this.source as String)
                // The lists are checked in the order hidden, visible, dropped, so a signature in
                // several lists gets the first match; a signature in none leaves the earlier
                // decision unchanged.
                if (VisibilityLists.hiddenSignatures.contains(signature)) {
                    (this.state as ObjectRef<VisibilityDecision?>).value = VisibilityDecision.HIDDEN
                } else if (VisibilityLists.visibleSignatures.contains(signature)) {
                    (this.state as ObjectRef<VisibilityDecision?>).value = VisibilityDecision.VISIBLE
                } else if (VisibilityLists.droppedSignatures.contains(signature)) {
                    (this.state as ObjectRef<VisibilityDecision?>).value = VisibilityDecision.DROP
                }
                if ((this.state as ObjectRef<VisibilityDecision?>).value == null) {
                    return true
                }
            }
        }
        return false
    }

    constructor(source: Any?, state: Serializable?, kind: Int) : super() {
        this.kind = kind
        this.source = source
        this.state = state
    }

    /**
     * Fixes kind 1, with the reference as source and the predicate as state.
     */
    constructor(objectRef: ObjectRef<*>, function: Function1<*, *>) : super() {
        this.kind = 1
        this.source = objectRef
        this.state = function as AbstractLambda
    }
}
