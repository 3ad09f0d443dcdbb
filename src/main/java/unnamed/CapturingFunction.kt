/*
 * Implements a single-argument function whose behaviour is picked by caseIndex. Each index casts
 * captured to its own context type and r1 to the type that branch expects, then mutates that
 * context, computes a value from it or returns a Boolean. Indices 0 through 16 each have their own
 * branch, and any other index runs the final app set ID branch. A mismatched index, captured
 * object and argument fails with ClassCastException at the first cast. The class keeps no state
 * between calls beyond what the captured objects hold.
 */
package unnamed

import com.google.android.gms.appset.AppSetIdInfo
import okhttp3.Call
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class CapturingFunction(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : AbstractLambda(1), Function1<Any?, Any?> {

    override fun invoke(r1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val coordinates = r1 as Coordinates
                val tracker = (this.captured as TrackerOwner).tracker
                tracker.coordinates = coordinates
                // The comparison runs only while pendingCheck is set, and the flag is cleared
                // below whatever the outcome, so only the first coordinates after a pending
                // request are checked against lastValue.
                if (tracker.pendingCheck) {
                    val current = tracker.currentValue()
                    // A null current value never counts as a change; otherwise changed is set and
                    // onChanged fires only when matches reports that current and lastValue differ.
                    if (current != null && !tracker.matches(current, tracker.lastValue)) {
                        tracker.changed = true
                        tracker.onChanged()
                    }
                }
                tracker.pendingCheck = false
                return Unit
            }
            1 -> {
                // Unwraps the packed value, passes it with the delta's origin and bounds to
                // ScrollDelta.adjust, and wraps the result in a new TimeValue.
                val packed = (r1 as TimeValue).packedValue
                val delta = this.captured as ScrollDelta
                return TimeValue(
                    ScrollDelta.adjust(
                        delta,
                        delta.origin,
                        packed,
                        delta.bounds
                    )
                )
            }
            2 -> {
                PropertyHelpers.applyValue(r1 as PropertyReceiver, (this.captured as PropertyHolder).value)
                return Unit
            }
            // Appends the provider's current Float to the list, so this branch returns true
            // whenever the casts succeed.
            3 -> {
                (r1 as MutableList<Any?>).add((this.captured as FloatProvider).invoke() as Float)
                return true
            }
            4 -> {
                val index = (r1 as Number).toInt()
                val descriptor = this.captured as SerialDescriptor
                // Formats one element as name and serial name, for example index 0 with element
                // name "id" and a descriptor named "kotlin.Int" gives "id: kotlin.Int"; an
                // out-of-range index throws.
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
            }
            5 -> {
                // True when the origin of the pair's second element is not equal to captured;
                // captured may be null, and then only a null origin compares equal.
                return ((r1 as Pair<*, *>).second as ScopeKey).origin() != this.captured as ScopeKey?
            }
            6 -> {
                val member = r1 as AnnotationOwner
                val parameter = this.captured as ValueParameter
                // Looks up the member's value parameter at the captured parameter's index; an
                // index past the member's parameter list throws.
                return member.valueParameters[parameter.index].type
            }
            7 -> {
                val scope = r1 as DrawScope
                val spec = this.captured as LayerSpec
                scope.scaleX = spec.scaleX
                scope.scaleY = spec.scaleY
                scope.alpha = spec.alpha
                // Translation, shadow elevation and the X and Y rotations are reset to zero on
                // every call, while scale, alpha and Z rotation come from spec.
                scope.translationX = 0.0f
                scope.translationY = 0.0f
                scope.shadowElevation = 0.0f
                scope.rotationX = 0.0f
                scope.rotationY = 0.0f
                scope.rotationZ = spec.rotationZ
                val cameraDistance = spec.cameraDistance
                // Camera distance is written, and bit 0x800 of mutatedFields set, only when the
                // value actually differs, so an unchanged spec leaves that bit alone.
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.transformOrigin = spec.transformOrigin
                scope.shape = spec.shape
                val clip = spec.clip
                // Clip follows the same rule, using bit 0x4000.
                if (scope.clip != clip) {
                    scope.mutatedFields = scope.mutatedFields or 0x4000
                    scope.clip = clip
                }
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    scope.mutatedFields = scope.mutatedFields or 0x20000
                }
                scope.ambientShadowColor = spec.ambientShadowColor
                scope.spotShadowColor = spec.spotShadowColor
                if (!Compositing.isDefault(0)) {
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                }
                return Unit
            }
            8 -> {
                // A non-null error is stored as FailedState only if downstream still holds null,
                // so the first stored outcome wins; a null argument skips this step.
                val error = r1 as Throwable?
                if (error != null) {
                    (this.captured as FileBackedStore).downstream.compareAndSet(null, FailedState(error))
                }
                val store = this.captured as FileBackedStore
                // The path leaves the shared activeFiles under FileBackedStore.lock whether or not
                // an error occurred.
                synchronized(FileBackedStore.lock) {
                    FileBackedStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            9 -> {
                val registry = this.captured as ObserverRegistry
                synchronized(registry.lock) {
                    // currentMap and currentScope must already be set; the non-null assertions
                    // throw otherwise.
                    val scopeMap = registry.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentReads
                    // The scope's read set is created on its first read and registered both as
                    // currentReads and in scopeReads, so later reads reuse it.
                    if (reads == null) {
                        reads = ReadSet()
                        scopeMap.currentReads = reads
                        scopeMap.scopeReads.set(scope, reads)
                    }
                    scopeMap.recordRead(r1, token, scope, reads)
                    return Unit
                }
            }
            10 -> {
                val error = r1 as Throwable?
                val holder = this.captured as CallbackHolder
                val continuation = holder.continuation
                // The continuation is cancelled with the given cause, which may be null, and then
                // cleared, so a second call finds nothing to cancel.
                continuation?.cancel(error)
                holder.continuation = null
                return Unit
            }
            11 -> {
                val builder = r1 as SerialDescriptorBuilder
                val serializer = this.captured as TripleSerializer
                // Elements are added in the order first, second, third, which fixes their order in
                // the built descriptor.
                SerialDescriptorBuilder.addElement(
                    builder,
                    "first",
                    serializer.firstSerializer.descriptor
                )
                SerialDescriptorBuilder.addElement(
                    builder,
                    "second",
                    serializer.secondSerializer.descriptor
                )
                SerialDescriptorBuilder.addElement(
                    builder,
                    "third",
                    serializer.thirdSerializer.descriptor
                )
                return Unit
            }
            12 -> {
                val request = r1 as ProjectionRequest
                val typeParameter = request.typeParameter
                val typeAttr = request.typeAttr
                val visited = typeAttr.visitedTypeParameters
                val source = this.captured as SourceData
                // If the parameter's original is already in the visited set, the fallback bound is
                // returned instead of expanding the parameter again.
                return if (visited != null && visited.contains(typeParameter.original)) {
                    source.fallbackBound(typeAttr)
                } else {
                    val defaultType = typeParameter.defaultType
                    val erasedParameters = LinkedHashSet<TypeParameter>()
                    // Collects the type parameters reachable from the parameter's default type
                    // into an insertion-ordered set.
                    PaintEnumUtil.collectTypeParameters(defaultType, defaultType, erasedParameters, visited)
                    val erasedArguments = LinkedHashMap<TypeConstructorRef, TypeArgument>()
                    for (parameter in erasedParameters) {
                        val argument: TypeArgument
                        // Parameters already visited become star projections; the rest get a
                        // projection of their bound, computed with the current parameter added to
                        // the visited set, so nested lookups stop when they meet it again.
                        if (visited != null && visited.contains(parameter)) {
                            argument = ProjectionUtils.makeStarProjection(parameter, typeAttr)
                        } else {
                            val currentVisited = typeAttr.visitedTypeParameters
                            val attrWithParameter = TypeUsage.copy(
                                typeAttr,
                                null,
                                false,
                                if (currentVisited != null) currentVisited + typeParameter else setOf(typeParameter),
                                null,
                                47
                            )
                            argument = CombineFunction.makeProjection(parameter, typeAttr, source, source.computeBound(parameter, attrWithParameter))
                        }
                        val pair = Pair(parameter.typeConstructor, argument)
                        // Entries are keyed by type constructor in insertion order; a later
                        // parameter with the same constructor replaces the earlier entry.
                        erasedArguments.put(pair.first, pair.second)
                    }
                    val substitution = ClassIdentifier.create(SubstitutionBuilder.fromMap(ConstructorSubstitution.factory, erasedArguments))
                    val upperBounds = typeParameter.upperBounds
                    val bounds = source.computeUpperBounds(substitution, upperBounds, typeAttr)
                    // Exactly one computed bound is returned as is, an empty result falls back,
                    // and two or more throw.
                    if (bounds.isNotEmpty()) {
                        if (bounds.size != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        bounds.single()
                    } else {
                        source.fallbackBound(typeAttr)
                    }
                }
            }
            13 -> {
                // Returns the counter's current value and then increments it, so a counter at 4
                // yields 4 and is left at 5.
                return ((this.captured as CallHolder).counter as AtomicInteger).getAndIncrement()
            }
            14 -> {
                // Ignores the argument and returns the captured key.
                return this.captured as KotlinTypeKey?
            }
            // Cancels the captured OkHttp call; the argument is ignored.
            15 -> {
                (this.captured as Call).cancel()
                return Unit
            }
            // Clears the holder's active request; the argument is ignored.
            16 -> {
                (this.captured as RequestHolder).activeRequest = null
                return Unit
            }
            else -> {
                val info = r1 as AppSetIdInfo?
                val provider = this.captured as AuthProvider
                // A null info leaves the stored ID and scope as they were; otherwise both atomic
                // holders are overwritten.
                if (info != null) {
                    (provider.appSetId.value as AtomicReference<Any?>).set(info.id)
                    (provider.appSetIdScope.value as AtomicInteger).set(info.scope)
                }
                return Unit
            }
        }
    }
}
