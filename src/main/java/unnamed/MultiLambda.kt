/*
 * Packs several unrelated one-argument callbacks into one class. The mode field picks a branch in
 * invoke, and the first, second and third slots hold that branch's captured values, which are cast
 * on use to the types the branch expects. Each branch also reads its argument as a different type,
 * so pairing the wrong mode with an argument fails with ClassCastException. Every branch returns
 * Unit except three: mode 4 returns a traversal result, mode 7 a Boolean and mode 9 a KeyedEntry.
 */
package unnamed

import android.graphics.Canvas
import android.view.View
import com.google.firebase.firestore.CollectionReference
import java.util.LinkedHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.math.abs

public class MultiLambda(
    @JvmField public val first: Any?,
    @JvmField public val mode: Int,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?
) : AbstractLambda(1), Function1<Any?, Any?> {

    /**
     * Mode 7 keeps the predicate in third; any Function1 is accepted.
     */
    public constructor(stateReference: StateReference, focusRoot: FocusRoot, predicate: Function1<*, *>) : this(
        first = stateReference,
        mode = 7,
        second = focusRoot,
        third = predicate
    )

    /**
     * This constructor puts the draw target in second and the holder in third, which is swapped
     * relative to the parameter order.
     */
    public constructor(viewWrapper: ViewWrapper, composeViewHolder: ComposeViewHolder, drawTarget: ViewWrapper) : this(
        first = viewWrapper,
        mode = 0,
        second = drawTarget,
        third = composeViewHolder
    )

    override fun invoke(result: Any?): Any? {
        // This is the y velocity used in mode 5 when the computed value is NaN.
        val noVelocity = 0.0f
        // This is mode 7's result, and it stays false when the node that was reached equals first.
        var handled = false

        val thirdArg = third
        val firstArg = first
        val secondArg = second
        return when (mode) {
            0 -> {
                // Mode 0 draws the wrapped Android view into the Compose draw scope's canvas.
                val drawCanvas = (result as DrawingScope).drawContext().canvas()

                val view: ViewHolderBase = firstArg as ViewWrapper
                // A GONE view is skipped entirely, and its isDrawing flag is not touched.
                if (view.view.visibility != View.GONE) {
                    // isDrawing is true only around the draw. If the owner is not a
                    // ComposeOwnerView, nothing is drawn but the flag still goes on and off.
                    view.isDrawing = true
                    ((thirdArg as ComposeViewHolder).owner as? ComposeOwnerView)?.let { composeView ->
                        val canvas: Canvas = CanvasHelper.toNativeCanvas(drawCanvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        (secondArg as ViewWrapper).draw(canvas)
                    }
                    view.isDrawing = false
                }
                Unit
            }

            1 -> {
                // Mode 1 clamps the animated value into its bounds. If that changes the value, it
                // writes the new value to both states, marks the record not running, fires its
                // cancel callback and sets third's flag.
                val stateRecord = result as StateRecordHolder
                val params = firstArg as StateSyncParams

                MotionUtils.updateState(stateRecord, params.animationState)

                val valueState = stateRecord.valueState as MutableValueState
                val parentValue = valueState.getValue()
                val lowerBound = params.lowerBound
                val upperBound = params.upperBound

                // When both bounds equal the infinity sentinels there is nothing to clamp, so the
                // vector conversion is skipped.
                val finalValue: Any? = if (lowerBound == params.negativeInfinityBounds && upperBound == params.positiveInfinityBounds) {
                    parentValue
                } else {
                    val cfg = params.converter
                    val vec = (cfg.convertToVector as Function1<Any?, Any?>).invoke(parentValue) as AnimVector
                    var modified = false
                    for (idx in 0 until vec.size()) {
                        // Example: with bounds [0, 10], a component of 12 is coerced to 10 and
                        // modified becomes true, while a component of 4 is left alone.
                        if (vec.valueAt(idx) < lowerBound.valueAt(idx) || vec.valueAt(idx) > upperBound.valueAt(idx)) {
                            vec.setValueAt(vec.valueAt(idx).coerceIn(lowerBound.valueAt(idx), upperBound.valueAt(idx)), idx)
                            modified = true
                        }
                    }
                    // The value is converted back only when something was clamped, so an in-range
                    // value keeps its original object.
                    if (modified) (cfg.convertFromVector as Function1<Any?, Any?>).invoke(vec) else parentValue
                }

                // When nothing was clamped, finalValue is the value just read from this state, so
                // none of the writes below happen.
                if (finalValue != valueState.getValue()) {
                    (params.animationState.valueState as MutableValueState).setValue(finalValue)
                    ((secondArg as StateHolder).valueState as MutableValueState).setValue(finalValue)
                    (stateRecord.runningState as MutableValueState).setValue(false)
                    (stateRecord.onCancel as Function0<*>).invoke()
                    (thirdArg as FlagHolder).flag = true
                }
                Unit
            }

            2 -> {
                // Mode 2 scrolls by the given offset through third's scroll logic and cancels the
                // animation when the full offset was not consumed.
                val offset = (result as Number).toFloat()
                val scrollable = firstArg as ScrollController
                // sign flips the delta when forwardDirection is false, and the consumed amount is
                // multiplied by it again, so consumed is in the caller's direction.
                val sign = if (scrollable.forwardDirection) 1.0f else -1.0f
                val rawDelta = sign * offset
                val scrollHelper = scrollable.scrollLogic
                // The float is converted to the helper's offset form and reversed if needed before
                // scrolling, and the result goes through the inverse steps.
                val packedDelta = scrollHelper.reverseIfNeeded(scrollHelper.toOffset(rawDelta))

                val animationLogic = (thirdArg as ScrollAnimation).scrollLogic
                val animResult = ScrollLogic.performScroll(
                    animationLogic,
                    animationLogic.scrollScope,
                    packedDelta,
                    1
                )
                val consumed = scrollHelper.toFloat(scrollHelper.reverseIfNeeded(animResult)) * sign
                // The comparison uses magnitudes. Example: an offset of -100 with -60 consumed
                // gives 60 < 100, so the animation is cancelled with a message naming both values.
                // Consuming the full offset lets it continue.
                if (abs(consumed) < abs(offset)) {
                    ComposeUtils.cancel(
                        secondArg as LogSink,
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $offset)"
                    )
                }
                Unit
            }

            3 -> {
                // Mode 3 places each measurable child using frames cached from the constraint
                // widgets.
                val layoutScope = result as LayoutScope
                val constraintSet = thirdArg as LinkedHashMap<Any?, Any?>
                val state = firstArg as ConstraintState
                // The map from third is stored on state, and the placement loop below reads it
                // back from state, keyed by measurable.
                state.placeableMap = constraintSet

                val tagToWidget = state.frameCache
                // The frame cache is filled only while it is empty. Later calls reuse its entries,
                // which are keyed by layout id string.
                if (tagToWidget.isEmpty()) {
                    val widgetList = state.root.children
                    val count = widgetList.size
                    for (i in 0 until count) {
                        val constraintWidget = widgetList[i] as LayoutWidget
                        val tagObj = constraintWidget.companionWidget
                        // Widgets whose companion is not a Tag are left out of the cache, so their
                        // children are never placed here.
                        if (tagObj is Tag) {
                            val widgetBounds = constraintWidget.frame
                            val wrapperPart = widgetBounds.widget
                            // The widget's position and attributes are copied into its frame
                            // before the frame is snapshotted into a WidgetBounds.
                            if (wrapperPart != null) {
                                widgetBounds.left = wrapperPart.getX()
                                widgetBounds.top = wrapperPart.getY()
                                wrapperPart.getX()
                                wrapperPart.getY()
                                widgetBounds.updateAttributes(wrapperPart.frame)
                            }
                            val colorParams = WidgetBounds(widgetBounds)
                            val layoutId = LayoutIdUtils.getLayoutId(tagObj)
                            if (layoutId == null) {
                                tagObj.parentData()
                            }
                            // A missing layout id becomes the key "null", so all children without
                            // an id share one cache entry, and the last one written wins.
                            val idStr = layoutId?.toString() ?: "null"
                            tagToWidget[idStr] = colorParams
                        }
                    }
                }

                val measurables = secondArg as List<*>
                val size = measurables.size
                for (i in 0 until size) {
                    val tagObj = measurables[i] as Tag
                    val layoutId = LayoutIdUtils.getLayoutId(tagObj)
                    if (layoutId == null) {
                        tagObj.parentData()
                    }
                    val idStr = layoutId?.toString() ?: "null"
                    // A child is placed only if it has a cached frame, an entry in placeableMap
                    // and a visibility other than 8.
                    val cachedParams = tagToWidget[idStr] as WidgetBounds?
                    if (cachedParams != null) {
                        val constraintEntry = state.placeableMap[tagObj] as LayoutInfo?
                        if (constraintEntry != null && cachedParams.visibility != 8) {
                            // The plain offset placement is used only when all nine transform
                            // fields are NaN. Any field that is set switches to placement with a
                            // layer.
                            val noPosition = cachedParams.pivotX.isNaN() && cachedParams.pivotY.isNaN() &&
                                    cachedParams.rotationX.isNaN() && cachedParams.rotationY.isNaN() &&
                                    cachedParams.rotationZ.isNaN() && cachedParams.translationZ.isNaN() &&
                                    cachedParams.scaleX.isNaN() && cachedParams.scaleY.isNaN() &&
                                    cachedParams.alpha.isNaN()
                            if (noPosition) {
                                // The offset packs left into the high 32 bits and top into the low
                                // 32. Example: left 3 and top 5 give (3 shl 32) or 5.
                                LayoutScope.placeAtOffset(
                                    layoutScope,
                                    constraintEntry,
                                    (cachedParams.top - 0).toLong() and 4294967295L or
                                            ((cachedParams.left - 0).toLong() shl 32)
                                )
                            } else {
                                val wobbleParams = FrameLayerBlock(cachedParams, 17)
                                val originX = cachedParams.left - 0
                                val originY = cachedParams.top - 0
                                // A NaN translationZ is passed as 0 so the layer gets a defined
                                // value.
                                val rotationValue = if (cachedParams.translationZ.isNaN()) 0.0f else cachedParams.translationZ
                                LayoutScope.applyFrameOfReference(layoutScope, constraintEntry)
                                // Unlike the plain path, this path adds the placeable's
                                // positionCorrection to the packed origin.
                                constraintEntry.placeWithLayer(
                                    OffsetMath.plus(
                                        (originY.toLong() and 4294967295L) or (originX.toLong() shl 32),
                                        constraintEntry.positionCorrection
                                    ),
                                    rotationValue,
                                    wobbleParams
                                )
                            }
                        }
                    }
                }
                Unit
            }

            4 -> {
                // Mode 4 is a traversal visitor. When the owner's manager lists the node as
                // interested and the node contains the drop event's position, the node is stored
                // in first and traversal stops; otherwise traversal continues.
                val dragNode = result as DragNode
                val targetNode = dragNode as DragTarget
                val ownerNode = secondArg as DragTarget
                val manager = (ComposeUtils.requireOwner(ownerNode) as ComposeOwnerView).getDragAndDropManager() as DragDropManager
                if (manager.interestedNodes.contains(targetNode) &&
                    DragDropUtils.containsPosition(targetNode, DragEventUtils.positionOf(thirdArg as DropEvent))
                ) {
                    (firstArg as KeyResult).value = dragNode
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }

            5 -> {
                // Mode 5 ends a drag. It adds the final change to the tracker, computes a velocity
                // capped by the maximum fling velocity, clears the tracker, then offers a stop
                // event to the channel if there is one.
                val event = result as PointerChange
                val tracker = firstArg as PointerVelocityTracker
                VelocityTrackerUtils.addChange(tracker, event)
                val dragNode = (secondArg as PointerInputHandler) as DraggableNode
                val maxV = ComposeUtils.requireLayoutNode(dragNode).viewConfiguration.maximumFlingVelocity()
                val cappedVelocity = MotionUtils.velocity(maxV, maxV)
                // The cap must be positive on both axes. A zero, negative or NaN maximum fails the
                // check and reaches illegalArgument.
                if (!(VelocityValue.xOf(cappedVelocity) > 0.0f) || !(VelocityValue.yOf(cappedVelocity) > 0.0f)) {
                    Checks.illegalArgument(
                        "maximumVelocity should be a positive value. You specified=" + VelocityValue.describe(cappedVelocity)
                    )
                }
                val limitX = VelocityValue.xOf(cappedVelocity)
                val xTracker = tracker.xAxis
                val smoothX = xTracker.computeVelocity(limitX)
                val limitY = VelocityValue.yOf(cappedVelocity)
                val yTracker = tracker.yAxis
                val finalVel = MotionUtils.velocity(smoothX, yTracker.computeVelocity(limitY))

                // The sample history is cleared only after the velocity is computed, so the next
                // drag starts empty.
                xTracker.samples.fill(null)
                xTracker.sampleIndex = 0
                yTracker.samples.fill(null)
                yTracker.sampleIndex = 0
                tracker.lastEventTime = 0L

                (thirdArg as Draggable).channel?.let { handler ->
                    val stopKind = DragStopDefaults.stopKind
                    // NaN components become 0, so the stop event never carries NaN.
                    val safeX = if (VelocityValue.xOf(finalVel).isNaN()) 0.0f else VelocityValue.xOf(finalVel)
                    val safeY = if (!VelocityValue.yOf(finalVel).isNaN()) VelocityValue.yOf(finalVel) else noVelocity
                    handler.offer(DragStoppedEvent(MotionUtils.velocity(safeX, safeY)))
                }
                Unit
            }

            6 -> {
                // Mode 6 adds an empty document with a generated id to the collection named by
                // second, under first's "device_id" document. It does this only when result is
                // false, but the analytics save runs in both cases.
                val isDuplicate = result as Boolean
                if (!isDuplicate) {
                    val row = LinkedHashMap<String, Any>()
                    (firstArg as CollectionReference).document("device_id").collection(secondArg as String).document().set(row)
                }
                (thirdArg as AnalyticsLogger).save(true, "device_id_saved")
                Unit
            }

            7 -> {
                // Mode 7 returns false without calling the predicate when the node reached is
                // first itself. It throws when the node is the focus root, and otherwise returns
                // the predicate's answer for that node.
                val left = result as StateReference
                val right = firstArg as StateReference
                if (left != right) {
                    val focusRoot = secondArg as FocusRoot
                    if (left == focusRoot.rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    val predicate = thirdArg as Function1<Any?, Boolean>
                    handled = predicate.invoke(left)
                }
                handled
            }

            8 -> {
                // Mode 8 places second at the recipe's x and y, rounded to pixels through third's
                // density. rtlAware selects the relative placement over the absolute one.
                val layoutScope = result as LayoutScope
                val recipe = firstArg as OffsetParams
                val rtlAware = recipe.rtlAware
                val density: DensityDelegate = thirdArg as MeasureScopeImpl
                val pa = secondArg as LayoutInfo
                if (rtlAware) {
                    LayoutScope.placeRelativeAt(layoutScope, pa, density.roundToPx(recipe.x), density.roundToPx(recipe.y))
                } else {
                    LayoutScope.placeAt(layoutScope, pa, density.roundToPx(recipe.x), density.roundToPx(recipe.y))
                }
                Unit
            }

            9 -> {
                // Mode 9 registers third under the key in second, which may be used only once. A
                // repeated key throws before anything changes.
                val psState = firstArg as KeyedState
                psState.registry.containsKey(secondArg).let { ki ->
                    if (ki) {
                        throw IllegalArgumentException(
                            StringBuilders.surround(secondArg, "Key ", " was used multiple times ").toString()
                        )
                    }
                }
                // Any saved value for this key is dropped so it cannot linger beside the newly
                // registered one.
                psState.savedValues.remove(secondArg)
                val value = thirdArg as KeyedValue
                psState.registry.set(secondArg, value)
                KeyedEntry(psState, secondArg, value)
            }

            10 -> {
                // Mode 10 resumes continuation second with third. It dispatches through first when
                // first reports that dispatch is needed for the empty context, and otherwise
                // resumes inline.
                val coroutineContext = EmptyCoroutineContext
                val deferred = firstArg as CoroutineJob
                if (deferred.isDispatchNeeded(coroutineContext)) {
                    deferred.dispatch(coroutineContext, ResumeWrapper(secondArg as Continuation2, thirdArg as Resumable, 0))
                } else {
                    (secondArg as Continuation2).resume(thirdArg as Resumable)
                }
                Unit
            }

            else -> {
                // The fallback mode reports a click failure for id first with error second to the
                // notifier's impression listener. Third always receives a report text naming both.
                val notifier = result as EventDispatcher
                val callback = secondArg as ImpressionError
                val cb = notifier.impressionListener
                val id = firstArg as String
                // notified is null exactly when there is no listener, and that case is logged
                // instead.
                val notified: Unit? = if (cb != null) {
                    cb.onClickFailed(id, callback)
                    Unit
                } else null
                if (notified == null) {
                    ErrorLog.log("Missing impression on impression click failure callback ", null)
                }

                val errorMsg = "Impression click callback for: $id failed with error: $callback"
                (thirdArg as AdClickHandler).report(errorMsg)
                Unit
            }
        }
    }
}
