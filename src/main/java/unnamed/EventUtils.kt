/*
 * Holds an abstract, type-tagged base for value transforms and a companion of unrelated static
 * helpers. The tracking helpers report to RevenueTracker when it exists. They then look up
 * ModuleBridge.activeModule and call methods by name through reflection, passing arguments by
 * position. Other helpers validate arguments, build flow and shared-flow settings, convert
 * graphics data (matrices, font variations, drawables to bitmaps) and probe image headers through
 * one rewindable stream. The only shared state touched here is the cached Paint, the bitmap
 * drawing lock and the companion constants.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.DragEvent
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.locks.Lock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses decide which SourceValue they accept and how to convert it; type only selects the
 * toString format.
 */
abstract class EventUtils(public val type: Int) : ResourceTransform {
    abstract fun accepts(value: SourceValue): Boolean
    abstract fun transform(value: SourceValue): Any?

    open fun getDefault(input: TransformInput): TransformResult {
        return TransformResult.empty()
    }

    override fun toString(): String {
        // Only tag 7 gets the Converter[...] label, which falls back to the text null when
        // getValueClass() yields no class; any other tag uses Object.toString().
        return when (type) {
            7 -> "Converter[${getValueClass()?.name ?: "null"}]"
            else -> super.toString()
        }
    }

