/*
 * Subclass whose copy hooks all hand back the receiver: J forwards to d1_2, and d1_2 and e1 both
 * return this. p always yields null, q0 ignores its argument, and isSuspend is false.
 */
package unnamed

// Function descriptor whose copies are always the same instance
class DescriptorOverride(containingDeclaration: mC, original: K71?, annotations: e9, name: yx0, kotlinSourceElement: em, sourceElement: U91) : K71(containingDeclaration, original, annotations, name, kotlinSourceElement, sourceElement) {
    override fun J(newOwner: Xp, modality: pu0, visibility: nH): fm {
        return d1_2(newOwner, modality, visibility)
    }

    override fun e1(annotations: e9, kind: em, newOwner: mC, original: uZ?, name: yx0?, source: U91): wZ {
        return this
    }

    override fun d1_2(newOwner: Xp, modality: pu0, visibility: nH): K71 {
        return this
    }

    override fun p(key: CH): Any? {
        return null
    }

    override fun q0(overriddenDescriptors: Collection<*>) {
    }

    /**
     * Builds a new TaggedWrapper around this instance with tag 26 on every call.
     */
    override fun t0(): tZ {
        return TaggedWrapper(this, 26)
    }

    override fun isSuspend(): Boolean {
        return false
    }
}
