/*
 * Measures a constraint layout inside Compose. It sets the root dimension specs from the incoming
 * constraints, reuses or rebuilds the widget tree from the measurables, and measures the solver
 * container. The resulting size goes to layout, where measureState.performLayout places the
 * children. subcomposeState decides reuse through its dirty flag and cachedMeasures list, and it
 * is reset after each rebuild. firstReadState is read before any work and lastReadState just
 * before layout, and neither value is used.
 */
package unnamed

class SubcomposeMeasurePolicy(
    val firstReadState: MutableBoolState,
    val measureState: ConstraintState,
    val subcomposeState: MeasureCache,
    val lastReadState: MutableBoolState,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val referenceContentMap = LinkedHashMap<String, String>()

        firstReadState.value
        val direction = layoutDirection
        val constraintSet = measureState
        constraintSet.referenceMap = referenceContentMap

        // Width is packed into the high 32 bits, height into the low 32 bits
        val measureSize = if (measurables.isEmpty()) {
            (MeasureConstraints.width(constraints).toLong() shl 32) or
                (MeasureConstraints.height(constraints).toLong() and 0xffffffffL)
        } else {
            // A fixed width becomes a fixed spec. Otherwise the spec wraps its content, starting
            // from the constraint width when that is non-negative. Height follows the same rule
            // below.
            if (MeasureConstraints.hasFixedWidth(constraints))
                constraintSet.state.root.horizontalSpec =
                    DimensionSpec.fixed(MeasureConstraints.fixedWidth(constraints))
            else constraintSet.state.root.horizontalSpec = DimensionSpec(DimensionSpec.WRAP).apply {
                    val minWidth = MeasureConstraints.width(constraints)
                    if (minWidth >= 0) {
                        size = minWidth
                    }
                }

            if (MeasureConstraints.hasFixedHeight(constraints))
                constraintSet.state.root.verticalSpec =
                    DimensionSpec.fixed(MeasureConstraints.fixedHeight(constraints))
            else constraintSet.state.root.verticalSpec = DimensionSpec(DimensionSpec.WRAP).apply {
                    val minHeight = MeasureConstraints.height(constraints)
                    if (minHeight >= 0) {
                        size = minHeight
                    }
                }

            // Pushes both root specs into the solver container, using 0 for horizontal and 1 for
            // vertical.
            constraintSet.state.root.horizontalSpec.applyTo(
                constraintSet.layoutState,
                0
            )
            constraintSet.state.root.verticalSpec.applyTo(
                constraintSet.layoutState,
                1
            )

            constraintSet.state.constraintSpec = constraints
            constraintSet.state.isLtr = direction != LayoutDirection.Rtl

            // Clearing referenceMap also empties referenceContentMap, which is the same object and
            // is later handed to performLayout, so placement sees only the entries added during
            // this pass.
            constraintSet.referenceMap.clear()
            constraintSet.helperRefs.clear()
            constraintSet.helperGroups.clear()

            // Reuse the previous structure when the cached parent data still matches
            var skipStructure = false
            // Reuse needs a clean cache and, position by position, each measurable's parentData
            // equal to the cached entry; parentData that is not a CachedMeasure counts as null.
            // Three measurables matching three cached entries skip the rebuild, while a fourth
            // measurable forces one.
            if (!subcomposeState.dirty && measurables.size == subcomposeState.cachedMeasures.size) {
                var allMatch = true
                for (i in measurables.indices) {
                    val parentData = measurables[i].parentData as? CachedMeasure
                    val cachedMeasure = subcomposeState.cachedMeasures[i]
                    if (parentData != cachedMeasure) {
                        allMatch = false
                        break
                    }
                }
                if (allMatch) {
                    skipStructure = true
                }
            }

            if (skipStructure) {
                AdDispatcher.buildMapping(
                    constraintSet.state,
                    measurables
                )
            } else {
                val state = constraintSet.state
                val map = state.widgetMap
                // Every old widget is reset before the map is cleared, and the root is put back
                // under key 0 so the rebuilt tree still contains it.
                for (id in map.keys) {
                    val widgetHolder = map[id]
                    val widget = widgetHolder!!.getWidget()
                    widget.reset()
                }
                map.clear()
                map[0] = state.root
                val deferred = state.widgetSpecs
                deferred.clear()
                state.helperMap.clear()
                state.guidelineMap.clear()
                state.initialized = true
                // The cache is cleared before the measure task runs and marked clean afterwards,
                // so the next pass compares against what this rebuild produced.
                subcomposeState.cachedMeasures.clear()
                subcomposeState.runner.execute(
                    Unit,
                    subcomposeState.runnerContext,
                    MeasureTask(
                        measurables,
                        2,
                        subcomposeState,
                        state
                    )
                )
                subcomposeState.dirty = false

                AdDispatcher.buildMapping(state, measurables)

                val layoutState = constraintSet.layoutState
                // The container's children are dropped and the root specs applied again before the
                // widgets are re-added below.
                layoutState.children.clear()

                constraintSet.state.root.horizontalSpec.applyTo(layoutState, 0)
                constraintSet.state.root.verticalSpec.applyTo(layoutState, 1)

                // Bind helper widgets to their holders
                for (id in deferred.keys) {
                    val helperSpec = deferred[id]!!
                    val widget = helperSpec.helper()
                    if (widget != null) {
                        val holder = map[id] ?: constraintSet.state.createHolder(id)
                        holder.bindTo(widget)
                    }
                }
                for (id in map.keys) {
                    val holder = map[id]!!
                    if (holder !== state.root && holder.content() is HelperSpec) {
                        val helperSpec = holder.content() as HelperSpec
                        val widget = helperSpec.helper()
                        if (widget != null) {
                            val finalHolder = map[id] ?: constraintSet.state.createHolder(id)
                            finalHolder.bindTo(widget)
                        }
                    }
                }
                // Add all the widgets to the container
                for (id in map.keys) {
                    val holder = map[id]!!
                    if (holder !== state.root) {
                        val widget = holder.getWidget()
                        // Each non-root widget is detached from any previous parent before it is
                        // added to the container, and deferred ones apply first. The root holder
                        // is bound to the container itself instead.
                        widget.debugName = holder.getKey().toString()
                        widget.parent = null
                        if (holder.content() is DeferredWidget) {
                            holder.apply()
                        }
                        layoutState.add(widget)
                    } else { // root of the tree
                        holder.bindTo(layoutState)
                    }
                }

                // Attach referenced widgets to the helpers
                for (id in deferred.keys) {
                    val helperSpec = deferred[id]!!
                    if (helperSpec.helper() != null) {
                        // Every reference of a widgetSpecs helper must be in the map, because
                        // holder!! throws otherwise. The holder-based helpers below print a
                        // message and continue instead.
                        for (reference in helperSpec.referencedIds) {
                            val holder = map[reference]
                            helperSpec.helper()!!.add(holder!!.getWidget())
                        }
                        helperSpec.apply()
                    } else {
                        helperSpec.apply()
                    }

                }
                for (id in map.keys) {
                    val holder = map[id]!!
                    if (holder !== state.root && holder.content() is HelperSpec) {
                        val helperSpec = holder.content() as HelperSpec
                        val widget = helperSpec.helper()
                        if (widget != null) {
                            for (reference in helperSpec.referencedIds) {
                                val referenceHolder = map[reference]
                                if (referenceHolder != null) {
                                    widget.add(referenceHolder.getWidget())
                                } else if (reference is WidgetHolder) {
                                    widget.add(reference.getWidget())
                                } else {
                                    System.out.println("couldn't find reference for $reference")
                                }
                            }
                            holder.apply()
                        }
                    }
                }
                // Apply the remaining constraints
                for (id in map.keys) {
                    val holder = map[id]!!
                    holder.apply()
                    val widget = holder.getWidget()
                    if (widget != null && id != null) {
                        widget.identifier = id.toString()
                    }
                }
            }

            val container = constraintSet.layoutState

            // The container takes the constraints' fixed width and height, and its measured width
            // and height form the packed result.
            container.setWidth(MeasureConstraints.fixedWidth(constraints))
            container.setHeight(MeasureConstraints.fixedHeight(constraints))
            container.linearSystem.update(container)
            container.optimizationLevel = 257
            LinearSystemMetrics.dependencyOrdering = container.fetchOptimizerFlags(512)
            container.measure(container.optimizationLevel, 0, 0, 0, 0, 0, 0)
            (container.getWidth().toLong() shl 32) or (container.getHeight().toLong() and 0xffffffffL)
        }

        lastReadState.value
        // Unpacks the size. For width 300 and height 200 the packed value is 300 shl 32 or 200, so
        // shr 32 gives 300 and the mask gives 200. Masking the height when packing keeps a
        // negative height from overwriting the width bits.
        return layout((measureSize shr 32).toInt(), (measureSize and 0xffffffffL).toInt()) {
            measureState.performLayout(measurables, referenceContentMap)
        }
    }
}
