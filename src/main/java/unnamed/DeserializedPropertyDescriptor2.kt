/*
 * Describes a property read back from serialized metadata: alongside the base descriptor data it
 * keeps the proto, name resolver, type table, version requirement table and container source. A
 * null source falls back to SourceElement.NO_SOURCE. newCopy builds a new instance with a new
 * owner, kind and annotations while reusing the same metadata tables.
 */
package unnamed

class DeserializedPropertyDescriptor2(
    containingDeclaration: DeclarationContainer,
    original: PropertyDescriptorBase?,
    annotations: AnnotationList,
    name: Name,
    kind: ErrorKind,
    proto: PropertyProto,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    versionRequirementTable: VersionRequirementTable,
    containerSource: ContainerSource?,
    source: SourceElement?
) : PropertyDescriptorBase(
    containingDeclaration,
    original,
    annotations,
    name,
    kind,
    source ?: SourceElement.NO_SOURCE
), DeserializedPropertyApi {
    override val proto: PropertyProto = proto
    override val nameResolver: NameResolver = nameResolver
    override val typeTable: TypeTable = typeTable
    val versionRequirementTable: VersionRequirementTable = versionRequirementTable
    override val containerSource: ContainerSource? = containerSource

    override fun newCopy(
        annotations: AnnotationList,
        kind: ErrorKind,
        newOwner: DeclarationContainer,
        original: OriginalDescriptor?,
        name: Name?,
        source: SourceElement
    ): ConstructorDescriptor {
        // original must be null or a PropertyDescriptorBase; any other OriginalDescriptor makes
        // this cast throw ClassCastException.
        val originalDescriptor = original as PropertyDescriptorBase?
        val name: Name? = name ?: this.name
        val versionRequirements = versionRequirementTable
        val container = containerSource
        val copy = DeserializedPropertyDescriptor2(
            newOwner,
            originalDescriptor,
            annotations,
            name as Name,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirements,
            container,
            source
        )
        // The copy takes this descriptor's copiedState value instead of keeping the value it was
        // constructed with.
        copy.copiedState = copiedState
        return copy
    }
}
