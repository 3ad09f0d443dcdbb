/*
 * Bundles many unrelated zero-argument actions into one Function0. An integer kind picks the
 * behaviour, and the stored target is that case's only input. Every branch casts target to the
 * type it expects, so pairing a kind with the wrong target fails with ClassCastException when
 * invoked. The branches cover running stored actions, building type-alias constructors,
 * content-aware map hashing, copying renderer options by reflection, collecting member names and
 * annotation arguments, and invalidating a ComposeViewAdapter's layout. Any kind outside 0 to 28
 * falls through to the annotation-mapping branch.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.ComposeViewAdapter

import co.solvaza.library.views.directStore.CommonDirectStoreActivity
import co.solvaza.library.views.directStore.CommonDirectStoreActivityNoBinding

import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * target is the input each kind reads, and kind picks the branch. Both are read-only vals, so one
 * instance always runs the same branch.
 */
class SwitchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : LambdaBase(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Return types differ per branch: Boolean, Unit, Int, null, lists, sets, arrays, maps or
        // single objects. Callers must know which kind they built before using the result.
        when (this.kind) {
            0 -> {
                val target = target as ActivityHost
                // Runs the host's stored action and reports true, whatever the action did.
                target.action.invoke()
                return true
            }

            1 -> {
                val aliasDescriptor = this.target as CallableDescriptor
                // With no containing class the result is an empty list. Otherwise each class
                // constructor yields at most one entry, and only if substitution succeeds.
                val classDescriptor = aliasDescriptor.containingClass() ?: return emptyList<Any?>()
                val list = ArrayList<Any?>()
                for (constructor in classDescriptor.constructors) {
                    val storageManager = aliasDescriptor.storageManager

                    // The substitution comes from the alias's underlying type. It is reused for
                    // the constructor itself, its value parameters, its extension receiver and its
                    // context receivers.
                    val substitution: TypeSubstitution? = aliasDescriptor.containingClass()?.let {
                        TypeSubstitution.create(aliasDescriptor.underlyingType())
                    }

                    var aliasConstructor: TypeAliasConstructor? = null
                    if (substitution != null) {
                        // A constructor that the substitution rejects (null) leaves
                        // aliasConstructor null, so nothing is added for it.
                        val substituted = constructor.substitute(substitution)
                        if (substituted != null) {
                            val created = TypeAliasConstructor(
                                storageManager,
                                aliasDescriptor,
                                substituted,
                                null,
                                constructor.annotations,
                                constructor.kind,
                                aliasDescriptor.source
                            )
                            aliasConstructor = created
                            // A null parameter list is reported and then aborts the whole invoke
                            // with NullPointerException, not just this constructor.
                            val valueParameters = constructor.valueParameters ?: run {
                                ConstructorDescriptor.reportNull(28)
                                throw NullPointerException()
                            }

                            // If parameter substitution returns null, the already created
                            // constructor is dropped and never initialized or returned.
                            val parameters = ConstructorDescriptor.substituteParameters(
                                created,
                                valueParameters,
                                substitution,
                                false,
                                false,
                                null
                            )

                            if (parameters != null) {
                                // The return type is the substituted constructor's unwrapped
                                // return type, combined with the alias's default type.
                                val returnType = StringUtils.asSimpleType(
                                    (substituted as ConstructorDescriptor).returnType.unwrap()
                                )
                                val defaultType = aliasDescriptor.defaultType
                                val combinedType = HashUtils.combine(returnType, defaultType)

                                val extensionReceiver = constructor.extensionReceiver
                                val annotations = AnnotationDefaults.empty

                                // An extension receiver is carried over with its type substituted
                                // invariantly. A constructor without one gets a null receiver.
                                val receiver: ReceiverParameter? = extensionReceiver?.let {
                                    DispatchLambda.receiverFor(
                                        created,
                                        substitution.substitute(it.type, Variance.INVARIANT),
                                        annotations
                                    )
                                }

                                // Each context receiver is rebuilt against the containing class
                                // with a substituted type, keeping its original label. It gets a
                                // fresh name from its position: the first gets indexedName(0), the
                                // second indexedName(1), and so on.
                                val contextReceivers = aliasDescriptor.containingClass()?.let { owner ->
                                    val receiverParameters = constructor.contextReceiverParameters
                                    val result = ArrayList<Any?>(receiverParameters.size)
                                    var index = 0
                                    for (item in receiverParameters) {
                                        val parameter = item as ReceiverParameter
                                        val type = substitution.substitute(parameter.type, Variance.INVARIANT)
                                        val value = parameter.value
                                        val label = (value as ImplicitContextReceiver).name
                                        val implicitReceiver = ImplicitContextReceiver(owner, type, label)
                                        val name = ContextReceiverUtils.indexedName(index)
                                        result.add(
                                            ReceiverParameter(
                                                owner,
                                                implicitReceiver,
                                                annotations,
                                                name
                                            )
                                        )
                                        index++
                                    }

                                    result
                                } ?: emptyList()

                                // Initialization runs only after parameter substitution succeeded.
                                // The result is FINAL and takes the alias's declared type
                                // parameters and visibility.
                                created.initialize(
                                    receiver,
                                    null,
                                    contextReceivers,
                                    aliasDescriptor.declaredTypeParameters(),
                                    parameters,
                                    combinedType,
                                    Modality.FINAL,
                                    aliasDescriptor.visibility
                                )

                            } else {
                                aliasConstructor = null
                            }
                        }
                    }
                    // Only constructors that reached initialize are collected.
                    aliasConstructor?.let { list.add(it) }
                }

                return list
            }

            2 -> {
                val collection = (target as CollectionHolder).items()
                return CollectionWrapper(collection)
            }

            3 -> {
                ComposeUtils.dispatch(target as ComposeTarget)
                return Unit
            }

            4 -> {
                return (target as ComposeUtils).value
            }

            5 -> {
                // Computes an Int from the map's contents: each entry contributes a value, and the
                // values are summed.
                var hash = 0
                for ((key, value) in (target as Map<String, Any?>)) {
                    // Arrays are hashed by content, so two maps holding arrays with equal contents
                    // hash alike. A null value reaches !! and throws NullPointerException.
                    val hashContent: Int = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                    // Multiplication binds tighter than infix xor, so this is (key hash * 127) xor
                    // value hash. Example: key "a" has hash 97, giving 12319; xor an IntArray [1]
                    // (content hash 32) gives 12351.
                    val entryHash = key.hashCode() * 127 xor hashContent
                    // Entry hashes are added, so iteration order does not change the result, and
                    // Int overflow simply wraps.
                    hash += entryHash
                }
                return hash
            }

            6 -> {
                // Builds a new AnalyticsLogger from the application on every invoke; nothing is
                // cached here.
                val application = (target as Analytics).application
                return AnalyticsLogger(application)
            }

            7 -> {
                val lookup = target as Lookup
                // Looks the key up in the lookup's store and unwraps the found entry with value().
                return lookup.store.find(lookup.key).value()
            }

            8 -> {
                val type = (target as TypeArgument).type()
                return type
            }

            9 -> {
                // Kinds 9 and 10 both build an AnalyticsLogger from the activity. They differ only
                // in which activity class the cast accepts.
                val activity = this.target as CommonDirectStoreActivity
                return AnalyticsLogger(activity)
            }

            10 -> {
                val activity = this.target as CommonDirectStoreActivityNoBinding
                return AnalyticsLogger(activity)
            }

            11 -> {
                val adapter = this.target as ComposeViewAdapter

                // Assumes the adapter's first child exists and is a ComposeView; otherwise this
                // branch throws.
                val childAt: View = adapter.getChildAt(0)
                childAt as ComposeView

                // The layout tree is invalidated from its root only when the ComposeView's own
                // first child is a HostView. Otherwise this step is skipped silently.
                childAt.getChildAt(0)?.let { innerChild ->
                    val host = innerChild as? HostView
                    host?.let {
                        OwnerView.invalidateTree((host as OwnerView).root)
                    }
                }

                // Pending global snapshot changes are checked while holding the snapshot lock, but
                // advanceGlobal runs after the lock is released. Nothing advances when there is no
                // pending snapshot or it has no changes.
                val hasPending = synchronized(SnapshotKt.lock) {
                    val snapshot = SnapshotKt.globalSnapshot.pending
                    if (snapshot != null) {
                        snapshot.hasChanges()
                    } else {
                        false
                    }
                }
                if (hasPending) {
                    SnapshotKt.advanceGlobal()
                }
                return Unit
            }

            12 -> {
                val target = target as Launcher
                // Launches with both optional arguments null; the Observer given to the secondary
                // constructor is not passed on.
                Launcher.launch(target, null, null)
                return Unit
            }

            13 -> {
                // Builds a new renderer from a copy of the current options with the shared
                // modifier applied. The current options are only read in this branch.
                val changeOptions = OptionsModifier.instance
                val target = this.target as RendererImpl

                val currentOptions = target.options
                val copy = RendererOptions()

                // Copy every delegated option of the current options into the new instance
                RendererOptions::class.java.declaredFields.forEach { field ->
                    val isStatic = (field.modifiers and Modifier.STATIC) != 0
                    // Static fields are skipped. isAccessible lets reflection read and write
                    // private instance fields.
                    if (!isStatic) {
                        field.isAccessible = true

                        val optionInstance = field.get(currentOptions)

                        // Only fields holding OptionValue delegates are copied. Any other field
                        // keeps whatever the RendererOptions constructor gave the copy.
                        if (optionInstance is OptionValue<*>) {
                            field.name.startsWith("is")
                            // The getter name is built from the field name, e.g. a field scale
                            // gives getScale. It goes into the key that getValue receives.
                            val getterName = "get${field.name.replaceFirstChar { it.uppercaseChar() }}"

                            val getterKey =
                                GetterKey(
                                    Reflection.factory.kotlinClass(RendererOptions::class.java),
                                    field.name,
                                    getterName
                                )

                            // The current value is read through the source delegate and placed in
                            // the copy as a new OptionWrapper bound to copy. The copy therefore
                            // does not hold the source's delegate object.
                            val optionValue = optionInstance.getValue(currentOptions, getterKey)
                            val wrapper = OptionWrapper(optionValue, copy)
                            field.set(copy, wrapper)
                        }
                    }
                }

                // The modifier is applied before copy is marked locked and handed to the new
                // RendererImpl.
                changeOptions.invoke(copy)

                copy.locked = true

                val renderer = RendererImpl(copy)
                return renderer
            }

            14 -> {
                val state = this.target as LayoutState
                val set = HashSet<Any?>()
                // Collects property and function names from supertype member scopes, plus names
                // declared in the class's own proto.
                val classDescriptor = state.descriptor as LazyClassDescriptor

                val collection = classDescriptor.supertypes.compute() as Collection<*>

                val iterator = collection.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as KotlinTypeKey
                    val scope = next.memberScope()

                    val descriptors = ScopeUtils.contributedDescriptors(scope, null, 3) as Collection<MemberDescriptor>
                    for (descriptor in descriptors) {
                        // Only property and function descriptors from supertypes contribute names.
                        if ((descriptor is PropertyDescriptorBase) || (descriptor is FunctionDescriptorBase)) {
                            set.add(descriptor.name)
                        }
                    }
                }

                val proto = classDescriptor.classProto

                val context = classDescriptor.context
                for (function in proto.functions) {
                    // The class's own functions and properties store their names as indexes into
                    // the proto. These are resolved through the class context's name resolver.
                    set.add(DispatchLambda.resolveName(context.nameResolver as NameResolver, function.nameIndex))
                }

                for (property in proto.properties) {
                    set.add(DispatchLambda.resolveName(context.nameResolver as NameResolver, property.nameIndex))
                }

                return set.plus(set)
            }

            15 -> {
                // Calls the stored function on every invoke and snapshots its iterable into a Set,
                // dropping duplicates.
                val iterable = (target as Function0<*>).invoke() as Iterable<*>
                return iterable.toSet()
            }

            16 -> {
                val scope = this.target as DeclaredScope

                val names = scope.extraNames()
                // A null extraNames makes the whole result null rather than partial. Otherwise
                // declared names, index keys and extra names are merged into one set.
                if (names != null) {
                    val plus = scope.declaredNames().plus(scope.index.byName.keys)

                    return plus.plus(names)
                } else {
                    return null
                }
            }

            17 -> {
                // Walks the registry keys in map insertion order. It keeps class IDs whose
                // package's parent is the root package and that are not in TypeResolver.excluded.
                val iterable = ((target as PackageFragment).registry.map as LinkedHashMap<*, *>).keys
                val arrayList = ArrayList<Any?>()
                for (o in iterable) {
                    val classId = o as ClassId
                    if (classId.packageName.parent().isRoot()) {
                        if (!TypeResolver.excluded.contains(classId)) {
                            arrayList.add(o)
                        }
                    }
                }
                // The result holds each kept ID's relative name rather than the ClassId itself.
                return arrayList.map { (it as ClassId).relativeName() }
            }

            18 -> {
                val query = target as ProtoQuery
                val context = query.context
                // Annotations for the proto are loaded with the context's deserialization
                // components and name resolver, then copied into a list.
                return (context.components as DeserializationContext).annotationAndConstantLoader.loadAnnotations(
                    query.proto,
                    context.nameResolver as NameResolver
                ).toList()
            }

            19 -> {
                val context = target as Context
                // Opens the store details page for this app's own package name; the third argument
                // to openUri is null.
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                BrowserUtils.openUri(context, uri, null)
                return Unit
            }

            20 -> {
                val target = this.target as FocusTarget
                target.handleAction()
                return Unit
            }

            21 -> {
                val target = this.target as LayoutHost
                return target.view.entryAt(7)
            }

            22 -> {
                val scope = this.target as OverrideScope
                // The result is the declared members followed by overrides generated from
                // supertype members that share a name.
                val list = scope.declaredMembers()
                val collection = list as Collection<Any?>

                val generated = ArrayList<Any?>(3)
                val containingClass = scope.containingClass
                val supertypes = containingClass.typeConstructor().supertypes()
                val descriptors = ArrayList<Any?>()
                // Members are collected from each direct supertype's scope, using the same filter
                // argument as kind 14.
                for (supertype in supertypes) {
                    descriptors.addAll(ScopeUtils.contributedDescriptors(supertype.memberScope(), null, 3))
                }

                val owners = descriptors.filterIsInstance<AnnotationOwner>()
                val mutableMap = mutableMapOf<Name, MutableList<Any?>>()

                // Groups supertype members by name. mutableMapOf keeps insertion order, so names
                // are processed in first-seen order.
                for (owner in owners) {
                    val name = owner.name
                    var group: MutableList<Any?>? = mutableMap.getOrPut(name) { ArrayList() }
                    group!!.add(owner)
                }

                for ((key, value) in mutableMap) {
                    val map = LinkedHashMap<Boolean, MutableList<AnnotationOwner>>()

                    // Within one name, members are split by whether they are OriginalDescriptor
                    // instances. Each half goes to the resolver separately.
                    val collection2 = value as Collection<Any?>
                    for (o in collection2) {
                        val isOriginal = o is OriginalDescriptor
                        val group = map.getOrPut(isOriginal) { ArrayList() }
                        group.add(o as AnnotationOwner)
                    }

                    for ((booleanValue, o) in map) {
                        val members = o

                        // Only the OriginalDescriptor half is matched against declared members of
                        // the same name. The other half is resolved against an empty list.
                        val matching = if (booleanValue) {
                            val iterable = list as Iterable<OriginalDescriptor>
                            iterable.filter { smartCast ->
                                val namedDescriptor = smartCast as NamedDescriptor
                                namedDescriptor.name == key
                            }
                        } else {
                            emptyList()
                        }

                        val resolver = OverrideResolver.instance
                        // OverrideCollector receives generated, so overrides accumulate there
                        // across all names and are read only after both loops finish.
                        resolver.generateOverrides(key, members, matching, containingClass, OverrideCollector(generated, scope))
                    }
                }

                // Declared members come first, then all generated overrides.
                return collection.plus(RectConverter.copyOf(generated))
            }

            23 -> {
                val target = this.target as SQLiteOpener
                val primary = target.primary
                // "input_method" is the Context service name for InputMethodManager. primary must
                // be a View, or the cast fails.
                val systemService = (primary as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }

            24 -> {
                val cached = this.target as CachedValue
                throw NullPointerException()
            }

            25 -> {
                val targets = AnnotationMapping.targets
                val argument = (this.target as AnnotatedValue).argument
                var annotation: EnumAnnotation? = null

                // Only an enum-valued argument is mapped. Its entry name is looked up in
                // retentions, and a name not found there produces no annotation.
                val enumValue = argument as? EnumValue
                if (enumValue != null) {
                    val simpleName = enumValue.entry.name
                    val identifier = Name.identifier(simpleName)
                    val s = identifier.asString()
                    val retention = AnnotationMapping.retentions[s]
                    annotation = retention?.let {
                        // A found retention becomes an enum reference: the entry with that
                        // retention's name on the annotation-retention class.
                        val classId = ClassId.topLevel(StandardFqNames.annotationRetention)
                        val entryName = Name.identifier(retention.name)

                        EnumAnnotation(classId, entryName)
                    }
                }
                val map = annotation?.let { AnnotationParams.retention to it }?.let { mapOf(it) }
                // Yields either a single retention entry or an empty map, never null.
                return map ?: emptyMap<Any?, Any?>()
            }

            26 -> {
                val argument = (this.target as AnnotatedArrayValue).argument
                // An array argument passes all its elements, and a lone enum value is wrapped as a
                // one-element list. Any other argument gives null, which leads to an empty map.
                val targetValue = when (argument) {
                    is ArrayArgument -> {
                        val targets = AnnotationMapping.targets
                        AnnotationMapping.targetArgument(argument.elements())
                    }

                    else -> {
                        if (argument !is EnumValue) {
                            null
                        } else {
                            val targets = AnnotationMapping.targets
                            AnnotationMapping.targetArgument(listOf(argument))
                        }
                    }
                }

                // The target entry is present only when targetArgument returns non-null.
                val map2 = targetValue?.let { AnnotationParams.target to it }?.let { mapOf(it) }
                return map2 ?: emptyMap<Any?, Any?>()
            }

            27 -> {
                val list = ArrayList<String>()
                val holder = target as MigrationHolder
                // Example: with descriptions warn for global, ignore for migration and a user
                // level foo with strict, the result is warn, under-migration:ignore, @foo:strict.
                list.add(holder.globalLevel.description)

                val migrationLevel = holder.migrationLevel
                if (migrationLevel != null) {
                    // The migration entry appears only when a migration level is set.
                    list.add("under-migration:" + migrationLevel.description)
                }

                val entries = holder.userDefinedLevels.entries
                for (entry in entries) {
                    list.add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                }

                // Array order is the global level, then the optional migration level, then
                // user-defined levels in the map's iteration order.
                return list.toTypedArray()
            }

            28 -> {
                val holder = this.target as JvmBuiltInsHolder
                val computation = holder.settingsComputation
                // One-shot: the computation runs once and is then cleared. A later invoke finds
                // null, unless it is set again, and throws AssertionError.
                if (computation != null) {
                    val settings = computation.invoke() as ModuleDescriptorHolder
                    holder.settingsComputation = null
                    return settings
                } else {
                    throw AssertionError("JvmBuiltins instance has not been initialized properly")
                }
            }

            else -> {
                // Handles every kind outside 0 to 28. It maps each Java annotation reference of
                // the package binding, dropping those the mapper returns null for.
                val group = this.target as AnnotationGroup

                // The references are the values of the map obtained by reading PackageBinding's
                // first delegated property from annotationsSource.
                val iterable = (StorageUtils.getValue(
                    group.packageBinding.annotationsSource,
                    PackageBinding.delegatedProperties[0]
                ) as Map<*, *>).values

                val arrayList = ArrayList<Any?>()
                for (reference in iterable) {
                    val context = group.holder.context as ResolverContext
                    val binding = group.packageBinding
                    val annotation = context.annotationMapper.map(binding, reference as JavaAnnotationRef)
                    if (annotation != null) {
                        arrayList.add(annotation)
                    }
                }

                // The collected annotations pass through CollectionUtils.compact and are returned
                // as an array.
                return (CollectionUtils.compact(arrayList) as Collection<AnnotationEntry>).toTypedArray()
            }
        }
    }

    /**
     * observer only selects this overload; it is not stored, and invoke runs kind 12.
     */
    constructor(launcher: Launcher, observer: Observer) : this(target = launcher, kind = 12)

    /**
     * size only selects this overload; it is not stored, and invoke runs kind 4.
     */
    constructor(utils: ComposeUtils, size: Long) : this(target = utils, kind = 4)

    constructor(function0: Function0<*>) : this(target = function0, kind = 15)
}
