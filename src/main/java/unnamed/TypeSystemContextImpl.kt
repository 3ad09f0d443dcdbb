/*
 * Implements a broad set of type-system query and construction interfaces, mostly by forwarding
 * each call to TypeSystemOperations and sometimes passing this instance along as the context those
 * operations need. A single Int tag, fixed at construction, selects how convert turns an OkHttp
 * ResponseBody into a value and what toString prints; the type-system methods never read it. The
 * companion holds ready-made instances for tags 1 to 18, an encoding-to-rate table, and a helper
 * that marshals a list into Parcel bytes. Other members measure an Android Activity window, create
 * strategy and factory objects, and return fixed empty results for class descriptors. The only
 * field is the immutable tag, so one preset instance can be shared by any caller.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.view.Display
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.util.Collections
import okhttp3.ResponseBody

open class TypeSystemContextImpl(
    val tag: Int,
) : TypeSystemContext,
    TypeSystemCommonSuperTypesContext,
    TypeCheckerProviderContext,
    TypeSystemBuiltInsContext,
    TypeSystemTypeFactoryContext,
    TypeSystemCapturedContext,
    TypeSystemTypeCheckerContext,
    TypeSystemNullabilityContext,
    TypeSystemFlexibleContext,
    TypeSystemStubTypesContext,
    TypeSystemSupertypesContext,
    LoaderFactory,
    ClientProxyModel,
    kotlin.coroutines.g {

    /**
     * Ignores the configuration argument and always produces tag 19, a tag no preset uses and that
     * convert treats as the short-parsing case. Registry.instance is read only for its side
     * effects; the value is discarded.
     */
    constructor(configuration: Configuration) : this(19) {
        Registry.instance
    }

    /**
     * Each preset is a separate object, so VARIANT_7 and SECOND_VARIANT_7 behave identically but
     * are not the same reference. None has tag 20 or 26, so every preset prints with the default
     * toString.
     */
    companion object {
        @JvmField val VARIANT_1 = TypeSystemContextImpl(1)
        @JvmField val VARIANT_2 = TypeSystemContextImpl(2)
        @JvmField val VARIANT_3 = TypeSystemContextImpl(3)
        @JvmField val VARIANT_4 = TypeSystemContextImpl(4)
        @JvmField val VARIANT_5 = TypeSystemContextImpl(5)
        @JvmField val VARIANT_6 = TypeSystemContextImpl(6)
        @JvmField val VARIANT_7 = TypeSystemContextImpl(7)
        @JvmField val SECOND_VARIANT_7 = TypeSystemContextImpl(7)
        @JvmField val VARIANT_8 = TypeSystemContextImpl(8)
        @JvmField val VARIANT_9 = TypeSystemContextImpl(9)
        @JvmField val VARIANT_10 = TypeSystemContextImpl(10)
        @JvmField val VARIANT_11 = TypeSystemContextImpl(11)
        @JvmField val VARIANT_12 = TypeSystemContextImpl(12)
        @JvmField val VARIANT_13 = TypeSystemContextImpl(13)
        @JvmField val VARIANT_14 = TypeSystemContextImpl(14)
        @JvmField val VARIANT_15 = TypeSystemContextImpl(15)
        @JvmField val VARIANT_16 = TypeSystemContextImpl(16)
        @JvmField val VARIANT_17 = TypeSystemContextImpl(17)
        @JvmField val VARIANT_18 = TypeSystemContextImpl(18)

        // Fixed rate for each supported encoding constant; anything else is rejected.
        @JvmStatic
        fun maxEncodedRate(encoding: Int): Int = when (encoding) {
            // Examples: maxEncodedRate(11) returns 16000, and 8 and 30 both map to 2250000. Values
            // missing from the list, such as 13 or 19, throw even though they lie between listed
            // constants.
            20 -> 63750
            30 -> 2250000
            5 -> 80000
            6 -> 768000
            7 -> 192000
            8 -> 2250000
            9 -> 40000
            10 -> 100000
            11 -> 16000
            12 -> 7000
            14 -> 3062500
            15 -> 8000
            16 -> 256000
            17 -> 336000
            18 -> 768000
            else -> throw IllegalArgumentException()
        }

        /**
         * Maps every item through one BundleMapper(3) and casts the result to Bundle, so an item
         * the mapper does not turn into a Bundle fails with ClassCastException. The mapped list is
         * stored under key "c" and the number under "d".
         */
        @JvmStatic
        fun encodeBundles(value: Long, items: ImmutableList<*>): ByteArray {
            val mapper = BundleMapper(3)
            val bundles = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                bundles.add(mapper.apply(iterator.next()) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", value)
            // The parcel is marshalled before it is recycled; reading its bytes after recycle
            // would touch a parcel that has been returned to the platform pool.
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }
    }

    override fun typeConstructor(type: SimpleTypeMarker): TypeConstructor =
        TypeSystemOperations.typeConstructor(type)

    /**
     * Uses typeConstructorOf rather than typeConstructor, so the check works through the lower
     * bound when the marker is flexible, and error types are excluded even if their constructor
     * looks like a class.
     */
    override fun isClassType(type: SimpleTypeMarker): Boolean =
        TypeSystemOperations.isClassTypeConstructor(typeConstructorOf(type)) &&
            !TypeSystemOperations.isErrorType(type)

    /**
     * Declared to return a RuntimeException so callers can write throw rethrow(e), but the body
     * always throws e itself, including checked exceptions, and never returns.
     */
    open fun rethrow(e: Throwable): RuntimeException = throw e

    /**
     * An empty list throws and a single type is returned as is. Larger lists are reduced to their
     * lower bounds and intersected, with error and flexible members handled specially.
     */
    override fun intersectTypes(types: ArrayList<UnwrappedType>): UnwrappedType {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        val result: UnwrappedType
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleTypes = false
            // map is inline, so the return inside the lambda leaves intersectTypes itself. A
            // dynamic type therefore wins even if an error type appears later in the list, because
            // the error check runs only after mapping finishes.
            val lowerBounds = types.map { type ->
                hasErrorType = hasErrorType || TypeChecks.isError(type)
                when (type) {
                    is SimpleType -> type
                    is FlexibleType -> {
                        // A dynamic flexible type is returned as the result. Any other flexible
                        // type contributes its lower bound.
                        if (type.isDynamic()) return type
                        hasFlexibleTypes = true
                        type.lowerBound
                    }
                    else -> throw MissingBranchException(0)
                }
            }
            // Any error member makes the whole result an error type whose description is the
            // printed input list.
            if (hasErrorType) {
                result = ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else {
                val intersector = TypeIntersector.instance
                if (!hasFlexibleTypes) {
                    result = intersector.intersectTypes(lowerBounds)
                } else {
                    // Example: for [A, (L..U)] the result is flexible with lower bound
                    // intersect(A, L) and upper bound intersect(upperIfFlexible(A), U).
                    val upperBounds = types.map { FlexibleTypes.upperIfFlexible(it) }
                    result = TypeFactory.flexibleType(
                        intersector.intersectTypes(lowerBounds),
                        intersector.intersectTypes(upperBounds),
                    )
                }
            }
        } else {
            result = types.single()
        }
        return result
    }

    /**
     * Falls back to returning the input unchanged when it is not a simple type or when
     * withNullability yields null, so a flexible type is never altered here.
     */
    open fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker {
        val simpleType = TypeSystemOperations.asSimpleType(type)
        if (simpleType != null) {
            val nullable = TypeSystemOperations.withNullability(simpleType, true)
            if (nullable != null) {
                return nullable
            }
        }
        return type
    }

    override fun asRawType(type: KotlinTypeMarker): RawTypeMarker =
        TypeSystemOperations.asRawType(type)

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker =
        TypeSystemOperations.getParameter(constructor, index)

    override fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean =
        TypeSystemOperations.identicalArguments(a, b)

    override fun isNotNullTypeParameter(receiver: KotlinTypeMarker): Boolean = receiver is NotNullTypeParameter

    /**
     * Ignores the context and builds a new IndexedFactoryProduct(1) on every call.
     */
    override fun create(context: FactoryContext): FactoryProduct = IndexedFactoryProduct(1)

    override fun isMarkedNullable(type: SimpleTypeMarker): Boolean =
        TypeSystemOperations.isMarkedNullable(type)

    /**
     * Checks the range before delegating: for a type with 2 arguments, indices 0 and 1 are fetched
     * while -1 and 2 return null instead of reaching getArgument.
     */
    override fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeArgumentMarker? {
        if (index >= 0 && index < TypeSystemOperations.argumentsCount(type)) {
            return TypeSystemOperations.getArgument(type, index)
        }
        return null
    }

    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isClassTypeConstructor(constructor)

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isIntersection(constructor)

    /**
     * Strips a definitely-not-null wrapper down to its original type; any other type, or a wrapper
     * whose original is null, comes back unchanged.
     */
    override fun originalIfDefinitelyNotNullable(type: SimpleTypeMarker): SimpleTypeMarker {
        val definitelyNotNull = TypeSystemOperations.asDefinitelyNotNullType(type)
        if (definitelyNotNull != null) {
            val original = TypeSystemOperations.original(definitelyNotNull)
            if (original != null) {
                return original
            }
        }
        return type
    }

    override fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker =
        TypeSystemOperations.getArgument(type, index)

    override fun verifyConstructor(type: SimpleTypeMarker, constructor: TypeConstructorMarker) {
    }

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker =
        TypeSystemOperations.makeDefinitelyNotNullOrNotNull(this, type)

    /**
     * Creates a new strategy object on each call rather than sharing one; alternateStrategy does
     * the same with AlternateStrategies(13).
     */
    override fun defaultStrategy(): Strategy = DefaultStrategies(13)

    /**
     * Passes offset before the arrays and a fixed false flag, so this method always takes the same
     * branch of BlockTransform.transform.
     */
    override fun processBlock(input: IntArray, offset: Int, output: IntArray) {
        BlockTransform.transform(offset, input, output, false)
    }

    override fun argumentsCount(type: KotlinTypeMarker): Int = TypeSystemOperations.argumentsCount(type)

    /**
     * Only GraphNode inputs are accepted; any other node, including null, throws
     * ClassCastException.
     */
    override fun successors(node: Any?): Iterable<*> = (node as GraphNode).links().targets() as Iterable<*>

    override fun asArgumentList(type: SimpleTypeMarker): TypeArgumentListMarker =
        TypeSystemOperations.asArgumentList(type)

    override fun checkStubTypeForBuilderInference(type: SimpleTypeMarker) {
        TypeSystemOperations.isStubTypeForBuilderInference(type)
    }

    override fun capturedTypeConstructor(type: CapturedTypeMarker): CapturedTypeConstructor =
        TypeSystemOperations.capturedTypeConstructor(type)

    override fun isAnyType(type: SimpleTypeMarker): Boolean =
        TypeSystemOperations.isAnyConstructor(TypeSystemOperations.typeConstructor(type))

    override fun projection(constructor: CapturedTypeConstructorMarker): TypeArgumentMarker =
        TypeSystemOperations.projection(constructor)

    /**
     * Prefers the lower bound of a flexible type, otherwise the type viewed as simple. If it is
     * neither, or the lower bound is null and it is not simple, the !! throws
     * NullPointerException.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleType {
        val flexible = TypeSystemOperations.asFlexibleType(type)
        if (flexible != null) {
            val lower = TypeSystemOperations.lowerBound(flexible)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemOperations.asSimpleType(type)!!
    }

    override fun isOldCapturedType(receiver: CapturedTypeMarker): Boolean = receiver is OldCapturedType

    override fun supertypes(constructor: TypeConstructorMarker): Collection<*> =
        TypeSystemOperations.supertypes(constructor)

    /**
     * Returns an empty list for every descriptor, as do getConstructors, getFunctions and
     * getFunctionsNames.
     */
    override fun getClassSupertypes(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isIntegerLiteralTypeConstructor(constructor)

    /**
     * A SimpleTypeMarker serves as its own argument list and is counted through argumentsCount; a
     * TypeArgumentList reports its size. Any other list kind throws, naming both the value and its
     * class; getArgumentFromList uses the same dispatch.
     */
    override fun argumentListSize(list: TypeArgumentListMarker): Int {
        return when (list) {
            is SimpleTypeMarker -> TypeSystemOperations.argumentsCount(list)
            is TypeArgumentList -> list.size
            else -> throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
    }

    override fun original(type: DefinitelyNotNullTypeMarker): SimpleType? = TypeSystemOperations.original(type)

    // Tag 3 discards the body, tag 14 parses it as a byte, every other tag as a short.
    @Throws(IOException::class)
    override fun convert(value: Any?): Any? = when (tag) {
        3 -> {
            (value as ResponseBody).close()
            null
        }
        // string() reads the whole body into memory before parsing. toByte accepts only -128 to
        // 127, so the text "200" throws NumberFormatException on this branch while the short
        // branch returns 200.
        14 -> (value as ResponseBody).string().toByte()
        else -> (value as ResponseBody).string().toShort()
    }

    override fun resolveDynamicType(type: KotlinTypeMarker) {
        val flexible = TypeSystemOperations.asFlexibleType(type)
        if (flexible != null) {
            TypeSystemOperations.asDynamicType(flexible)
        }
    }

    override fun checkStubTypeForVariableInSubtyping(type: SimpleTypeMarker) {
        TypeSystemOperations.isStubTypeForVariableInSubtyping(type)
    }

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isCommonFinalClassConstructor(constructor)

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun getParameterVariance(parameter: TypeParameterMarker): TypeVariance =
        TypeSystemOperations.getParameterVariance(parameter)

    override fun getArgumentVariance(argument: TypeArgumentMarker): TypeVariance =
        TypeSystemOperations.getArgumentVariance(argument)

    // Extends the display rect over the navigation bar when it sits at the bottom or right edge.
    override fun currentWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val defaultDisplay: Display = activity.windowManager.defaultDisplay
        defaultDisplay.getRectSize(rect)
        // In multi-window mode the display rect size is returned without the navigation-bar
        // adjustment.
        if (!activity.isInMultiWindowMode) {
            val point = Point()
            defaultDisplay.getRealSize(point)
            val resources: Resources = activity.resources
            // A missing navigation_bar_height resource gives identifier 0, which is treated as a
            // bar height of 0.
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val dimensionPixelSize = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            // Example: a rect bottom of 1794, a bar of 126 and a real height of 1920 match, so the
            // bottom becomes 1920. Only when the bottom does not match is the same sum tried
            // against the real width, for a bar on the right edge.
            val bottom = rect.bottom + dimensionPixelSize
            if (bottom == point.y) {
                rect.bottom = bottom
            } else {
                val right = rect.right + dimensionPixelSize
                if (right == point.x) {
                    rect.right = right
                }
            }
        }
        return rect
    }

    override fun unwrap(type: KotlinTypeMarker): UnwrappedType = TypeSystemOperations.unwrap(type)

    override fun asSimpleType(type: KotlinTypeMarker): SimpleType? = TypeSystemOperations.asSimpleType(type)

    /**
     * Only simple types are checked, and this context is passed along so the capture lookup can
     * use it.
     */
    override fun isCapturedType(type: SimpleTypeMarker): Boolean {
        val simpleType = TypeSystemOperations.asSimpleType(type)
        return (if (simpleType != null) TypeSystemOperations.asCapturedType(this, simpleType) else null) != null
    }

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isAnyConstructor(constructor)

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? =
        TypeSystemOperations.asCapturedType(this, type)

    /**
     * Compares the nullability marks of the two bounds: a flexible type from String to String?
     * gives true, while a plain simple type is its own lower and upper bound and gives false.
     */
    override fun hasFlexibleNullability(type: UnwrappedType): Boolean =
        TypeSystemOperations.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            TypeSystemOperations.isMarkedNullable(upperBoundIfFlexible(type))

    override fun upperBound(type: FlexibleType): SimpleType? = TypeSystemOperations.upperBound(type)

    override fun areEqualTypeConstructors(a: TypeConstructorMarker, b: TypeConstructorMarker): Boolean =
        TypeSystemOperations.areEqualTypeConstructors(a, b)

    override fun lowerType(type: CapturedTypeMarker): UnwrappedType? = TypeSystemOperations.lowerType(type)

    override fun isStarProjection(argument: TypeArgumentMarker): Boolean =
        TypeSystemOperations.isStarProjection(argument)

    override fun lowerBound(type: FlexibleType): SimpleType? = TypeSystemOperations.lowerBound(type)

    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<*> =
        TypeSystemOperations.possibleIntegerTypes(this, type)

    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleType? = TypeSystemOperations.asFlexibleType(type)

    override fun isStubType(type: SimpleTypeMarker): Boolean = TypeSystemOperations.isStubType(type)

    /**
     * A flexible type has no constructor of its own here; the constructor of its lower bound
     * stands in for it.
     */
    override fun typeConstructorOf(type: KotlinTypeMarker): TypeConstructor {
        val simpleType = TypeSystemOperations.asSimpleType(type)
        return TypeSystemOperations.typeConstructor(simpleType ?: lowerBoundIfFlexible(type))
    }

    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun alternateStrategy(): Strategy = AlternateStrategies(13)

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus = TypeSystemOperations.captureStatus(type)

    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isNothingConstructor(constructor)

    /**
     * Non-simple types, such as flexible ones, are always reported as not definitely-not-null.
     */
    override fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean {
        val simpleType = TypeSystemOperations.asSimpleType(type)
        return (if (simpleType != null) TypeSystemOperations.asDefinitelyNotNullType(simpleType) else null) != null
    }

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.isDenotable(constructor)

    override fun substitutionSupertypePolicy(type: SimpleTypeMarker): SupertypesPolicy =
        TypeSystemOperations.substitutionSupertypePolicy(this, type)

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean =
        TypeSystemOperations.isProjectionNotNull(type)

    override fun withNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleType? =
        TypeSystemOperations.withNullability(type, nullable)

    override fun getArgumentFromList(list: TypeArgumentListMarker, index: Int): TypeArgumentMarker {
        return when (list) {
            is SimpleTypeMarker -> TypeSystemOperations.getArgument(list, index)
            is TypeArgumentList -> list[index]
            else -> throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
    }

    /**
     * Tags 20 and 26 print fixed labels; every other tag falls back to the default class name and
     * hash.
     */
    override fun toString(): String = when (tag) {
        20 -> "Arrangement#Bottom"
        26 -> "Empty"
        else -> super.toString()
    }

    override fun isNothing(type: SimpleTypeMarker): Boolean =
        TypeSystemOperations.isNothingConstructor(TypeSystemOperations.typeConstructor(type))

    override fun createFlexibleType(lowerBound: SimpleTypeMarker, upperBound: SimpleTypeMarker): UnwrappedType =
        TypeSystemOperations.createFlexibleType(this, lowerBound, upperBound)

    override fun captureFromArguments(type: SimpleTypeMarker): SimpleType? {
        CaptureStatus.FOR_SUBTYPING
        return TypeSystemOperations.captureFromArgumentsForSubtyping(type)
    }

    /**
     * Every call throws IllegalArgumentException whatever the arguments.
     */
    override fun createFlexibleTypeFromProto(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleType,
        upperBound: SimpleType,
    ): KotlinType {
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun argumentType(argument: TypeArgumentMarker): UnwrappedType =
        TypeSystemOperations.argumentType(argument)

    override fun asDefinitelyNotNullType(type: SimpleTypeMarker): DefinitelyNotNullTypeMarker? =
        TypeSystemOperations.asDefinitelyNotNullType(type)

    override fun parametersCount(constructor: TypeConstructorMarker): Int =
        TypeSystemOperations.parametersCount(constructor)

    /**
     * Returns an immutable one-element list wrapping the source; noEntries returns an immutable
     * empty list.
     */
    open fun singleEntry(source: EntrySource): List<*> = Collections.singletonList(EntryWrapper(source))

    override fun hasRecursiveBounds(parameter: TypeParameterMarker, constructor: TypeConstructorMarker): Boolean =
        TypeSystemOperations.hasRecursiveBounds(parameter, constructor)

    open fun noEntries(): List<*> = Collections.emptyList<Any>()

    /**
     * Mirrors lowerBoundIfFlexible with the upper bound, including the NullPointerException when
     * the type is neither flexible with an upper bound nor simple.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleType {
        val flexible = TypeSystemOperations.asFlexibleType(type)
        if (flexible != null) {
            val upper = TypeSystemOperations.upperBound(flexible)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemOperations.asSimpleType(type)!!
    }
}
