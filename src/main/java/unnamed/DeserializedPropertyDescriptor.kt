/*
 * Describes a property rebuilt from a serialized message. The declaration attributes go to
 * PropertyDescriptorBase with SourceElement.NO_SOURCE, while the proto, name resolver, type table,
 * version-requirement table and optional container source are kept as fields. The
 * DeserializedMember getters hand these fields back so callers can decode names and types from the
 * proto. Copies share the same proto and tables, and the external flag is read from the proto
 * rather than stored.
 */
package unnamed

class DeserializedPropertyDescriptor(
    containingDeclaration: DeclarationOwner,
    original: PropertyDeclaration?,
    annotations: AnnotationList,
    modality: DeclarationModality,
    visibility: DeclarationVisibility,
    isVar: Boolean,
    name: DeclarationName,
    kind: MemberKind,
    isLateInit: Boolean,
    isConst: Boolean,
    isExternal: Boolean,
    isExpect: Boolean,
    isDelegated: Boolean,
    @JvmField val proto: ProtoProperty,
    @JvmField val nameResolver: NameResolver,
    @JvmField val typeTable: TypeTable,
    @JvmField val versionRequirementTable: VersionRequirementTable,
    @JvmField val containerSource: ClassContainerSource?
) :
    PropertyDescriptorBase(
        containingDeclaration,
        original,
        annotations,
        modality,
        visibility,
        isVar,
        name,
        kind,
        SourceElement.NO_SOURCE,
        isLateInit,
        isConst,
        isDelegated,
        isExternal,
        isExpect
    ), DeserializedMember {
    override fun getTypeTable(): TypeTable {
        return typeTable
    }

    override fun getNameResolver(): NameResolver {
        return nameResolver
    }

    public override fun getProto(): ProtoMessage {
        return proto
    }

    override fun getContainerSource(): ContainerSource? {
        return containerSource
    }

    override fun createCopy(
        newOwner: DeclarationOwner,
        newModality: DeclarationModality,
        newVisibility: DeclarationVisibility,
        cn: PropertyDeclaration?,
        kind: MemberKind,
        newName: DeclarationName
    ): PropertyDescriptorBase {
        // Only the owner, original, modality, visibility, kind and name change here. Every other
        // flag, the proto and the tables are passed on unchanged, so the copy decodes the same
        // message.
        return DeserializedPropertyDescriptor(
            newOwner,
            cn,
            getAnnotations(),
            newModality,
            newVisibility,
            isVar,
            newName,
            kind,
            isLateInit,
            isConst,
            isExternal(),
            isExpect,
            isDelegated,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            containerSource
        )
    }

    /**
     * The isExternal constructor argument is not used here: the answer always comes from the
     * IS_EXTERNAL_PROPERTY bit of proto.flags.
     */
    public override fun isExternal(): Boolean {
        return ClassNames.readFlag(
            Flags.IS_EXTERNAL_PROPERTY,
            proto.flags,
            "IS_EXTERNAL_PROPERTY.get(proto.flags)"
        )
    }
}
