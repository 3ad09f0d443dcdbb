/*
 * Implements one Function1 whose invoke runs one of many unrelated bodies, chosen by caseId: cases
 * 0 to 28, plus a default body for every other id. Each body casts its argument o and the captured
 * first and second to the types that case expects. A mismatch surfaces as a ClassCastException
 * only when invoke runs. Some bodies register something and return a CallbackDisposer or
 * ObserverRegistration that holds what was registered. Others remove entries under the owner's
 * lock, resolve classes, enum entries or navigation targets, or delegate to resolveFont, which
 * picks and loads a typeface for a font request.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent

import androidx.activity.ComponentActivity

import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.BaseApplication

import java.util.concurrent.CancellationException

import kotlin.system.exitProcess

// One class for many small lambda bodies; caseId selects the body that invoke runs.
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : AbstractLambda(1), Function1<Any?, Any?> {
    /**
     * Always builds case 20, storing the first list as first and the second as second; the Boolean
     * parameter is not stored anywhere, so it has no effect on placement.
     */
    constructor(list: ArrayList<*>, list2: List<*>, list3: Boolean) : this(
        20,
        list,
        list2
    )

    /**
     * No case checks types before casting. The when falls through to the default body for any
     * caseId outside 0 to 28, including negative ids.
     */
    override fun invoke(o: Any?): Any? {
        when (caseId) {
            0 -> {
                // o must be a Number. A fractional value is truncated by toInt before it is used
                // as an index.
                val index = (o as Number).toInt()
                val overrides = first as KindOverrides?
                if (overrides != null) {
                    // Overrides win over the array: an index present in byIndex returns its mapped
                    // kind even when it lies outside the array's range.
                    val kind = overrides.byIndex.get(index) as EntryKind?
                    if (kind != null) {
                        return kind
                    }
                }
                // Example: with a three-element kinds array, index 2 returns kinds[2], while index
                // 3 or -1 falls through to EntryKind.fallback.
                if (index >= 0) {
                    val kinds = second as Array<EntryKind>
                    if (index <= kinds.lastIndex) {
                        return kinds[index]
                    }
                }
                return EntryKind.fallback
            }
            1 -> {
                // Returns true when the annotation applies to type use, either directly or through
                // a target list that contains "TYPE"; otherwise it returns false.
                val container = second as NullabilityContext
                val settings = first as QualifierSettings
                val annotation = o as AnnotationNode
                // Only Java annotation nodes can short-circuit here, through type-use
                // applicability or TYPE_PARAMETER_BOUNDS settings. Other nodes go straight to the
                // target-annotation check below.
                if (annotation is JavaAnnotationNode) {
                    if (annotation.isTypeUseAnnotation) {
                        return true
                    }
                    if ((settings.applicability as QualifierApplicability) == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Without a type container, the target check is skipped and the result is false.
                val owner = container.typeContainer
                if (owner != null) {
                    val element = owner as AnnotatedElement
                    val descriptor = element.owner().resolve()
                    // Both conditions are needed: the owner must resolve to a descriptor, and that
                    // descriptor must carry a target annotation, before the annotation's own
                    // target argument is read.
                    if (descriptor != null && DescriptorUtils.getTargetAnnotation(descriptor) != null) {
                        val targetArgument = AnnotationArguments.argument(annotation, AnnotationNames.target)
                        if (targetArgument != null) {
                            // Any "TYPE" string among the target values yields true. An empty
                            // list, or a list with no "TYPE", falls through to false.
                            val targets = AnnotationArguments.stringValues(targetArgument, false)
                            if (!targets.isEmpty()) {
                                for (target in targets) {
                                    if ((target as String) == "TYPE") {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
                return false
            }
            2 -> {
                val context = first as Context
                // The callbacks are registered on the application context rather than the given
                // context. The returned CallbackDisposer, tagged 0, holds both the original
                // context and the callbacks.
                val applicationContext = context.applicationContext
                val callbacks = second as ConfigurationCallbacks
                applicationContext.registerComponentCallbacks(callbacks)
                return CallbackDisposer(0, context, callbacks)
            }
            3 -> {
                // Same as case 2 except for the callback type and the disposer tag 1.
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as ResourceCallbacks
                applicationContext.registerComponentCallbacks(callbacks)
                return CallbackDisposer(1, context, callbacks)
            }
            4 -> {
                val clock = first as FrameClock
                val callback = second as FrameCallbackEntry
                // The removal runs under clock.lock, so it is serialized with any other code that
                // synchronizes on the same lock object while touching callbacks.
                synchronized(clock.lock) {
                    clock.callbacks.remove(callback)
                }
                return Unit
            }
            // Unlike case 4, the frame callback is removed straight from the choreographer,
            // without taking any lock.
            5 -> {
                (first as ChoreographerClock).choreographer.removeFrameCallback(second as FrameCallbackEntry)
                return Unit
            }
            6 -> {
                // o comes first and second is appended with then. Modifier order matters, so
                // swapping the operands would change the combined chain.
                val combined = (o as ModifierElement).then(second as ModifierElement)
                (first as ModifierTarget).applyModifier(combined)
                return Unit
            }
            7 -> {
                val event = o as AppEvent
                val app = first as BaseApplication
                // Branches on the event type's ordinal. Ordinal 0 logs the version and exits the
                // process. Ordinal 1 logs and shows a standard dialog without title or message.
                // Ordinal 2 logs and shows a message dialog with the event's title and message.
                // Any other ordinal does nothing and returns Unit.
                val ordinal = event.type.ordinal
                val empty = ""
                if (ordinal != 0) {
                    val activity = second as ComponentActivity
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            val analytics = Analytics.instance
                            if (analytics != null) {
                                val info = AppUtils.getPackageInfo(app)
                                // The version falls back to the empty local when the package info
                                // or its versionName is null. Logging happens only when
                                // Analytics.instance is set.
                                analytics.log(VersionEvent(info?.versionName ?: empty))
                            }
                            BaseApplication.n(app, activity, DialogStyle.MESSAGE, Styles.AlertDialogCustomRed, event.title, event.message, 128)
                        }
                    } else {
                        val analytics = Analytics.instance
                        if (analytics != null) {
                            val info = AppUtils.getPackageInfo(app)
                            analytics.log(VersionEvent(info?.versionName ?: empty))
                        }
                        BaseApplication.n(app, activity, DialogStyle.STANDARD, Styles.AlertDialogCustomRed, null, null, 224)
                    }
                    return Unit
                }
                // This is the ordinal 0 path, which logs the same version event as the other
                // branches before exiting.
                val analytics = Analytics.instance
                if (analytics != null) {
                    val info = AppUtils.getPackageInfo(app)
                    analytics.log(VersionEvent(info?.versionName ?: empty))
                }
                // exitProcess does not return, so this branch needs no return value.
                exitProcess(0)
            }
            8 -> {
                val scope = o as PlacementScope
                val block = (second as LayerOwner).layerBlock
                // Places the node at offset 0, 0 with the layer block taken from the LayerOwner
                // held in second.
                PlacementScope.placeWithBlock(scope, first as PlaceableNode, 0, 0, block, 4)
                return Unit
            }
            9 -> {
                ((first as ObserverHandle).registry as ObserverRegistry).unregister(second as RegisteredObserver)
                return Unit
            }
            10 -> {
                val tracker = first as TaskTracker
                val lock = tracker.lock
                val task = second as TrackedTask
                // The removal and the counter reset share one synchronized block. The counter
                // therefore returns to 0 exactly when the last task leaves, with no other thread
                // able to add a task in between.
                synchronized(lock) {
                    tracker.tasks.remove(task)
                    if (tracker.tasks.isEmpty()) {
                        tracker.counter.set(0)
                    }
                }
                return Unit
            }
            11 -> {
                // o is the list of SkuDetailsItem values; only its size is logged.
                val list = o as List<*>
                AppUtils.log("Sku list " + list.size)
                val item = StoreConfigParser.parse("")
                val iapItems = IapItemParser.parse("")
                val items: List<String>? = item?.items
                val productIds = items ?: emptyList()
                val matched = ArrayList<SkuDetailsItem>()
                // Output order follows productIds, not the incoming list. Ids with no matching sku
                // are dropped, and a repeated id produces a repeated entry.
                for (s1 in productIds) {
                    val ud = list.firstOrNull { (it as SkuDetailsItem).details.productId == s1 } as SkuDetailsItem?
                    if (ud != null) {
                        matched.add(ud)
                    }
                }
                val skuInfos = ArrayList<SkuInfo>(matched.size)
                for (ud in matched) {
                    // The !! throws a NullPointerException when a matched sku has no IAPItem whose
                    // item equals its productId.
                    val iapItem = iapItems.firstOrNull { (it as IAPItem).item == ud.details.productId }
                    skuInfos.add(SkuInfo(ud, iapItem!! as IAPItem))
                }
                (second as SkuListConsumer).deliver(skuInfos)
                return Unit
            }
            12 -> {
                // A false argument does nothing and returns Unit.
                if (o as Boolean) {
                    val subscribed = SubscriptionState.isSubscribed
                    // Comparing with == true treats a null current value as not subscribed.
                    val areEqual = subscribed.current() == true
                    val app = first as BaseApplication
                    if (areEqual) {
                        val billing = app.b()
                        // When the state says subscribed but the billing object is missing or not
                        // ready, the subscribed flag is cleared to false.
                        if (billing != null && (billing as BillingConnection).isReady()) {
                            app.b()
                        } else {
                            subscribed.update(false)
                        }
                    }
                    val scope = ScopeFactory.create(DispatcherProvider.background)
                    val listener = second as SubscriptionListener
                    // The subscription check is launched on a background scope whenever o is true,
                    // whether or not the flag was cleared above.
                    SharedUtils.launch(scope, null, SubscriptionCheckBlock(listener, app, null), 3)
                }
                return Unit
            }
            13 -> {
                val name = o as SimpleName
                val index = first as EnumEntryIndex
                var result: Any? = null
                // Looks up the entry proto by name; an unknown name returns null without touching
                // the owner.
                val entryProto = (index.entriesByName as LinkedHashMap<Any?, Any?>)[name] as EnumEntryProto?
                if (entryProto != null) {
                    val owner = second as DeserializedClass
                    // The annotations are wrapped in LazyAnnotations backed by the owner's storage
                    // manager, so they are built on demand rather than here.
                    result = EnumEntryFactory.create(
                        (owner.context.components as DeserializationComponents).storageManager,
                        owner,
                        name,
                        index.entryNames as LazyValue,
                        LazyAnnotations((owner.context.components as DeserializationComponents).storageManager, DeferredCall(13, owner, entryProto)),
                        SourceElements.NONE
                    )
                }
                return result
            }
            14 -> {
                val handle = second as ReleasableHandle
                (first as HandleRegistry).release(handle)
                return Unit
            }
            // The font resolution body is long, so it lives in resolveFont; it reads first and
            // second the same way.
            15 -> return resolveFont(o)
            16 -> {
                val waiterList = first as WaiterList
                val lock = waiterList.lock
                val waiter = second as Waiter
                // The waiter is removed under the list's lock, so removal cannot race with other
                // code that synchronizes on waiterList.lock.
                synchronized(lock) {
                    (waiterList.waiters as ArrayList<Any?>).remove(waiter)
                }
                return Unit
            }
            17 -> {
                val name = o as SimpleName
                val property = first as AccessorProperty
                val collection: Collection<*>
                // When the requested name is the property's own name, only that property is
                // returned. Otherwise the primary candidates are followed by the secondary
                // candidates from the scope.
                if (property.name == name) {
                    collection = listOf(property)
                } else {
                    val scope = second as ClassMemberScope
                    collection = ClassMemberScope.primaryCandidates(scope, name) + ClassMemberScope.secondaryCandidates(scope, name)
                }
                return collection
            }
            18 -> {
                val name = o as SimpleName
                val scope = first as ClassMemberScope
                var result: Any? = null
                // Three sources are tried in order: nested class names, generated class names, and
                // enum entries. The first source containing the name decides the result, so a
                // nested name never reaches the generator.
                val contains = (scope.nestedClassNames.invoke() as Set<Any?>).contains(name)
                val context = second as ResolverContext
                val ownerClass = scope.ownerClass
                if (contains) {
                    val components = context.components as ResolverComponents
                    // The !! throws when the owner class has no class id.
                    val ownerId = ClassIds.classIdOf(ownerClass)!!
                    val nestedId = ownerId.createNested(name)
                    val sourceClass = scope.sourceClass
                    val request = ClassRequest(nestedId, sourceClass, 2)
                    // The finder may return null, in which case the result stays null.
                    val found = components.finder.findClass(request)
                    if (found != null) {
                        result = LazyJavaClass(context, ownerClass, found, null)
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<Any?>).contains(name)) {
                    // The generator appends into the builder's list. Zero classes gives null, one
                    // gives that class, and more than one throws IllegalStateException.
                    val generated = buildList<ClassModel> {
                        ((context.components as ResolverComponents).syntheticGenerator as SyntheticGenerator).generateNestedClasses(context, ownerClass, name, this)
                    }
                    val size = generated.size
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        result = generated.single()
                    }
                } else {
                    val field = (scope.enumEntries.invoke() as Map<Any?, Any?>)[name] as EnumEntryField?
                    if (field != null) {
                        // The enum entry's names are computed lazily through ScopeThunk, and its
                        // annotations and source are derived from the field before the entry is
                        // created.
                        val storageManager = (context.components as ResolverComponents).storageManager
                        val thunk = ScopeThunk(scope, 2)
                        val lazyNames = LazyValue(storageManager, thunk)
                        val components = context.components as ResolverComponents
                        val annotations = AnnotationResolver.resolveLazy(context, field)
                        val source = components.sourceFactory.source(field)
                        result = EnumEntryFactory.create(components.storageManager, scope.ownerClass, name, lazyNames, annotations, source)
                    }
                }
                return result
            }
            19 -> {
                val request = o as ClassLookupRequest
                // Resolves a class by name inside this package. It first looks for a binary Kotlin
                // class and deserializes it when its header is a CLASS. Otherwise it falls back to
                // a lazy Java class, accepted only when that class sits directly in this package.
                val packageScope = first as PackageScope
                var result: Any? = null
                val packageName = packageScope.packageFragment.packageName
                val className = request.name
                val classId = ClassIdentifier(packageName, className)
                val context = second as ResolverContext
                val outerContext = packageScope.context
                val components = context.components as ResolverComponents
                var sourceClass = request.sourceClass
                val found: ValueHolder?
                if (sourceClass != null) {
                    val metadataVersion = MetadataVersions.of((outerContext.components as ResolverComponents).deserializer.components().configuration)
                    val finder = components.kotlinClassFinder
                    val binaryName = sourceClass.fqName().asString()
                    // When the request carries a source class, its binary is loaded by fully
                    // qualified name through the finder's class loader. If the class cannot be
                    // loaded, found is null.
                    val loaded = ReflectionUtils.tryLoadClass(finder.value as ClassLoader, binaryName)
                    if (loaded != null) {
                        val binary = SharedUtils.createBinaryClass(loaded)
                        found = if (binary != null) ValueHolder(binary) else null
                    } else {
                        found = null
                    }
                } else {
                    val metadataVersion = MetadataVersions.of((outerContext.components as ResolverComponents).deserializer.components().configuration)
                    // Without a source class, the Kotlin class finder is asked for the class id
                    // together with the current metadata version.
                    found = components.kotlinClassFinder.findKotlinClass(classId, metadataVersion)
                }
                val binaryClass = found?.value as BinaryClass?
                val binaryId = if (binaryClass != null) ClassIdFactory.fromClass(binaryClass.klass) else null
                // Resolution continues only when there is no binary id, or the binary class is
                // top-level and not local. Nested or local binaries leave the result null.
                if (binaryId == null || binaryId.relativeName.parent().isRoot() && !binaryId.isLocal) {
                    var lookup: ClassLookupResult = NotFoundClass.INSTANCE
                    if (binaryClass != null) {
                        val header = binaryClass.header
                        // A CLASS header is deserialized and becomes FoundClass when a descriptor
                        // results. Other header kinds become SyntheticClass, which leaves the
                        // result null.
                        if (header.kind == HeaderKind.CLASS) {
                            val deserializer = (outerContext.components as ResolverComponents).deserializer
                            val classData = deserializer.readClassData(binaryClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                deserializer.components().classDeserializer.deserialize(ClassIdFactory.fromClass(binaryClass.klass), classData)
                            }
                            if (descriptor != null) {
                                lookup = FoundClass(descriptor)
                            }
                        } else {
                            lookup = SyntheticClass.INSTANCE
                        }
                    }
                    // FoundClass returns its descriptor. SyntheticClass returns null.
                    // NotFoundClass goes on to the Java lookup. Any other lookup type throws
                    // UnexpectedBranchError.
                    if (lookup is FoundClass) {
                        result = lookup.descriptor
                    } else if (lookup !is SyntheticClass) {
                        if (lookup !is NotFoundClass) {
                            throw UnexpectedBranchError(0)
                        }
                        if (sourceClass == null) {
                            // When the request had no source class, one is searched for by the
                            // class id built from the package and the requested name.
                            val classRequest = ClassRequest(classId, null, 4)
                            sourceClass = components.finder.findClass(classRequest)
                        }
                        val fqName = if (sourceClass != null) sourceClass.fqName() else null
                        if (fqName != null && !fqName.isRoot()) {
                            val parentName = fqName.parent()
                            val packageFragment = packageScope.packageFragment
                            // Only a class whose parent fqName equals this fragment's package is
                            // accepted. A class found in another package leaves the result null.
                            if (parentName == packageFragment.packageName) {
                                result = LazyJavaClass(context, packageFragment, sourceClass!!, null)
                            }
                        }
                    }
                }
                return result
            }
            20 -> {
                val scope = o as PlacementScope
                val items = first as ArrayList<*>
                // Every item in first is placed before every item in second, so the first list
                // lies earlier in placement order.
                for (i2 in 0 until items.size) {
                    (items[i2] as PlacementItem).place(scope)
                }
                val others = second as List<*>
                for (i in 0 until others.size) {
                    (others[i] as PlacementItem).place(scope)
                }
                return Unit
            }
            21 -> {
                val values = o as Map<*, *>
                val condition = second as RestoreCondition
                val parent = first as RegistryParent
                // Builds a new registry from the parent, the restored values map, and the restore
                // condition.
                return RestorableRegistry(parent, values, condition)
            }
            22 -> {
                val registry = first as RestorableRegistry
                val callbacks = registry.callbacks
                val value = second
                // The value is added to the registry's callbacks. The returned disposer, tagged 2,
                // holds the same registry and value.
                callbacks.add(value)
                return CallbackDisposer(2, registry, value)
            }
            23 -> {
                val builder = o as NavigationOptionsBuilder
                val animationBlock = NavBlocks.animationBlock
                val spec = AnimationSpec()
                // Both animations start at -1 and keep that value unless animationBlock overwrites
                // them; the results are then copied into the builder.
                spec.enter = -1
                spec.exit = -1
                animationBlock.invoke(spec)
                val enter = spec.enter
                val animations = builder.animations
                animations.enterAnim = enter
                animations.exitAnim = spec.exit
                val destination = first as NavDestination
                // Only NavGraph destinations set popUpTo. The loop walks the destination and its
                // ancestors via parentStep. If one of them equals the parent of the controller's
                // current destination, it stops without setting popUpTo. If none does, it pops up
                // to the graph's start destination.
                if (destination is NavGraph) {
                    val iterator = SequenceFactory.generate(destination, NavLambdas.parentStep).iterator()
                    do {
                        val hasNext = iterator.hasNext()
                        val controller = second as NavController
                        if (!hasNext) {
                            // Throws when no graph has been set on the controller.
                            val graph = controller.graph
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                            // The start id is that of the last node in the sequence generated from
                            // the graph's start node by startStep.
                            val startId = (SequenceOps.last(SequenceFactory.generate(graph.findNode(graph.startDestinationId, true), NavLambdas.startStep)) as NavDestination).id
                            val popUpToBlock = NavBlocks.popUpToBlock
                            builder.popUpToId = startId
                            val popUpTo = PopUpToBuilder()
                            // inclusive is taken from whatever popUpToBlock sets on a fresh
                            // PopUpToBuilder.
                            popUpToBlock.invoke(popUpTo)
                            builder.popUpInclusive = popUpTo.inclusive
                            break
                        }
                        val next = iterator.next() as NavDestination
                        val current = controller.currentDestination()
                    } while (next != current?.parent)
                }
                return Unit
            }
            24 -> {
                val entry = o as BackStackEntry
                var result: Any? = null
                val destination = entry.destination
                if (destination != null) {
                    val options = second as NavOptions?
                    val navigator = first as Navigator
                    val arguments = entry.arguments
                    // There are three outcomes. A null target drops the entry and returns null.
                    // The same destination reuses the entry. A different target yields a new back
                    // stack entry built from the target and target.withDefaults(arguments).
                    val target = navigator.navigate(destination, arguments, options)
                    if (target != null) {
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            val bundle = target.withDefaults(arguments)
                            val controller = state.controller
                            result = BackStackEntries.create(controller.context, target, bundle, controller.lifecycleState(), controller.navViewModel)
                        }
                    }
                }
                return result
            }
            25 -> {
                val event = o as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as TouchInteropFilter
                // actionMasked 0 is ACTION_DOWN. Only a down event records, from the handler's
                // Boolean return, whether the gesture is dispatching; later events call the
                // handler and ignore its result.
                if (actionMasked == 0) {
                    val handler = filter.onTouchEvent
                    val state = if (handler.invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
                    (first as TouchStateHolder).state = state
                } else {
                    val handler = filter.onTouchEvent
                    handler.invoke(event)
                }
                return Unit
            }
            26 -> {
                // o is the failure, which may be null, and second is the close cause.
                val failure = o as Throwable?
                val owner = first as ShutdownOwner
                val lock = owner.lock
                val cause = second as Throwable?
                synchronized(lock) {
                    // When a cause exists, a non-cancellation failure is attached to it as
                    // suppressed, while a CancellationException is dropped.
                    if (cause != null) {
                        var error = failure
                        if (error != null) {
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                ExceptionUtils.addSuppressed(cause, error)
                            }
                        }
                    }
                    // closeCause is set even when the cause is null.
                    owner.closeCause = cause
                    val state = owner.state
                    // compareAndSet changes the state only from null to ShutDown; an existing
                    // state is left as it was.
                    state.compareAndSet(null, RunState.ShutDown)
                }
                return Unit
            }
            27 -> {
                (first as ValueSink).accept(o)
                val callbacks = second as CallbackList?
                if (callbacks != null) {
                    callbacks.dispatch(o)
                }
                return Unit
            }
            28 -> {
                val source = second as StateSource
                // The source is wrapped as StateCallback, then ObserverWrapper, then
                // LifecycleObserverAdapter. The returned ObserverRegistration holds the same
                // adapter that was added to the lifecycle.
                val callback = StateCallback(source, 1)
                val wrapper = ObserverWrapper(callback, 22)
                val lifecycle = first as ObservableLifecycle
                val adapter = LifecycleObserverAdapter(wrapper)
                lifecycle.addObserver(adapter)
                return ObserverRegistration(adapter, 4)
            }
            else -> {
                val packed = (o as PackedOffset).packedValue
                // Picks one component of the packed offset according to orientation, with
                // horizontal and other orientations taking different components, and dispatches
                // it.
                val value = if ((second as ScrollConfig).orientation == Orientation.Horizontal) PackedValues.select(1, packed) else PackedValues.select(2, packed)
                (first as ScrollDispatcher).dispatch(1, value)
                return Unit
            }
        }
    }

    /**
     * Resolves the FontRequest held in second for the FontFamilyHolder held in first. It narrows
     * the family's fonts to the best weight and style match, then tries each match from cache or
     * loader. Fonts that can only load later are collected in pending and handed to an
     * AsyncFontListLoader together with the typeface found so far. Families that are not
     * FontRequestSource get a platform typeface when they are null or generic; otherwise the
     * method throws.
     */
    private fun resolveFont(o: Any?): Any? {
        // o is the callback passed to the AsyncFontListLoader when some fonts must load
        // asynchronously.
        val function = o as Function1<Any?, Any?>
        val holder = first as FontFamilyHolder
        val adapter = holder.fontListAdapter
        val request = second as FontRequest
        val loader = holder.fontLoader
        val defaultTypeface = holder.defaultTypeface
        val family = request.fontFamily
        var result: Any? = null
        if (family is FontRequestSource) {
            val fonts = family.fonts
            val weight = request.fontWeight
            val style = request.fontStyle
            var matched = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                // A font matches on the first pass when its weight equals the requested weight and
                // FontMatcher.styleMatches(0, style) holds.
                if ((font as FontCandidate).weight == weight && FontMatcher.styleMatches(0, style)) {
                    matched.add(font)
                }
            }
            if (matched.isEmpty()) {
                val styleMatched = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (FontMatcher.styleMatches(0, style)) {
                        styleMatched.add(font)
                    }
                }
                // When no font passes the style test, every font in the family stays a candidate.
                val candidates: List<Any?> = if (!styleMatched.isEmpty()) styleMatched else fonts
                val target = weight.value
                // No exact weight match: pick the nearest available weight
                if (weight.compareTo(FontWeight.NormalLow) < 0) {
                    var lower: FontWeight? = null
                    var higher: FontWeight? = null
                    for (i in 0 until candidates.size) {
                        val candidateWeight = (candidates[i] as FontCandidate).weight
                        val value = candidateWeight.value
                        if (value < target) {
                            if (lower == null || value > lower.value) {
                                lower = candidateWeight
                            }
                        } else {
                            // Reached when the value equals the target: both bounds become it and
                            // the scan stops early.
                            if (value <= target) {
                                lower = candidateWeight
                                higher = candidateWeight
                                break
                            }
                            if (higher == null || value < higher.value) {
                                higher = candidateWeight
                            }
                        }
                    }
                    if (lower == null) {
                        lower = higher
                    }
                    matched = ArrayList(candidates.size)
                    for (i in 0 until candidates.size) {
                        val font = candidates[i]
                        if ((font as FontCandidate).weight == lower) {
                            matched.add(font)
                        }
                    }
                } else {
                    val upperBound = FontWeight.NormalHigh
                    // Requests heavier than NormalHigh prefer the nearest heavier weight and fall
                    // back to the nearest lighter one. Example: for 800, candidates 600 and 900
                    // give 900, while candidates 400 and 600 give 600.
                    if (weight.compareTo(upperBound) > 0) {
                        var lower: FontWeight? = null
                        var higher: FontWeight? = null
                        for (i in 0 until candidates.size) {
                            val candidateWeight = (candidates[i] as FontCandidate).weight
                            val value = candidateWeight.value
                            if (value < target) {
                                if (lower == null || value > lower.value) {
                                    lower = candidateWeight
                                }
                            } else {
                                if (value <= target) {
                                    lower = candidateWeight
                                    higher = candidateWeight
                                    break
                                }
                                if (higher == null || value < higher.value) {
                                    higher = candidateWeight
                                }
                            }
                        }
                        if (higher != null) {
                            lower = higher
                        }
                        matched = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as FontCandidate).weight == lower) {
                                matched.add(font)
                            }
                        }
                    } else {
                        // Requests between NormalLow and NormalHigh first consider only candidates
                        // no heavier than NormalHigh, preferring the nearest weight at or above
                        // the target and then the nearest below it.
                        var lower: FontWeight? = null
                        var higher: FontWeight? = null
                        for (i in 0 until candidates.size) {
                            val candidateWeight = (candidates[i] as FontCandidate).weight
                            if (candidateWeight.value <= upperBound.value) {
                                val value = candidateWeight.value
                                if (value < target) {
                                    if (lower == null || value > lower.value) {
                                        lower = candidateWeight
                                    }
                                } else {
                                    if (value <= target) {
                                        lower = candidateWeight
                                        higher = candidateWeight
                                        break
                                    }
                                    if (higher == null || value < higher.value) {
                                        higher = candidateWeight
                                    }
                                }
                            }
                        }
                        if (higher != null) {
                            lower = higher
                        }
                        matched = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as FontCandidate).weight == lower) {
                                matched.add(font)
                            }
                        }
                        // When every candidate is heavier than NormalHigh, the first pass matches
                        // nothing. This second pass then picks the lightest weight at or above
                        // NormalHigh.
                        if (matched.isEmpty()) {
                            val lowerBound = FontWeight.NormalHigh
                            var below: FontWeight? = null
                            var above: FontWeight? = null
                            for (i in 0 until candidates.size) {
                                val candidateWeight = (candidates[i] as FontCandidate).weight
                                if (lowerBound == null || candidateWeight.value >= lowerBound.value) {
                                    val value = candidateWeight.value
                                    if (value < target) {
                                        if (below == null || value > below.value) {
                                            below = candidateWeight
                                        }
                                    } else {
                                        if (value <= target) {
                                            below = candidateWeight
                                            above = candidateWeight
                                            break
                                        }
                                        if (above == null || value < above.value) {
                                            above = candidateWeight
                                        }
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matched = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as FontCandidate).weight == below) {
                                    matched.add(font)
                                }
                            }
                        }
                    }
                }
            }
            val cache = adapter.cache
            val size = matched.size
            var i = 0
            var pending: MutableList<FontCandidate>? = null
            // Walks the matched fonts in order. The loop ends as soon as one yields a typeface, or
            // when the list is exhausted and the default typeface is used.
            while (true) {
                val pair: Pair<MutableList<FontCandidate>?, Any?>
                if (i < size) {
                    val x = matched[i] as FontCandidate
                    // There are three load modes, tested with FontLoading.matches(0), (1) and (2).
                    // Mode 0 always produces a typeface. Mode 1 skips fonts that fail to load.
                    // Mode 2 reads only the cache and defers uncached fonts to pending. Any other
                    // mode throws IllegalStateException.
                    if (!FontLoading.matches(0)) {
                        if (FontLoading.matches(1)) {
                            // The cache is read under its lock, checking the LRU result cache
                            // first and then the permanent cache.
                            val cachedEntry = synchronized(cache.lock) {
                                val key = CacheKey(x)
                                var entry = (cache.resultCache as LruResultCache).get(key) as CacheEntry?
                                if (entry == null) {
                                    entry = (cache.permanentCache as PermanentResultCache).lookup(key) as CacheEntry?
                                }
                                entry
                            }
                            val loaded: Any?
                            if (cachedEntry != null) {
                                loaded = cachedEntry.value
                            } else {
                                // In this mode load failures are swallowed to null. The outcome
                                // goes to TypefaceCache.put, and a null result moves on to the
                                // next font.
                                loaded = runCatching { loader.load(x) }.getOrNull()
                                TypefaceCache.put(cache, x, loader, loaded)
                            }
                            if (loaded == null) {
                                i++
                                continue
                            }
                            pair = pending to SynthesisUtils.synthesize(request.fontSynthesis, loaded, x, request.fontWeight, request.fontStyle)
                        } else {
                            if (!FontLoading.matches(2)) {
                                throw IllegalStateException("Unknown font type $x")
                            }
                            val key = CacheKey(x)
                            val entry = synchronized(cache.lock) {
                                var found = (cache.resultCache as LruResultCache).get(key) as CacheEntry?
                                if (found == null) {
                                    found = (cache.permanentCache as PermanentResultCache).lookup(key) as CacheEntry?
                                }
                                found
                            }
                            // An uncached font in this mode is added to pending and skipped, so a
                            // later font may still provide the typeface used for now.
                            if (entry == null) {
                                if (pending == null) {
                                    pending = mutableListOf(x)
                                } else {
                                    pending.add(x)
                                }
                                i++
                                continue
                            }
                            val loaded = entry.value
                            // A cached null value means the font has no typeface, so the loop
                            // moves on to the next font.
                            if (loaded == null) {
                                i++
                                continue
                            }
                            pair = pending to SynthesisUtils.synthesize(request.fontSynthesis, loaded, x, request.fontWeight, request.fontStyle)
                        }
                    } else {
                        val cachedEntry = synchronized(cache.lock) {
                            val key = CacheKey(x)
                            var entry = (cache.resultCache as LruResultCache).get(key) as CacheEntry?
                            if (entry == null) {
                                entry = (cache.permanentCache as PermanentResultCache).lookup(key) as CacheEntry?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cachedEntry != null) {
                            loaded = cachedEntry.value
                        } else {
                            // In mode 0 a failed load falls back to the default typeface for the
                            // request, and that fallback is what gets cached.
                            loaded = try {
                                loader.load(x)
                            } catch (e: Exception) {
                                defaultTypeface.invoke(request)
                            }
                            TypefaceCache.put(cache, x, loader, loaded)
                        }
                        val typeface = loaded ?: defaultTypeface.invoke(request)
                        pair = pending to SynthesisUtils.synthesize(request.fontSynthesis, typeface, x, request.fontWeight, request.fontStyle)
                    }
                } else {
                    // Once every match has been tried, the default typeface is used together with
                    // any fonts already pending.
                    pair = pending to defaultTypeface.invoke(request)
                }
                val pendingFonts = pair.first
                val typeface = pair.second
                // With nothing pending, the result is immutable and final. Otherwise the pending
                // fonts are loaded in the adapter's scope, starting from the typeface found so
                // far. Example: matches [A mode 2 uncached, B mode 1 loaded] give pending [A] with
                // B's typeface, and an AsyncTypefaceResult.
                if (pendingFonts == null) {
                    result = ImmutableTypefaceResult(typeface, true)
                    break
                }
                val asyncLoader = AsyncFontListLoader(pendingFonts, typeface, request, adapter.cache, function, loader)
                SharedUtils.launch(adapter.scope, null, LoadFontsBlock(asyncLoader, null), 1)
                result = AsyncTypefaceResult(asyncLoader)
                break
            }
        }
        // The result is still null only when the requested family is not a FontRequestSource.
        if (result == null) {
            val platformAdapter = (first as FontFamilyHolder).platformAdapter
            val fallbackRequest = second as FontRequest
            val fallbackFamily = fallbackRequest.fontFamily
            val immutable: ImmutableTypefaceResult?
            if (fallbackFamily == null || fallbackFamily is GenericFontFamily) {
                val typeface = (platformAdapter.value as PlatformTypefaces).create(fallbackRequest.fontWeight, fallbackRequest.fontStyle)
                immutable = ImmutableTypefaceResult(typeface, true)
            } else {
                immutable = null
            }
            if (immutable == null) {
                throw IllegalStateException("Could not load font")
            }
            result = immutable
        }
        return result
    }
}
