package unnamed

/**
 * Equality and hashing compare both kind and arity.
 */
data class KindWithArity(val kind: Kind, val arity: Int) {
}
