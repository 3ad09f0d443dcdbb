/*
 * Wraps one annotation instance and reads its member values reflectively, turning each into a
 * typed argument reference chosen by the value's kind. Equality and hashing use the wrapped
 * instance's identity, so two wrappers match only when they hold the same annotation object.
 */
package unnamed

/**
 * Wraps an annotation instance and exposes the values of its members.
 */
class AnnotationRef(
    val annotation: Annotation,
) : TypeArgumentRef() {

    /**
     * Reads every declared member of the annotation and wraps each value by its kind.
     */
    @Suppress("NAME_SHADOWING")
    fun getValues(): ArrayList<Any> {
        val annotation = annotation
        // The annotation class's declared methods are its members, and each is invoked with no
        // arguments on the instance to get its value.
        val declaredMethods = annotation.annotationClass.java.declaredMethods
        return declaredMethods
            .mapTo(ArrayList(declaredMethods.size)) { method ->
                val value = method.invoke(annotation)
                val name = ArgumentName.of(method.name)
                // The enum test comes first, and annotation, array and class values each get their
                // own wrapper; anything else, such as strings or primitives, falls to
                // ValueArgumentRef.
                when {
                    (ClassChecks.isEnumType(value.javaClass)) -> {
                        EnumArgumentRef(name, value as Enum<*>)
                    }
                    value is Annotation -> {
                        AnnotationArgumentRef(name, value)
                    }
                    value is Array<*> -> {
                        ArrayArgumentRef(name, value)
                    }
                    value is Class<*> -> {
                        ClassArgumentRef(name, value)
                    }
                    else -> {
                        ValueArgumentRef(name, value)
                    }
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if ((other is AnnotationRef)
            && annotation === other.annotation
        ) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return System.identityHashCode(annotation)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        ClassNames.appendName(AnnotationRef::class.java, builder, ": ")
        return builder.append(this.annotation).toString()
    }
}
