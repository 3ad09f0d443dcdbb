/*
 * Runs one of nineteen small actions chosen by a case number. Each action reads its inputs from
 * the two untyped slots, target and argument. The constructors, or callers using the primary
 * constructor directly, pick the case. invoke then casts target and argument to the types that
 * case expects. Depending on the case, it returns a built client or descriptor, a computed value,
 * a factory, null or Unit. The task itself holds only its three read-only fields, and several
 * builder cases force lazy dependencies at the moment they run.
 */
package unnamed

import co.solvaza.psremote.ui.psnlogin.external.PsnExternalLoginFragment
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment
import co.solvaza.psremote.ui.registerdevice.RegisterFragment
import com.google.ads.mediation.chartboost.ChartboostInterstitialAd

/**
 * caseId selects the branch in invoke; 0 through 17 have their own branch, and any other value,
 * negative included, falls to the last one. A mismatch between caseId and the runtime types of
 * target and argument shows up only at invoke, as a ClassCastException from the casts.
 */
class ComputeTask(
    val caseId: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Selects case 3, with the receiver as target and the container as argument.
     */
    constructor(receiver: EventsReceiver, eventsContainer: PlaygroundEventsContainer, flag: Boolean) :
        this(3, receiver, eventsContainer)

    /**
     * Selects case 4; note the swap, the substitutor becomes target and the owner becomes
     * argument.
     */
    constructor(owner: LazyItemsOwner, substitutor: Substitutor) :
        this(4, substitutor, owner)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val provider = argument as LazyProvider
                // The producer is called again on every invoke, so the input is not cached here;
                // it must return a SubstitutionInput or the cast fails.
                val input = (provider.producer as Function0<*>).invoke() as SubstitutionInput
                return (target as Substitutor).transform(input)
            }
            1 -> {
                // The callback is read at invoke time, not at construction; when it is null
                // nothing runs, and Unit is returned either way.
                val action = (target as LookaheadCallbackHolder).owner.callback()

                if (action != null) {
                    val node = argument as LookaheadNode
                    action.invoke(LookaheadScopeImpl(node))
                }
                return Unit
            }
            2 -> {
                // Re-runs child placement, then flags children whose place order was lost.
                val delegate = target as PassDelegate
                val state = delegate.state

                // Restarts the parent's place-order counter before its children are placed again.
                state.nextPlaceOrder = 0

                val lvm = state.node.childVector()

                for (index in 0 until lvm.count) {
                    // The !! requires every child to have a lookahead pass delegate; a child
                    // without one throws here.
                    val lookaheadPassDelegate = (lvm.items[index] as ComposeViewHolder).layoutDelegate.lookaheadPassDelegate!!

                    // The old order is saved and the sentinel written, so any child whose order is
                    // not rewritten during placeChildren still reads Int.MAX_VALUE afterwards.
                    lookaheadPassDelegate.previousPlaceOrder = lookaheadPassDelegate.placeOrder
                    lookaheadPassDelegate.placeOrder = Int.MAX_VALUE
                    // Only InLayoutBlock usage is reset; other usage states carry into this pass
                    // unchanged.
                    if (lookaheadPassDelegate.usage == UsageState.InLayoutBlock) {
                        lookaheadPassDelegate.usage = UsageState.NotUsed
                    }
                }

                val state1 = delegate.state
                val lvm_other = state1.node.childVector()
                for (result in 0 until lvm_other.count) {
                    val lookaheadPassDelegate2 = (lvm_other.items[result] as ComposeViewHolder).layoutDelegate.lookaheadPassDelegate!!

                    // Cleared for every child before placement; the last loop of this case copies
                    // whatever value it holds after placement into previouslyUsedByParent.
                    lookaheadPassDelegate2.alignmentState.usedByParent = false
                }

                val lookahead = delegate.innerCoordinator().lookaheadNode
                val node = state1.node

                // The parent's placing-for-alignment flag is pushed to each child's lookahead only
                // when the inner coordinator has a lookahead node; children whose outer
                // coordinator finds none are skipped.
                if (lookahead != null) {
                    val placing = lookahead.isPlacingForAlignment
                    val children = node.childList()
                    val c: Int = children.size

                    for (index2 in 0 until c) {
                        val child = (children as NodeList).get(index2) as ComposeViewHolder
                        val outer = child.nodes.outer as Coordinator
                        val j = outer.findLookahead()

                        if (j != null) {
                            j.isPlacingForAlignment = placing
                        }
                    }
                }

                (argument as MeasuredNode).measureResult().placeChildren()

                // After placement the child flags are set back to false, and the inner
                // coordinator's lookahead is checked again rather than reusing the earlier result.
                if (delegate.innerCoordinator().lookaheadNode != null) {
                    val children1 = node.childList()
                    val n: Int = children1.size
                    for (index3 in 0 until n) {
                        val child = (children1 as NodeList).get(index3) as ComposeViewHolder
                        val k = (child.nodes.outer as Coordinator).findLookahead()

                        if (k != null) {
                            k.isPlacingForAlignment = false
                        }
                    }
                }

                val lvm_other_other = node.childVector()
                for (index4 in 0 until lvm_other_other.count) {
                    val lookaheadPassDelegate3 = (lvm_other_other.items[index4] as ComposeViewHolder).layoutDelegate.lookaheadPassDelegate!!
                    // Example: a child with previousPlaceOrder 3 that was not placed now reads
                    // Int.MAX_VALUE, so onPlacementLost(true) runs; a child whose previous order
                    // was already Int.MAX_VALUE matches and is not notified again.
                    if (
                        lookaheadPassDelegate3.previousPlaceOrder != lookaheadPassDelegate3.placeOrder &&
                        lookaheadPassDelegate3.placeOrder == Int.MAX_VALUE
                    ) {
                        lookaheadPassDelegate3.onPlacementLost(true)
                    }
                }

                val lvm_last = node.childVector()
                for (index5 in 0 until lvm_last.count) {
                    val lookaheadPassDelegate4 = (lvm_last.items[index5] as ComposeViewHolder).layoutDelegate.lookaheadPassDelegate!!
                    val u2 = lookaheadPassDelegate4.alignmentState

                    // Taken after placement, so previouslyUsedByParent holds this pass's result
                    // when a later pass clears usedByParent.
                    u2.previouslyUsedByParent = u2.usedByParent
                }

                return Unit
            }
            3 -> {
                val eventsContainer = argument as PlaygroundEventsContainer

                (target as EventsReceiver).receive(eventsContainer)
                return Unit
            }
            4 -> {
                // A null list yields an empty result; otherwise each item is substituted with the
                // same substitutor, in list order, into a new list.
                val items = ((argument as LazyItemsOwner).items as LazyValue).value as List<SubstitutableItem>?

                return (items ?: emptyList()).map { j2 ->
                    j2.substitute(target as Substitutor)
                }
            }
            5 -> {
                val owner = (argument as LazyValue).value
                // Cases 5, 6 and 8 differ only in the fragment type. Reading the LazyValue
                // resolves the owner; its factory wins when it is a DefaultFactoryOwner, otherwise
                // the fragment's own default factory is returned.
                val factory = (owner as? DefaultFactoryOwner)?.defaultViewModelProviderFactory
                    ?: (target as PsnExternalLoginFragment).defaultViewModelProviderFactory
                return factory
            }
            6 -> {
                val owner = (argument as LazyValue).value
                val factory = (owner as? DefaultFactoryOwner)?.defaultViewModelProviderFactory
                    ?: (target as PsnInAppLoginFragment).defaultViewModelProviderFactory
                return factory
            }
            7 -> {
                // Visits every occupied slot of the packed set; a metadata byte below 0x80 marks a full slot.
                val set = target as PackedSet
                val targetObj = set.elements
                val metaObj = set.metadata

                // The loop covers metadata words 0 through size - 2; with fewer than two words
                // nothing is visited.
                val index: Int = metaObj.size - 2
                if (index >= 0) {
                    var count = 0
                    while (true) {
                        var result4 = metaObj[count]
                        val testRes2 = (result4.inv() shl 7) and result4 and -9187201950435737472L

                        // Groups for which this mask test yields exactly the constant are skipped
                        // without reading any slot.
                        if (testRes2 != -9187201950435737472L) {
                            // For groups before the last, count - index is negative, its inverse
                            // is non-negative and the shifted bit is 0, so all 8 slots are
                            // checked. On the last group count equals index, the inverse is -1 and
                            // the bit is 1, so only 7 slots are checked and the case returns.
                            val offset: Int = 8 - (count - index).inv().ushr(31)
                            var innerIndex = 0
                            while (innerIndex < offset) {
                                val value = 0xffL and result4
                                if (value < 128L) {
                                    // The element index is the group times 8 plus the byte
                                    // position; group 2, byte 3 reads elements[19].
                                    val obj1 = targetObj[(count shl 3) + innerIndex]

                                    (argument as Visitor).visit(obj1)
                                }

                                // Shifting by 8 brings the next slot's metadata byte into the low
                                // bits tested above.
                                result4 = result4 shr 8
                                innerIndex += 1
                            }
                            if (offset != 8) {
                                return Unit
                            }
                        }
                        if (count == index) {
                            break
                        }
                        count += 1
                    }
                }
                return Unit
            }
            8 -> {
                val owner = (argument as LazyValue).value
                val factory = (owner as? DefaultFactoryOwner)?.defaultViewModelProviderFactory
                    ?: (target as RegisterFragment).defaultViewModelProviderFactory
                return factory
            }
            9 -> {
                val descriptor = target as AliasConstructorDescriptor
                val storage = descriptor.storage
                val constructor = argument as ConstructorDescriptor
                val annotations = (constructor as AnnotatedBase).annotations
                val underlying = constructor as FunctionDescriptorBase
                val kind = underlying.kind
                val alias = descriptor.aliasDescriptor
                val source = (alias as SourcedDescriptor).source
                // The copy takes annotations and kind from the wrapped constructor and its source
                // from the alias. It stays uninitialised and is dropped unless a substitution
                // exists.
                val copy: FunctionDescriptorBase = AliasConstructorDescriptor(
                    storage,
                    descriptor.aliasDescriptor,
                    constructor,
                    descriptor,
                    annotations,
                    kind,
                    source,
                )
                val aliasClassifier = alias as ClassifierAlias
                // Substitution is only possible when the alias expands to a class.
                val substitution = if (aliasClassifier.classDescriptor() == null) {
                    null
                } else {
                    SubstitutionMap.create(aliasClassifier.expandedType())
                }
                var result: Any? = null
                if (substitution != null) {
                    // The dispatch receiver stays null when the underlying constructor has none;
                    // context receivers are substituted one by one, in order.
                    val substitutedDispatch = underlying.dispatchReceiver?.substituteWith(substitution)
                    val contextReceivers = underlying.contextReceivers().map { receiver ->
                        receiver.substituteWith(substitution)
                    }
                    // Initialised with the alias's own type parameters and visibility, the
                    // descriptor's value parameters and FINAL modality; returnType!! throws if the
                    // descriptor has no return type.
                    copy.initialize(
                        null,
                        substitutedDispatch,
                        contextReceivers,
                        aliasClassifier.typeParameters(),
                        descriptor.valueParameterList(),
                        descriptor.returnType!!,
                        ModalityKind.FINAL,
                        aliasClassifier.visibility,
                    )
                    result = copy
                }
                return result
            }
            10 -> {
                val components = (target as ComponentHolder).components
                // Loads the request through the primary component's loader, with the secondary
                // component passed as its context.
                return (components.primary as ComponentsContext).loader.load(
                    argument as LoadRequest,
                    components.secondary as LoadContext,
                )
            }
            11 -> {
                val module = target as ScopedModule
                // Each .value read below forces that lazy dependency when the session is built,
                // not when the session first uses it.
                val contextModule = module.component.graph.contextModule()
                val component = module.component
                val stateModule = component.graph.stateModule()
                val graph = component.graph
                val storage = graph.lazyStorage.value
                val tracker = graph.lazyTracker.value
                val scheduler = graph.lazyScheduler.value
                val runtimeModule = graph.runtimeModule()
                val config = argument as ClientConfig
                val scope = module.scope
                return ClientSession(contextModule, stateModule, config, storage, tracker, scope, scheduler, runtimeModule)
            }
            12 -> {
                val contextModule = target as ContextModule
                val context = contextModule.context
                // As in case 11, the store and clock are resolved now, and the state reference
                // comes from the argument module.
                val store = contextModule.lazyStore.value
                val clock = contextModule.lazyClock.value
                val reference = (argument as StateModule).stateReference()
                return ContextClient(context, store, clock, reference)
            }
            13 -> {
                // The ad is wrapped in an event and passed to onAdLoaded together with an error
                // carrying SESSION_NOT_STARTED; case 16 does the same for the interstitial target.
                val event = AdCacheEvent(argument as CachedAd)
                val code = AdCacheErrorCode.SESSION_NOT_STARTED
                val error = AdCacheError(code)
                (target as AdLoadCallback).onAdLoaded(event, error)
                return Unit
            }
            14 -> {
                val stateModule = target as StateModule
                // Everything comes from the state module except the executor, which is taken from
                // the argument module.
                val remoteSource = stateModule.remoteSource()
                val cache = stateModule.lazyCache.value
                val eventSource = stateModule.eventSource()
                val dispatcher = stateModule.dispatcher()
                val timer = stateModule.lazyTimer.value
                val executor = (argument as ExecutorModule).executor()
                return SyncClient(remoteSource, cache, eventSource, dispatcher, timer, executor)
            }
            15 -> {
                val stateModule = target as StateModule
                val context = stateModule.appModule.context
                val sessionStore = stateModule.sessionStore()
                val eventSource = stateModule.eventSource()
                val reference = stateModule.stateReference()
                val preferences = stateModule.appModule.preferences()
                val identity = stateModule.lazyIdentity.value
                val queue = stateModule.lazyQueue.value
                val networkModule = stateModule.networkModule()
                val uploader = (argument as UploadModule).lazyUploader.value
                val config = stateModule.lazyConfig.value
                // The tenth constructor argument is always null here; the uploader comes from the
                // argument module, and every other dependency comes from the state module or its
                // app module.
                return ReportingClient(
                    context,
                    sessionStore,
                    eventSource,
                    reference,
                    preferences,
                    identity,
                    queue,
                    networkModule,
                    uploader,
                    null,
                    config,
                )
            }
            16 -> {
                val event = AdCacheEvent(argument as CachedInterstitial)
                val code = AdCacheErrorCode.SESSION_NOT_STARTED
                val error = AdCacheError(code)
                (target as ChartboostInterstitialAd).onAdLoaded(event, error)
                return Unit
            }
            17 -> {
                (target as StartListener).onStartCompleted(argument as StartResult)
                return Unit
            }
            else -> {
                val context = (target as ContextModule).context
                // Builds a handle from the context module's context with the fixed value 6, then
                // pairs it with the runtime module's engine.
                val handle = ContextHandle(context, 6)
                val engine = (argument as RuntimeModule).engine()
                return RuntimeClient(handle, engine)
            }
        }
    }
}
