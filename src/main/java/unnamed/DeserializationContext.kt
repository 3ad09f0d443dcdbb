/*
 * Bundles the services that deserialization needs, keeping most constructor arguments as given and
 * fixing the rest to defaults. For three settings, mask bits choose between a default and a
 * nullable argument. The components resolver is built last from this context, and findClass
 * delegates to it.
 */
package unnamed

class DeserializationContext(
    val storageManager: TypeAliasScope,
    val moduleDescriptor: ModuleInfo,
    val classDataFinder: ClassDataSource,
    val annotationAndConstantLoader: AnnotationLoader,
    val packageFragmentProvider: PackageFragments,
    val errorReporter: ErrorSink,
    val flexibleTypeDeserializer: FlexibleTypeReader,
    val fictitiousClassDescriptorFactories: Iterable<*>,
    val notFoundClasses: MissingClasses,
    val additionalClassPartsProvider: ClassPartsProvider,
    val platformDependentDeclarationFilter: DeclarationFilter,
    val extensionRegistryLite: ExtensionRegistry,
    yz: TypeCheckerImpl?,
    samConversionResolver: SamResolver,
    list: List<*>?,
    mask: Int
) {
    val configuration: DeserializationConfig = DeserializationConfig.DEFAULT
    val localClassifierTypeSettings: SimpleSetting = SimpleSetting.LOCAL_CLASSIFIER_DEFAULT
    /**
     * Passes null as the second argument to the resolver's lookup.
     */
    fun findClass(classId: ClassIdentifier): ClassDeclaration? = components.lookupClass(classId, null)
    val lookupTracker: LookupTracking = LookupTracking.NONE
    val contractDeserializer: SimpleSetting = Contracts.DEFAULT
    val platformDependentTypeTransformer: TypeFactory = TypeFactory.DEFAULT_TRANSFORMER
    // Bits of the mask select the defaults for the type checker, the translators and the enum entries support
    val kotlinTypeChecker: TypeChecker = if ((mask and 0x10000) != 0) TypeCheckers.DEFAULT else yz!!
    /**
     * When bit 0x80000 is clear, list must be non-null, or construction fails the same way.
     */
    val typeAttributeTranslators: List<*> =
        if ((mask and 0x80000) != 0) listOf(DefaultAttributeTranslator.INSTANCE) else list!!
    /**
     * No constructor argument is read here; the bit only picks between two fixed supports.
     */
    val enumEntriesDeserializationSupport: EnumEntriesSupport =
        if ((mask and 0x100000) != 0) SimpleSetting.ENUM_ENTRIES_DEFAULT else LookupTracking.ENUM_ENTRIES_SUPPORT
    /**
     * Declared last, so the resolver receives a context whose other properties are already
     * assigned.
     */
    val components: TypeResolver = TypeResolver(this)

    /**
     * Passes null and an empty list for the last two slots of the new class context.
     */
    fun createClassContext(descriptor: DeclarationOwner, nameResolver: NameTable, typeTable: TypeTableData, versionRequirementTable: VersionRequirements, metadataVersion: MetadataVersionInfo, ce: SourceInfo?): ClassLoaderResult {
        return ClassLoaderResult(this, nameResolver, descriptor, typeTable, versionRequirementTable, metadataVersion, ce, null,
            emptyList<Any>()
        )
    }
}
