/*
 * Serves as the base for types that carry annotations, nullability, a constructor and arguments.
 * The two interface methods forward to abstract variants that return Base, and toString renders
 * all four parts.
 */
package unnamed

abstract class Base : UnwrappedType(), TypeContract, TypeMarker {

    abstract fun withNullabilityFlag(nullable: Boolean): Base
    abstract fun withAttributeSet(attributes: AnnotationSet): Base

    override fun withNullability(nullable: Boolean): UnwrappedType = this.withNullabilityFlag(nullable)
    override fun withAttributes(attributes: AnnotationSet): UnwrappedType = this.withAttributeSet(attributes)

    /**
     * Returns a string representation of this object.
     *
     * @return The generated string.
     */
    override fun toString(): String {
        val sb = StringBuilder()

        // Each annotation is written as "[rendered] " in front of the type. One annotation on a
        // nullable List with argument Int gives "[X] List<Int>?", where X is its rendered form.
        // Every annotation is cast to AnnotationEntry.
        for (annotation in this.getAnnotations()) {
            val ss = arrayOf(
                "[",
                TypeRenderer.DEFAULT.renderAnnotation(annotation as AnnotationEntry, null),
                "] "
            )
            for (i in 0 until 3) {
                sb.append(ss[i])
            }
        }
        sb.append(this.typeConstructor())
        if (!(this.typeArguments() as Collection<*>).isEmpty()) {
            (this.typeArguments() as Iterable<*>).joinTo(sb, ", ", "<", ">")
        }
        if (this.isNullable()) {
            sb.append("?")
        }
        return sb.toString()
    }
}
