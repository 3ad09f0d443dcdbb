/*
 * Kind 0 wraps the owner's lazily supplied Type, which must be non-null; other kinds resolve the
 * owner's argument.
 */
package unnamed

import java.lang.reflect.Type

class TypeSupplierLambda(
  val owner: TypeOwner,
  val kind: Int,
) : AbstractLambda(0), () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val b = owner.lazyType
        val type = b?.invoke() as Type?
        TypeTokens.wrap(type!!)
      }
      else -> owner.resolve(owner.argument)
    }
  }
}
