/*
 * Bundles several one-argument lambdas in one class, where index picks which body runs on the
 * argument. INSTANCE is preset to index 0.
 */
package unnamed

class SwitchFunction1(val index: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return when (index) {
            0 -> {
                // Pins the block's start to the parent's start and its top and bottom to the
                // parent's top and bottom, then returns Unit.
                val scope = obj as ConstraintBlock
                val start = scope.start
                val parent = scope.parent
                // 16 is the margin; 4 marks the remaining parameter as defaulted
                AnchorLink.linkWithMargin(start, parent.start, 16, 4)
                val parentTop = parent.top
                ConstraintHelpers.linkTo(scope.top, parentTop)
                val parentBottom = parent.bottom
                ConstraintHelpers.linkTo(scope.bottom, parentBottom)
                Unit
            }

            1 -> NameFactory.create(obj as String)
            2 -> !(obj as TypeParameter).isCaptured()
            3 -> ((obj as DeferredValue).initializer as () -> Any?).invoke()
            // Indexes 4 and 5 return the argument unchanged.
            4 -> obj
            5 -> obj
            else -> {
                // A null name throws instead of being compared. Otherwise the result is true for
                // every name except KnownNames.EXCLUDED_NAME.
                val name = obj as SymbolName?
                if (name == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor\$1.invoke must not be null")
                }
                name != KnownNames.EXCLUDED_NAME
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SwitchFunction1(0)
    }
}
