package unnamed

import android.content.Context

/**
 * The two constructors fill the same untyped fields with different kinds of values;
 * collectAnnotations casts containerContext to ResolverContext, so it only works on instances
 * built by the first constructor.
 */
class TypeAnnotationHelper {

    // === Fields ===
    val context: Any?
    val shouldUseTypeAnnotations: Boolean
    val containerContext: Any?
    val containerApplicabilityType: Any?
    val treatTypesAsNotNull: Boolean


    // === Constructors ===

    constructor(
        context: TypeContainer?,
        shouldUseTypeAnnotations: Boolean,
        containerContext: ResolverContext,
        containerApplicabilityType: ApplicabilityType,
        treatTypesAsNotNull: Boolean
    ) {
        this.context = context
        this.shouldUseTypeAnnotations = shouldUseTypeAnnotations
        this.containerContext = containerContext
        this.containerApplicabilityType = containerApplicabilityType
        this.treatTypesAsNotNull = treatTypesAsNotNull
    }

    /**
     * Stores a context, a name and a callback in the shared fields.
     */
    constructor(
        context: Context,
        containerName: String?,
        callback: HelperCallback,
        shouldUseTypeAnnotations: Boolean,
        treatTypesAsNotNull: Boolean
    ) {
        this.context = context
        this.containerContext = containerName
        this.containerApplicabilityType = callback
        this.shouldUseTypeAnnotations = shouldUseTypeAnnotations
        this.treatTypesAsNotNull = treatTypesAsNotNull
    }

    companion object {
        /**
         * Adds the element to the list, then recursively everything the provider returns for it.
         */
        fun collectRecursively(
            element: Any?,
            destinationList: ArrayList<Any?>,
            nestedElementProvider: SwitchLambda
        ) {
            // Each element is added before its nested elements, so the order is depth-first. For
            // example, A with nested [B, C], where B has nested [D], gives [A, B, D, C].
            destinationList.add(element)

            // Recursively collect from nested elements (type arguments)
            val nestedElements = nestedElementProvider.invoke(element) as Iterable<*>?
            if (nestedElements != null) {
                for (nestedElement in nestedElements) {
                    collectRecursively(nestedElement, destinationList, nestedElementProvider)
                }
            }
        }

        /**
         * Given a type parameter, determines the nullability of its upper bounds.
         */
        fun extractUpperBoundInfo(xl: TypeParameter): NullabilityStatus? {
            // Only Java type parameters are inspected; any other kind yields null.
            if (xl !is JavaTypeParameter) {
                return null
            }

            val upperBounds = xl.upperBounds

            // Nothing can be inferred when every bound is an error type
            if (upperBounds.all { LifecycleScopes.isErrorType(it) }) {
                return null
            }

            // Check if any upper bound has a known nullability
            val hasAnnotatedBound = upperBounds.any { upperBound ->
                getNullability(upperBound) != null
            }

            // The original bounds are kept when any of them has a known nullability. Otherwise the
            // enhanced forms are used, and bounds without an enhancement are dropped.
            val filteredUpperBounds = if (hasAnnotatedBound) {
                // If there's an annotation, use the original bounds
                upperBounds
            } else {
                // Otherwise use the enhanced forms of the bounds
                val enhancedBounds = upperBounds.mapNotNull { bound ->
                    TypeEnhancements.enhancementOf(bound as KotlinTypeKey)
                }

                // If no enhanced bounds were found, we can't infer anything
                if (enhancedBounds.isEmpty()) {
                    return null
                }
                enhancedBounds
            }

            // The type parameter is nullable only when all of the bounds can be null.
            val nullabilityOption = if (filteredUpperBounds.all { bound ->
                    LifecycleScopes.canBeNull(bound)
                }) {
                NullabilityKind.NULLABLE
            } else {
                NullabilityKind.NOT_NULL
            }

            // True when the enhanced bounds were used instead of the original list.
            val isFallbackUsed = filteredUpperBounds !== upperBounds

            return NullabilityStatus(nullabilityOption, isFallbackUsed)
        }

        /**
         * Extracts the qualified name of the class behind a given type.
         */
        fun getClassDescriptor(callableDescriptorImpl: AnnotatedAbstractType): QualifiedName? {
            // Yields null when the type's declaration is not a ClassDeclaration.
            val declarationDescriptor = callableDescriptorImpl
                .typeConstructor()
                .declaration() as? ClassDeclaration
            return declarationDescriptor?.let { DeclarationUtils.qualifiedNameOf(it) }
        }

        /**
         * Checks whether a type is known to be nullable, not-null, or has an unspecified nullability.
         */
        fun getNullability(vh: TypeSystemType): NullabilityKind? {
            val typeSystemContext = TypeSystemContextImpl.INSTANCE
            // A nullable lower bound means NULLABLE. An unmarked upper bound means NOT_NULL. Null
            // is returned only when the lower bound is unmarked but the upper bound is marked.
            return if (LifecycleScopes.isMarkedNullable(typeSystemContext.getLowerBound(vh))) {
                NullabilityKind.NULLABLE
            } else if (!LifecycleScopes.isMarkedNullable(typeSystemContext.upperBoundIfFlexible(vh))) {
                NullabilityKind.NOT_NULL
            } else {
                null
            }
        }
    }

    // === Public API ===

    /**
     * Collects the given type and, through the nested type provider, its nested types.
     */
    fun collectAnnotations(typeToCollectFrom: TypeSystemType): ArrayList<Any?> {
        // Throws ClassCastException if the instance was built by the constructor that takes a name
        // and a callback.
        val applicabilityType = containerContext as ResolverContext
        val resolver = (applicabilityType.defaultQualifiers as LazyValue<*>).value as QualifierDefaults
        val components = applicabilityType.components as ResolverComponents
        val annotationsFromType = (typeToCollectFrom as KotlinTypeKey).annotations

        // Resolve the qualifiers that apply to the type's own annotations
        val scopeAnnotation = components.qualifierResolver
            .resolve(resolver, annotationsFromType)
        val rootWrapper = TypeArgumentWrapper(typeToCollectFrom, scopeAnnotation, null)

        // This lambda will be responsible for finding nested types to inspect
        val nestedTypeProvider = SwitchLambda(this, 3)
        // The capacity is 1 because the root wrapper is always added.
        val resultList = ArrayList<Any?>(1)

        // Start collection
        collectRecursively(rootWrapper, resultList, nestedTypeProvider)

        return resultList
    }
}
