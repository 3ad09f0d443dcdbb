/*
 * Describes a function read from serialized metadata. It keeps the proto, name resolver, type
 * table, version requirement table and container source alongside the base descriptor data. Both
 * copy hooks go through createCopy, which rebuilds the descriptor for a new owner from the same
 * serialized data.
 */
package unnamed

/**
 * A null source becomes SourceElement.NO_SOURCE before reaching the superclass, so the base
 * descriptor is never given null there.
 */
class DeserializedFunctionDescriptor(
    containingDeclaration: ClassDescriptor,
    original: OriginalParent?,
    annotations: AnnotationList,
    isOriginal: Boolean,
    kind: ErrorKind,
    override val proto: ProtoBase,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: ContainerSource?,
    source: SourceElement?
) : FunctionDescriptor(
    containingDeclaration,
    original,
    annotations,
    isOriginal,
    kind,
    source ?: SourceElement.NO_SOURCE
), DeserializedFunctionApi {

    /**
     * These four flags are fixed to false whatever the proto holds.
     */
    override val isInline: Boolean
        get() = false

    override val isExternal: Boolean
        get() = false

    override val isSuspend: Boolean
        get() = false

    override val isTailrec: Boolean
        get() = false

    /**
     * newCopy and newCopyWithSource differ only in their declared return type; neither uses the
     * name argument.
     */
    override fun newCopy(
        annotations: AnnotationList,
        kind: ErrorKind,
        newOwner: DeclarationContainer,
        original: OriginalDescriptor?,
        name: Name?,
        source: SourceElement
    ): ConstructorDescriptor =
        createCopy(newOwner, original, kind, annotations, source)

    override fun newCopyWithSource(
        annotations: AnnotationList,
        kind: ErrorKind,
        newOwner: DeclarationContainer,
        original: OriginalDescriptor?,
        name: Name?,
        source: SourceElement
    ): FunctionDescriptor =
        createCopy(newOwner, original, kind, annotations, source)

    /**
     * newOwner must be a ClassDescriptor and original an OriginalParent or null, or the casts
     * throw ClassCastException; isOriginal is read from this descriptor rather than the request,
     * and sharedState is assigned after construction.
     */
    fun createCopy(
        newOwner: DeclarationContainer,
        original: OriginalDescriptor?,
        kind: ErrorKind,
        annotations: AnnotationList,
        source: SourceElement
    ): DeserializedFunctionDescriptor =
        DeserializedFunctionDescriptor(newOwner as ClassDescriptor, original as OriginalParent?, annotations, isOriginal, kind, proto, nameResolver, typeTable, versionRequirementTable, containerSource, source).also { f ->
            f.sharedState = sharedState
        }
}
