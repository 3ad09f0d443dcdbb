/*
 * Represents a type that could not be resolved. Its message is the kind's format filled with the
 * given parameters and wrapped in the error-type label. It reports the error class as its
 * descriptor and the standard built-ins, has no related types or parameters, and is never a real
 * type.
 */
package unnamed

import java.util.Arrays

class ErrorType(val kind: ErrorTypeKind, vararg formatParams: String) : TypeShape {
    val formatParams: Array<out String>
    val message: String

    init {
        this.formatParams = formatParams
        val format = kind.messageFormat
        val args = this.formatParams
        val copy = Arrays.copyOf(args, args.size)
        // For example, a format "Unresolved %s" with the parameter "Foo" yields "[Error type:
        // Unresolved Foo]"; too few parameters for the format makes String.format throw.
        val format2 = String.format(format, *copy)
        this.message = String.format("[Error type: %s]", *Arrays.copyOf(arrayOf(format2), 1))
    }

    override fun descriptor(): DescriptorBase {
        return ErrorEntities.errorClass
    }

    override fun builtIns(): BuiltInsBase {
        return StandardBuiltIns.lazyInstance.value as StandardBuiltIns
    }

    override fun relatedTypes(): Collection<*> {
        return emptyList<Any>()
    }

    override fun isRealType(): Boolean {
        return false
    }

    override fun getParameters(): List<*> {
        return emptyList<Any>()
    }

    override fun toString(): String {
        return this.message
    }
}
