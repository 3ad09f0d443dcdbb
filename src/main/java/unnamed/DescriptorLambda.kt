/*
 * A zero-argument function whose kind picks the result: kind 0 asks the resolver's property
 * initializer evaluator for the field's constant, and any other kind wraps a kind-0 copy in a
 * storage-managed LazyValue.
 */
package unnamed

class DescriptorLambda(
  val owner: DescriptorOwner,
  val field: FieldRef,
  val descriptor: KeyResult,
  val kind: Int,
) : AbstractLambda(0), () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val b = owner.resolverHolder.resolver as JavaResolverComponents
        val a = descriptor.value as Descriptor
        b.javaPropertyInitializerEvaluator.getInitializerConstant(field, a)
      }
      else -> {
        val a = (owner.resolverHolder.resolver as JavaResolverComponents).storageManager
        val hj = DescriptorLambda(owner, field, descriptor, 0)
        LazyValue(a, hj)
      }
    }
  }
}
