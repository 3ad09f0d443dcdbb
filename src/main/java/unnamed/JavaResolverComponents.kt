/*
 * Bundles the services a Java resolver needs into one immutable holder so they travel as a single
 * argument; every field is set once, from the constructor or a fixed initializer.
 */
package unnamed

class JavaResolverComponents(
    val storageManager: TypeAliasScope,
    val finder: ReleaseCallback,
    val kotlinClassFinder: DelegateWrapper,
    val deserializedDescriptorResolver: KotlinClassDataLoader,
    val signaturePropagator: SignaturePropagator,
    val errorReporter: FlexibleTypes,
    val javaPropertyInitializerEvaluator: TypeSystemContextImpl,
    val samConversionResolver: ReleaseCallback,
    val sourceElementFactory: ResourceReleaser,
    val moduleClassResolver: ModuleClassResolver,
    val packagePartProvider: ResourceReleaser,
    val supertypeLoopChecker: FlexibleTypes,
    val lookupTracker: MultiTypeHandler,
    val module: ModuleDescriptor,
    val reflectionTypes: ReflectionTypes,
    val annotationTypeQualifierResolver: AnnotationTypeQualifierResolver,
    val signatureEnhancement: RtlLayoutStrategy,
    val javaClassesTracker: ResourceReleaser,
    val settings: MutableStatePolicies,
    val kotlinTypeChecker: SubtypeChecker,
    val javaTypeEnhancementState: JavaTypeEnhancementState,
    val javaModuleResolver: LtrLayoutStrategy
) {
    /**
     * Unlike the constructor parameters, these two are fixed: every instance gets
     * MultiTypeHandler.variant8 and SyntheticPartsProvider.Empty.
     */
    val javaResolverCache: MultiTypeHandler = MultiTypeHandler.variant8
    val syntheticPartsProvider: SyntheticPartsProvider = SyntheticPartsProvider.Empty
}