    public companion object {
        /**
         * Shared constant instances: positive and negative infinity in every component for one to
         * four dimensions, plus fixed marker objects built once with the companion.
         */
        @JvmField
        val INFINITE_SIZE_1D: Size1D = Size1D(Float.POSITIVE_INFINITY)
        @JvmField
        val INFINITE_SIZE_2D: Size2D = Size2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val INFINITE_SIZE_3D: Size3D = Size3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val INFINITE_SIZE_4D: Size4D = Size4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val NEGATIVE_INFINITE_SIZE_1D: Size1D = Size1D(Float.NEGATIVE_INFINITY)
        @JvmField
        val NEGATIVE_INFINITE_SIZE_2D: Size2D = Size2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        @JvmField
        val NEGATIVE_INFINITE_SIZE_3D: Size3D = Size3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        @JvmField
        val NEGATIVE_INFINITE_SIZE_4D: Size4D = Size4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        @JvmField
        val EMPTY_BUFFER: BufferSlots = BufferSlots(22)
        @JvmField
        val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf<StackTraceElement>()
        @JvmField
        val NO_VALUE: NamedMarker = NamedMarker("NO_VALUE", 3)
        @JvmField
        val TAGGED_SINGLETON_6: TaggedSingleton = TaggedSingleton(6)
        @JvmField
        val TAGGED_SINGLETON_26: TaggedSingleton = TaggedSingleton(26)

        @JvmStatic
        public fun trackEvent(event: PurchaseEvent, logEventPayment: Boolean) {
            // The event goes to RevenueTracker first, whether or not any module matches below.
            RevenueTracker.instance?.onEvent(event)
            val args = arrayOf<Any?>(
                event.eventType, event.eventParam, event.orderId, event.price,
                event.currency, event.sku, event.signature, event.purchaseToken,
                event.purchaseTime, logEventPayment
            )
            val module = ModuleBridge.activeModule
            if (module != null) {
                val className = module.className
                // The reflective call runs only when the active module's class is loadable and its
                // name equals this one tracking-manager class.
                if (ModuleBridge.isClassAvailable(className) && className == "com.velrilia.adjust.AdjustEventTrackingManager") {
                    val reflectedClass = ModuleBridge.findClass(className)
                    if (reflectedClass != null) {
                        val receiver = ModuleBridge.objectInstance(reflectedClass)
                        if (receiver != null) {
                            // Takes the first function named logEventPayment; if none exists, the
                            // safe call makes the step a no-op.
                            val function = ReflectionMembers.functionsOf(reflectedClass)
                                .firstOrNull { (it as ReflectedFunction).name == "logEventPayment" } as ReflectedFunction?
                            function?.call(receiver, *args)
                        }
                    }
                }
            }
            val appsflyerModule = ModuleBridge.activeModule
            if (appsflyerModule != null) {
                Log.i("TrackerEvent", "logEventPaymentAppsflyer")
                val className = appsflyerModule.className
                // A second class name is checked; on a match only the event type and parameter are
                // forwarded, not the payment fields.
                if (ModuleBridge.isClassAvailable(className) && className == "com.velrilia.appsflyer.AppsFlyerEventManager") {
                    ModuleBridge.sendEvent(event.eventType, event.eventParam)
                }
            }
        }

        @JvmStatic
        public fun trackAdRevenue(adValue: AdValue?, adNetwork: String, adType: String) {
            // With no RevenueTracker, the background jobs are skipped, but the reflective
            // forwarding below still runs.
            val tracker = RevenueTracker.instance
            if (tracker != null) {
                val revenueEventType = AdImpressionEvent(0).eventType
                val dispatcher = DispatcherHolder.background
                // Revenue and the event type are reported in two separate jobs on the background
                // dispatcher, so their relative completion order is not fixed.
                RuntimeHelpers.launchJob(ModuleBridge.scopeOf(dispatcher), null, { tracker.trackRevenue(adValue, revenueEventType) }, 3)
                val eventType = AdImpressionEvent(0).eventType
                RuntimeHelpers.launchJob(ModuleBridge.scopeOf(dispatcher), null, { tracker.trackEventType(eventType) }, 3)
            }
            Log.i("TrackerEvent", "trackAdRevenue")
            val module = ModuleBridge.activeModule
            if (module != null) {
                val className = module.className
                if (ModuleBridge.isClassAvailable(className)) {
                    val reflectedClass = ModuleBridge.findClass(className)
                    if (reflectedClass != null) {
                        val receiver = ModuleBridge.objectInstance(reflectedClass)
                        if (receiver != null) {
                            val eventParameterExtras = MapFactory.hashMapOfPairs(
                                "monetizationNetwork", adNetwork,
                                "mediationNetwork", "admob"
                            )
                            eventParameterExtras.put("adType", adType)
                            // AdValue carries micros, so dividing by 1,000,000 gives currency
                            // units: 1,500,000 micros becomes 1.5. A null AdValue reports 0.0.
                            val revenue = if (adValue != null) (adValue.valueMicros / 1E06) else 0.0
                            // Currency defaults to USD when the AdValue is null.
                            val currencyCode = adValue?.currencyCode ?: "USD"
                            Log.i("TrackerEvent", "trackAdRevenue revenue = $revenue")
                            // Arguments go by position, so revenue, currency and the extras map
                            // must match the parameter order of trackAdRevenue.
                            val function = ReflectionMembers.functionsOf(reflectedClass)
                                .firstOrNull { (it as ReflectedFunction).name == "trackAdRevenue" } as ReflectedFunction?
                            function?.call(
                                receiver,
                                revenue,
                                currencyCode,
                                eventParameterExtras
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        public fun checkNotEmpty(value: String?, name: String) {
            // Null and empty are reported with distinct messages so the caller can tell them
            // apart.
            if (value == null) {
                throw IllegalArgumentException("$name may not be null")
            }
            if (value.length == 0) {
                throw IllegalArgumentException("$name may not be empty")
            }
        }

        @JvmStatic
        public fun checkNotNegative(value: Int, name: String) {
            // Zero passes; only values below zero throw.
            require(value >= 0) { "$name may not be negative" }
        }

        @JvmStatic
        public fun checkNotNull(value: Any?, name: String) {
            if (value == null) {
                throw IllegalArgumentException("$name may not be null")
            }
        }

        @JvmStatic
        public fun onError(error: Throwable?) {
            // A null argument is replaced with the Throwable from Errors.nullPointer, so the
            // handler always receives a non-null error.
            val e: Throwable = if (error == null) {
                Errors.nullPointer("onError called with a null Throwable.")
            } else if (error !is ErrorNotImplementedException && error !is BackpressureMissingException
                && error !is IllegalStateException && error !is NullPointerException
                && error !is IllegalArgumentException && error !is MultipleErrorsException
            ) {
                UndeliveredException(
                    "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
                            + error, error
                )
            } else {
                error
            }
            e.printStackTrace()
            val thread = Thread.currentThread()
            // The error is printed, then handed straight to the current thread's
            // uncaught-exception handler instead of being thrown to the caller.
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }

        @JvmStatic
        public fun onTimeout(select: SelectState, timeMillis: Long, block: (Any?) -> Any?) {
            val clauseObject = TimeoutClause(timeMillis)
            val registration = TimeoutRegistration.INSTANCE
            val processResult = NoOpResultProcessor.INSTANCE
            // Bundles the timeout duration, the fixed registration and result processor, and the
            // block into one clause, then registers it with the select.
            val clause = ClauseEntry(select, clauseObject, registration, processResult, SelectConstants.PARAM_CLAUSE, block, null)
            select.register(clause, false)
        }

        @JvmStatic
        public fun checkPositive(value: Int, name: String) {
            // Unlike checkNotNegative, zero is rejected here too.
            require(value > 0) { "$name may not be negative or zero" }
        }

        @JvmStatic
        public fun applyVariationSettings(baseTypeface: Typeface?, uw: VariationAxes, context: Context): Typeface? {
            if (baseTypeface == null) return null
            val axes = uw.axes
            // With no axes the base typeface is returned unchanged, and no Paint is touched.
            if (axes.isEmpty()) return baseTypeface
            val paintCache = TextPaintHolder.paintCache
            // A Paint is created only when the cache is empty and is reused afterward, so its
            // state must be reset before each use.
            var paint = paintCache.get() as Paint?
            if (paint == null) {
                paint = Paint()
                paintCache.set(paint)
            }
            // Clearing the settings first keeps axes from an earlier call from leaking into this
            // typeface.
            paint.fontVariationSettings = null
            paint.typeface = baseTypeface
            val fontDensity = FontContextHolder.get(context)
            paint.fontVariationSettings = ListJoiner.join(axes, null, AxisFormatter(fontDensity), 31)
            // The Paint's typeface after fontVariationSettings is applied is the one returned, so
            // the result depends on the order of the steps above.
            return paint.typeface
        }

        // Expands a 3x3 android.graphics.Matrix into a column-major 4x4 array.
        @JvmStatic
        public fun toMatrix4x4(fs: FloatArray, matrix: Matrix) {
            // fs must hold at least 16 floats: getValues fills the first nine, and indices up to
            // 15 are written below.
            matrix.getValues(fs)
            val scaleX = fs[0]
            val skewX = fs[1]
            val translateX = fs[2]
            val skewY = fs[3]
            val scaleY = fs[4]
            val translateY = fs[5]
            val perspective0 = fs[6]
            val perspective1 = fs[7]
            val perspective2 = fs[8]
            // The 3x3 values are read into locals first because the writes overwrite the same
            // slots. For example, translateX moves from index 2 to index 12, and perspective2
            // moves from index 8 to index 15.
            fs[0] = scaleX
            fs[1] = skewY
            fs[2] = 0.0f
            fs[3] = perspective0
            fs[4] = skewX
            fs[5] = scaleY
            fs[6] = 0.0f
            fs[7] = perspective1
            fs[8] = 0.0f
            fs[9] = 0.0f
            fs[10] = 1.0f
            fs[11] = 0.0f
            fs[12] = translateX
            fs[13] = translateY
            fs[14] = 0.0f
            fs[15] = perspective2
        }

        @JvmStatic
        public fun toNullableInt(value: Int): Int? {
            // Int.MIN_VALUE serves as the absent marker: toNullableInt(Int.MIN_VALUE) is null, and
            // any other value comes back boxed.
            return if (value == Int.MIN_VALUE) null else value
        }

        @JvmStatic
        public fun toFlowOptions(source: FlowSource, flag: Boolean, extra: FlowExtra?, mask: Int): FlowOptions {
            // Mask bit 1 forces the flag to false; otherwise the caller's flag is kept.
            val value = if ((mask and 1) != 0) false else flag
            // zero is true unless mask bit 2 is set.
            val zero = (mask and 2) == 0
            var extraValue = extra
            // Mask bit 4 discards extra, so no set is built and null is passed on.
            if ((mask and 4) != 0) {
                extraValue = null
            }
            val set = if (extraValue != null) setOf(extraValue) else null
            return FlowOptions(source, zero, value, set, 34)
        }

        @JvmStatic
        public fun loadClassOrNull(classLoader: ClassLoader, fqName: String): Class<*>? {
            try {
                return Class.forName(fqName, false, classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
        }

        @JvmStatic
        public fun callWithContext(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: (Any?, Any?) -> Any?,
            frame: CallerFrame
        ): Any? {
            // The thread context is saved before the block runs, and the finally step restores it
            // even when the block throws.
            val updateThreadContext = ThreadContextHelper.save(context, countOrElement)
            val result: Any?
            try {
                val contextFrame = ContextFrame(frame, context)
                // Blocks that are not ContinuationBase instances are started through
                // CoroutineStarts.startWrapped; others are invoked directly with the frame.
                result = if (block !is ContinuationBase) {
                    CoroutineStarts.startWrapped(block, value, contextFrame)
                } else {
                    block.invoke(value, contextFrame)
                }
            } finally {
                ThreadContextHelper.restore(context, updateThreadContext)
            }
            return result
        }

        @JvmStatic
        public fun createSpring(dampingRatio: Float): StateSyncParams {
            // Only the damping ratio varies; the other spring arguments are fixed.
            return StateSyncParams(dampingRatio, SpringDefaults.standard, 0.01f, 8)
        }

        // Packs the value into the high 32 bits; the low half stays zero.
        @JvmStatic
        public fun toLongIntPair(value: Int): Long {
            return (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)
        }

        @JvmStatic
        public fun lazyLayout(
            itemProvider: ItemProviderFactory,
            modifier: ModifierChain,
            prefetchState: PrefetchController,
            measurePolicy: (Any?, Any?) -> Any?,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startGroup(2002163445)
            // Each parameter adds one of two bits, depending on whether the composer reports it as
            // changed. The result is OR-ed with the caller's changed flags to form the dirty mask.
            val dirty = (if (composer.changedInstance(itemProvider)) 4 else 2) or changed or
                    (if (composer.changed(modifier)) 32 else 16) or
                    (if (composer.changed(prefetchState)) 256 else 128) or
                    (if (composer.changedInstance(measurePolicy)) 2048 else 1024)
            // When shouldExecute says the body may be skipped, skipGroup keeps the earlier content
            // instead of rebuilding the subcompose layout.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // The item provider is passed through androidx.compose.runtime.d.k with the
                // composer before it is captured in the layout lambda.
                val currentItemProvider = androidx.compose.runtime.d.k(itemProvider, composer)
                ComposeHosts.subcomposeLayout(
                    RuntimeHelpers.composableLambda(
                        -1488997347,
                        androidx.compose.foundation.lazy.layout.c(prefetchState, modifier, measurePolicy, currentItemProvider),
                        composer
                    ),
                    composer,
                    6
                )
            } else {
                composer.skipGroup()
            }
            val scope = composer.endGroup()
            if (scope != null) {
                // The restart block captures the same arguments, so a later recomposition can
                // re-enter lazyLayout without the caller.
                scope.updateBlock = LayoutRestarter(itemProvider, modifier, prefetchState, measurePolicy, changed, 1)
            }
        }

        @JvmStatic
        public fun createSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: OverflowStrategy): SeekQuery {
            if (replay < 0) {
                throw IllegalArgumentException("replay cannot be negative, but was $replay".toString())
            }
            if (extraBufferCapacity < 0) {
                throw IllegalArgumentException("extraBufferCapacity cannot be negative, but was $extraBufferCapacity".toString())
            }
            // With no replay and no extra buffer there is nowhere to drop values, so only SUSPEND
            // is allowed.
            if (replay <= 0 && extraBufferCapacity <= 0 && onBufferOverflow != OverflowStrategy.SUSPEND) {
                throw IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow).toString())
            }
            // The sum can overflow. For example, Int.MAX_VALUE + 1 wraps negative and is clamped
            // to Int.MAX_VALUE.
            val add = extraBufferCapacity + replay
            return SeekQuery(
                replay,
                if (add >= 0) add else Int.MAX_VALUE,
                onBufferOverflow
            )
        }

        @JvmStatic
        public fun createSharedFlowDefault(replay: Int, extraBufferCapacity: Int, mask: Int): SeekQuery {
            val dropOldest = OverflowStrategy.DROP_OLDEST
            return createSharedFlow(
                if ((mask and 1) != 0) 0 else replay,
                if ((mask and 2) != 0) 0 else extraBufferCapacity,
                if ((mask and 4) != 0) OverflowStrategy.SUSPEND else dropOldest
            )
        }

        @JvmStatic
        public suspend fun safeEmit(collector: ValueCollector, value: Any?, owner: Any?) {
            // After emitting, the method always throws EmitAbortedException carrying owner, so it
            // never returns normally.
            collector.emit(value)
            throw EmitAbortedException(owner)
        }

        // The index wraps by masking with size - 1.
        @JvmStatic
        public fun getSlot(buffer: Array<Any?>, index: Long): Any? {
            // This wraps cyclically only when the buffer size is a power of two. With size 8,
            // index 10 gives 10 and 7 = 2.
            return buffer[index.toInt() and (buffer.size - 1)]
        }

        @JvmStatic
        public fun setSlot(buffer: Array<Any?>, index: Long, value: Any?) {
            buffer[index.toInt() and (buffer.size - 1)] = value
        }

        // Finds the nearest ancestor handler (descending into delegating nodes) and asks it to bring the rect into view.
        @JvmStatic
        public fun visitLocalAncestors(owner: AttachableNode, rect: RectSpec?, continuation: ResumeTarget): Any? {
            val self = owner as ChainNode
            // A detached node returns Unit at once without searching.
            val attached = self.node.isAttached
            if (!attached) {
                return Unit
            }
            if (!attached) {
                Diagnostics.fail("visitAncestors called on an unattached node")
            }
            var node: ChainNode? = self.node.parent
            // The search starts at the owner's parent within its own modifier chain, then
            // continues through the enclosing layout nodes.
            var layoutNode: LayoutTreeNode? = NodeUtils.requireLayoutNode(owner)
            var found: ChainNode? = null
            l1@ while (true) {
                found = null
                if (layoutNode == null) {
                    break
                }
                // A layout node whose chain head lacks bit 0x80000 in its aggregate child kinds is
                // skipped without visiting its nodes.
                if (((layoutNode.nodeChain.head as ChainNode).aggregateChildKindSet and 0x80000) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 0x80000) != 0) {
                            found = node
                            var stack: NodeList? = null
                            while (found != null) {
                                if (found is BringIntoViewHandler) {
                                    break@l1
                                }
                                // Inside a delegating node, a single matching delegate is followed
                                // directly. When several match, all are pushed onto a stack of 16
                                // initial slots and explored later.
                                if ((found.kindSet and 0x80000) != 0 && found is DelegatingChainNode) {
                                    var delegate: ChainNode? = found.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x80000) != 0) {
                                            count++
                                            if (count == 1) {
                                                found = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeList(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (found != null) {
                                                    stack.add(found)
                                                    found = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // Exactly one matching delegate means the loop continues with
                                    // it as found, without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next candidate comes from the stack; popOrNull gives null
                                // when the stack is empty or absent, which ends the inner scan.
                                found = NodeUtils.popOrNull(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                layoutNode = layoutNode.parentLayoutNode()
                if (layoutNode != null) {
                    val chain = layoutNode.nodeChain
                    if (chain != null) {
                        // Moving to the parent layout node restarts the walk from the tail of its
                        // chain, not its head.
                        node = chain.tail as TailChainNode
                        continue
                    }
                }
                node = null
            }
            // found is non-null only after the break on a BringIntoViewHandler; an exhausted
            // search leaves it null and returns Unit.
            val handler = found as BringIntoViewHandler?
            if (handler == null) {
                return Unit
            }
            val coordinates = NodeUtils.requireCoordinates(owner)
            val result = handler.bringChildIntoView(coordinates, RectSource(8, rect, coordinates), continuation)
            // A suspension marker from the handler is passed on so the caller suspends; any other
            // result becomes Unit.
            if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        public fun checkArgument(message: String, condition: Boolean) {
            require(condition) { message }
        }

        @JvmStatic
        public fun drawableToResource(pool: BitmapRecyclePool, drawable: Drawable, width: Int, height: Int): BitmapHolder? {
            var width = width
            var height = height
            val current = drawable.current
            var drawnIntoPoolBitmap = false
            val bitmap: Bitmap?
            if (current is BitmapDrawable) {
                // A BitmapDrawable's own bitmap is used as is, and drawnIntoPoolBitmap stays
                // false.
                bitmap = current.bitmap
            } else if (current !is Animatable) {
                // A width of Int.MIN_VALUE asks for the drawable's own width; without a positive
                // intrinsic width nothing can be drawn.
                if (width == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width")
                    }
                    bitmap = null
                } else if (height != Int.MIN_VALUE || current.intrinsicHeight > 0) {
                    // Positive intrinsic sizes override the requested ones. For example, a 100x100
                    // request with intrinsic 48 by -1 draws at 48x100.
                    if (current.intrinsicWidth > 0) {
                        width = current.intrinsicWidth
                    }
                    if (current.intrinsicHeight > 0) {
                        height = current.intrinsicHeight
                    }
                    // The shared drawLock serializes drawing into pool bitmaps, and the finally
                    // step releases it even if draw throws.
                    val lock: Lock = BitmapLocks.drawLock
                    lock.lock()
                    val target = pool.obtainBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap = target
                    try {
                        val canvas = Canvas(target)
                        current.setBounds(0, 0, width, height)
                        current.draw(canvas)
                        // Detaching the bitmap leaves the canvas holding no reference to it after
                        // drawing.
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                } else {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height")
                    }
                    bitmap = null
                }
                // This flag is set for every non-Animatable, non-BitmapDrawable case, even when
                // the bitmap ended up null.
                drawnIntoPoolBitmap = true
            } else {
                bitmap = null
            }
            // A bitmap drawn from the pool is handed over with the pool; a borrowed BitmapDrawable
            // bitmap is paired with EMPTY_BUFFER.
            return BitmapHolder.obtain(if (!drawnIntoPoolBitmap) EMPTY_BUFFER else pool, bitmap)
        }

        // Approximate cube root: a bit-level initial guess refined by two Newton steps.
        @JvmStatic
        public fun fastCbrt(value: Float): Float {
            val guess = Float.fromBits((((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852))
            // Each step computes g - (g - v/g²)/3, which equals (2g + v/g²)/3. For v = 8 and g = 2
            // it stays at 2.
            val refined = guess - (guess - value / (guess * guess)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        public fun buffer(source: FlowBuilder, context: FlowContext, capacity: Int, onBufferOverflow: OverflowStrategy, mask: Int): ValueFlow {
            return source.fuse(
                if ((mask and 1) != 0) EmptyCoroutineContext else context,
                if ((mask and 2) != 0) -3 else capacity,
                if ((mask and 4) != 0) OverflowStrategy.SUSPEND else onBufferOverflow
            )
        }

        @JvmStatic
        public fun fuseFlow(source: SharedValueFlow, context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): ValueFlow {
            // Only capacity 0 or -3 combined with SUSPEND returns the source itself; anything else
            // wraps it in a BufferedFlowOperator.
            if ((capacity != 0 && capacity != -3) || onBufferOverflow != OverflowStrategy.SUSPEND) {
                return BufferedFlowOperator(capacity, onBufferOverflow, source, context)
            }
            return source
        }

        @JvmStatic
        public fun getApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            // Unwraps baseContext one level at a time until an Application appears; the loop stops
            // when a base is no longer a ContextWrapper.
            var contextWrapper: Context? = if (context is ContextWrapper) context else null
            while (contextWrapper != null) {
                val baseContext: Context = (contextWrapper as ContextWrapper).baseContext
                contextWrapper = if (baseContext is ContextWrapper) baseContext else null
                if (baseContext is Application) {
                    return baseContext
                }
            }
            // No Application was found anywhere in the wrapper chain.
            throw IllegalStateException("Could not find an Application in the given context: " + context)
        }

        @JvmStatic
        public fun getDefaultOptions(): LoadOptions {
            return LoadOptions.DEFAULT
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun getImageOrientation(encodeStrategy: ByteArrayPool, inputStream: InputStream?, parsers: ArrayList<ImageParser>): Int {
            if (inputStream == null) {
                return -1
            }
            var realCast: InputStream = inputStream
            // Streams without mark support are wrapped so that every parser can reread the header
            // from the same start.
            if (!realCast.markSupported()) {
                realCast = RewindableStream(realCast, encodeStrategy)
            }
            // Uses a 5,242,880-byte read limit; a parser reading past it may make reset fail.
            realCast.mark(5242880)
            var orientation = -1
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i]
                try {
                    orientation = parser.getOrientation(realCast, encodeStrategy)
                } finally {
                    // The stream is rewound even when a parser throws, so the next parser starts
                    // at the header.
                    realCast.reset()
                }
                // The first parser to return an orientation other than -1 wins; if all return -1
                // or the stream is null, -1 is returned.
                if (orientation != -1) {
                    break
                }
            }
            return orientation
        }

        @JvmStatic
        public fun getDragPosition(dragEvent: DragEventHolder): Long {
            val event = dragEvent.nativeEvent as DragEvent
            val x = event.x
            val y = event.y
            // x's float bits fill the high 32 bits and y's the low 32. The mask keeps y's sign bit
            // from spreading into x's half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun getImageType(encodeStrategy: ByteArrayPool, inputStream: InputStream?, parsers: ArrayList<ImageParser>): ImageHeaderParser.ImageType {
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var realCast: InputStream = inputStream
            if (!realCast.markSupported()) {
                realCast = RewindableStream(realCast, encodeStrategy)
            }
            realCast.mark(5242880)
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i]
                val type: ImageHeaderParser.ImageType
                try {
                    type = parser.getType(realCast)
                } finally {
                    realCast.reset()
                }
                // Parsers are tried in list order, and the first type other than UNKNOWN is
                // returned.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        public fun isMappedCompanionObject(classDescriptor: ClassDescriptorRef): Boolean {
            if (DescriptorKinds.isCompanionObject(classDescriptor)) {
                val classIds = CompanionObjectRegistry.classIds
                val classId = DescriptorIds.classIdOf(classDescriptor)
                // True only when the descriptor is a companion object whose outer class id is
                // registered; a null class id is checked with contains(null).
                if (classIds.contains(classId?.outerClassId())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        public fun trackEventOnly(event: AnalyticsEvent) {
            // Unlike trackEvent, this sends only the type and parameter through ModuleBridge, with
            // no active-module check and no reflection.
            RevenueTracker.instance?.onEvent(event)
            ModuleBridge.sendEvent(event.eventType, event.eventParam)
        }
    }
}
