/*
 * Implements one Function1 whose call runs one of many unrelated callbacks, picked by the integer
 * kind fixed at construction, with target as the captured value that each case casts to its own
 * type. Each invoke casts the argument and the target for the selected case, does its work and
 * returns a result or Unit. Nothing is kept between calls except what a case writes into the
 * target itself. The cases cover UI state updates, type refinement, future completion, annotation
 * and method filtering, drag scrolling, serial descriptor building, recomposer shutdown and
 * self-aware string conversion. Any kind not matched by a numbered case falls to the last branch.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Single-argument function whose behaviour is chosen by [kind]; [target] holds the captured value.
 */
class DispatchFunction1(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AbstractLambda(1), Function1<Any?, Any?> {

    /**
     * Only the descriptor is kept, as target; the other three arguments are dropped and kind 23 is
     * chosen.
     */
    constructor(
        descriptor: ClassDescriptor?,
        scopeSource: MemberScopeSource?,
        storage: StorageContext?,
        options: RefinementOptions?
    ) : this(descriptor, 23)

    /**
     * Keeps the resource for kind 22, which closes it on invoke; the label is not stored.
     */
    constructor(resource: ScopedResource?, label: String?) : this(resource, 22)

    /**
     * Every cast here is unchecked per kind, so an argument or target of the wrong type throws
     * ClassCastException instead of being skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as ImageState
                val holder = target as PainterHolder
                // The holder is updated before its listener sees the new state, so the listener
                // reads an already refreshed holder.
                holder.update(state)
                holder.listener?.let {
                    (it as Function1<ImageState, *>).invoke(state)
                }
                return Unit
            }

            1 -> {
                val refiner = p1 as ResultCallback2
                val intersection = target as IntersectedTypes
                var changed = false
                // changed becomes true as soon as any type is mapped, so a non-empty set always
                // builds a new intersection, and only an empty set reuses the original.
                val refinedTypes = (intersection.types as Iterable<RefinableType>).map {
                    changed = true
                    it.refine(refiner)
                }
                var refinedIntersection: IntersectedTypes? = null
                if (changed) {
                    // The alternative is refined with the same refiner as the member types; a null
                    // alternative stays null.
                    val alternative = intersection.alternative?.refine(refiner)
                    refinedIntersection = IntersectedTypes(LinkedHashSet(refinedTypes))
                    refinedIntersection.alternative = alternative
                }
                return (refinedIntersection ?: intersection).createType()
            }

            2 -> {
                val error = p1 as Throwable?
                val job = target as JobListenableFuture
                // A null error means normal completion, which requires the future to be done
                // already, otherwise require throws IllegalArgumentException.
                if (error == null) {
                    require(job.future.isDone)
                } else if (error is CancellationException) {
                    job.future.cancel(true)
                } else {
                    // The wrapped cause is set when present so the future reports the underlying
                    // failure; with no cause the error itself is set.
                    job.future.setException(error.cause ?: error)
                }
                return Unit
            }

            3 -> {
                val owner = p1 as AnnotationOwner
                var isMutable = false
                // Only declaration-kind owners are checked; any other kind returns false without
                // touching the target.
                if (owner.kind == ErrorKind.DECLARATION) {
                    target as MutableClassMapper
                    val descriptor = owner.container as ClassDescriptor
                    val fqName = DescriptorNames.fqNameOf(descriptor)
                    // True only when the class's fully qualified name is a key in
                    // mutableToReadOnly.
                    if (MutableCollectionMap.mutableToReadOnly.containsKey(fqName)) {
                        isMutable = true
                    }
                }
                return isMutable
            }

            4 -> {
                val annotation = p1 as AnnotationRef
                val filter = target as AnnotationFilter
                return AnnotationChecker.mapAnnotation(filter.context, annotation, filter.settings)
            }

            5 -> {
                p1 as ResultCallback2
                val holder = target as JavaClassHolder
                return JavaClassDescriptorImpl(
                    holder.typeContext,
                    holder,
                    holder.sourceClass,
                    holder.parent != null,
                    holder.original
                )
            }

            6 -> {
                val typeParameter = p1 as TypeParameterRef
                val resolver = target as TypeParameterResolver
                // A type parameter missing from the resolver's index map yields null instead of a
                // descriptor.
                val indexOfTypeParameter = (resolver.indices as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (indexOfTypeParameter == null) {
                    return null
                }
                val context = resolver.context as TypeContext
                // The final index is indexOffset plus the local index, e.g. offset 2 and local
                // index 1 give 3; the new type context carries the owner's annotations.
                return LazyJavaTypeParameter(
                    AnnotationUtils.withAnnotations(
                        TypeContext(
                            context.components as ResolverComponents,
                            resolver,
                            context.qualifiers as QualifierSource
                        ), (resolver.owner as AnnotatedOwner).annotations
                    ), typeParameter, resolver.indexOffset + indexOfTypeParameter, resolver.owner as AnnotatedOwner
                )
            }

            7 -> {
                p1 as KeyWrapper
                val lookup = target as ChildLookup
                return LazyIterator(lookup, 1)
            }

            8 -> {
                p1 as KeyWrapper
                val fallback = target as ChildLookupFallback
                return LazyIterator(fallback, 3)
            }

            9 -> {
                val index = (p1 as Number).toInt()
                val accessor = target as ItemAccessor
                return accessor.resolve(index, accessor.context)
            }

            10 -> {
                // The drag amount arrives with the opposite sign, so it is negated here and
                // negated back on return; the returned value is the part of the drag that was
                // consumed.
                var delta = -(p1 as Number).toFloat()
                val dragState = target as DragState
                // Scrolling toward an end that cannot move further consumes nothing: delta becomes
                // zero and zero is returned.
                if (delta < 0.0f && !dragState.canScrollBackward() || delta > 0.0f && !dragState.canScrollForward()) {
                    delta = 0.0f
                } else {
                    // A pending scroll above 0.5 in magnitude at this point is only logged; the
                    // new delta is still added on top of it.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        DebugLog.log("entered drag with non-zero pending scroll")
                    }
                    dragState.pendingScroll += delta
                    // Only accumulated scroll beyond 0.5 in magnitude moves items; it is rounded
                    // to whole steps, e.g. -2.6 rounds to -3.
                    if (abs(dragState.pendingScroll) > 0.5f) {
                        val scrolled = dragState.pendingScroll
                        val steps = Math.round(scrolled)
                        val found = ((dragState.anchors as ObservableValue).getValue() as ScrollAnchor)
                            .findInVisibleItems(steps, !dragState.reverse)
                        // When a secondary anchor exists, both anchors must find a match among
                        // visible items, otherwise anchor stays null and nothing is applied.
                        var anchor: ScrollAnchor? = null
                        if (found != null) {
                            val secondary = dragState.secondaryAnchor
                            if (secondary != null) {
                                val movedSecondary = secondary.findInVisibleItems(steps, true)
                                if (movedSecondary != null) {
                                    dragState.secondaryAnchor = movedSecondary
                                    anchor = found
                                }
                            } else {
                                anchor = found
                            }
                        }
                        if (anchor != null) {
                            dragState.applyAnchor(anchor, dragState.reverse, true)
                            dragState.scrollSignal.setValue(Unit)
                            // The dispatched amount is what this pass took out of pendingScroll:
                            // the scrolled value minus whatever remains pending.
                            dragState.dispatchScroll(scrolled - dragState.pendingScroll, anchor)
                        } else {
                            // Without a usable anchor a layout is requested and the scroll is
                            // reported against the current anchor.
                            dragState.layoutHandle?.requestLayout()
                            dragState.dispatchScroll(scrolled - dragState.pendingScroll, dragState.currentAnchor())
                        }
                    }
                    // Any remainder still above 0.5 counts as unconsumed and is removed from delta
                    // and cleared, e.g. delta -2 with -2 still pending leaves delta 0, so 0 is
                    // returned.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll
                        dragState.pendingScroll = 0.0f
                    }
                }
                return -delta
            }

            11 -> {
                // A null target means there is no predicate, so every value is accepted.
                val predicate = target as KeyedValue?
                return if (predicate == null) {
                    true
                } else {
                    predicate.accept(p1)
                }
            }

            12 -> {
                p1 as Throwable?
                val future: ListenableFuture<*> = target as ListenableFuture<*>
                // The error argument is ignored; the future is cancelled without interrupting a
                // running task.
                future.cancel(false)
                return Unit
            }

            13 -> {
                val fqName = p1 as FqName
                val context = target as PackageFragmentContext
                context.viewFactory as PackageViewFactory
                // Builds a lazy view for the given package name, backed by the context's storage
                // manager.
                return LazyPackageViewDescriptor(context, fqName, context.storageManager)
            }

            14 -> {
                val info = p1 as AnnotationInfo
                val nodes = target as NodeArray
                nodes.add(info)
                return true
            }

            15 -> {
                val fqName = p1 as FqName
                val values = (target as EventDispatcher).packages as Map<*, *>
                // Keep entries registered for this package or its direct parent.
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as FqName
                    // An entry matches when its key equals the name or the name's parent; the root
                    // has no parent, so for the root only an exact key matches.
                    if (fqName != key && (if (fqName.isRoot()) null else fqName.parent()) != key) {
                        continue
                    }
                    matching[entry.key] = entry.value
                }
                // Among matches the one whose relativized name string is shortest wins, the first
                // in insertion order on a tie; no match returns null.
                val nearest = if (matching.isEmpty()) null else matching.entries.minByOrNull {
                    FqNameUtils.relativize(it.key as FqName, fqName).asString().length
                }
                return nearest?.value
            }

            16 -> {
                // Printing "(this)" when the element is the target itself keeps a self-containing
                // collection's string from recursing forever.
                return if (p1 === target as ListenerSet2?) "(this)" else p1.toString()
            }

            17 -> {
                val builder = p1 as SerialDescriptorBuilder
                val holder = target as SerialBuilderHolder
                // Copies the holder's annotations onto the descriptor being built.
                builder.annotations = holder.annotations
                return Unit
            }

            18 -> {
                // Same self-reference guard as kind 16, applied to reference holders.
                return if (p1 === target as ReferenceHolder?) "(this)" else p1.toString()
            }

            19 -> {
                val collector = target as ItemCollector
                collector.add(p1)
                return Unit
            }

            20 -> {
                val index = (p1 as Number).toInt()
                val table = target as ElementTable
                // Formats one element as "name: description"; an index outside elementNames
                // throws.
                return "${table.elementNames[index]}: ${table.getDescriptor(index).describe()}"
            }

            21 -> {
                val builder = p1 as SerialDescriptorBuilder
                BuiltinSerializers.serializerFor(StringCompanion.INSTANCE)
                // Two elements are added in order: "type" as text, then "value" as a contextual
                // descriptor named after the base class's simple name.
                SerialDescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
                val holder = target as PolymorphicHolder
                SerialDescriptorBuilder.addElement(
                    builder,
                    "value",
                    SerialDescriptors.build(
                        "kotlinx.serialization.Polymorphic<${holder.baseClass.getSimpleName()}>",
                        SerialKinds.Context,
                        arrayOf<ElementDescriptor>(),
                        DescriptorDefaults.builderAction
                    )
                )
                builder.annotations = holder.annotations
                return Unit
            }

            22 -> {
                val resource = target as ScopedResource
                resource.close()
                return Unit
            }

            23 -> {
                p1 as ResultCallback2
                val descriptor = target as ClassDescriptor?
                descriptor?.let { DescriptorHelpers.classIdOf(it) }
                // Returns null whatever the descriptor is.
                return null
            }

            24 -> {
                val cause = p1 as Throwable?
                val cancellation = CancellationExceptions.create("Recomposer effect job completed", cause)
                val recomposer = target as Recomposer
                // Both branches read effectJob and change state while holding stateLock, so they
                // run as one step relative to other code taking the same lock.
                synchronized(recomposer.stateLock) {
                    val effectJob = recomposer.effectJob
                    if (effectJob != null) {
                        // With an effect job present, the recomposer moves to ShuttingDown,
                        // reports the cancellation to the job, drops pending work and posts a
                        // follow-up carrying the original cause.
                        recomposer.state.replace(null, RecomposerState.ShuttingDown)
                        effectJob.report(cancellation)
                        recomposer.pendingWork = null
                        effectJob.post(DispatchLambda(26, recomposer, cause))
                    } else {
                        // With no effect job, the cancellation is stored as the close cause and
                        // the state moves straight to ShutDown.
                        recomposer.closeCause = cancellation
                        recomposer.state.replace(null, RecomposerState.ShutDown)
                    }
                }
                return Unit
            }

            25 -> {
                val visitor = target as Visitor
                visitor.visit(p1)
                return Unit
            }

            26 -> {
                val method = p1 as Method
                var include = false
                // Synthetic methods are always excluded.
                if (!method.isSynthetic) {
                    if ((target as ReflectedClass).jClass.isEnum) {
                        val name = method.name
                        // For enum classes, values() with no parameters and valueOf(String) are
                        // excluded; same-named methods with other parameters are kept.
                        val isEnumAccessor = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        } else if (name == "valueOf") {
                            method.parameterTypes.contentEquals(arrayOf<Class<*>>(String::class.java))
                        } else {
                            false
                        }
                        if (!isEnumAccessor) {
                            include = true
                        }
                    } else {
                        include = true
                    }
                }
                return include
            }

            27 -> {
                val scope = p1 as CanvasScope
                val action = target as Function2<CanvasScope, Any?, *>
                // Runs the two-argument action with null as its second argument.
                action.invoke(scope, null)
                return Unit
            }

            28 -> {
                // Same as kind 11, but the predicate is read from the target's field.
                val predicate = (target as KeyedState).predicate
                return if (predicate == null) {
                    true
                } else {
                    predicate.accept(p1)
                }
            }

            else -> {
                // Every kind not matched above lands here, applying the self-reference guard for
                // sparse sets.
                return if (p1 === target as SparseSet?) "(this)" else p1.toString()
            }
        }
    }
}
