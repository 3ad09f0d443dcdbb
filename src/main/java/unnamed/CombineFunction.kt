/*
 * Gathers many unrelated factory and policy roles behind one class, and the `kind` field picks a
 * branch in three of its methods. In create and shutdown, kind 11 works with a one-thread
 * scheduled executor and other kinds with a cached pool. In shiftRects, kind 14 spreads row items
 * apart and other kinds shift them left. The companion holds stateless helpers for multiplying
 * array elements, normalizing map values, projecting type parameters, deleting emoji spans around
 * a caret and attaching a focus watcher per activity. The subtitle methods share one set of eight
 * MIME types: supportsMime accepts them, getSupportedCueType ranks them and createDecoder builds a
 * parser for each.
 */
package unnamed

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.view.ViewTreeObserver

import androidx.media3.common.Format

import co.solvaza.chiaki.DiscoveryHost

import com.google.common.base.Charsets

import java.nio.Buffer
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class CombineFunction(@JvmField val kind: Int) : SubtitleParserFactory, ResourceFactory, ResourceReleaser,
    CueReplacementPolicy, DataSourceFactory, OpenHelperFactory, BytesTranscoder, MimeTypeFilter, NeighborLookup,
    TypefaceFactory, ConfigKeyProvider, RowStrategy, RowBreaker, TripleCombiner, LayoutPolicy {

    /**
     * The no-argument form uses kind 18, which is neither 11 nor 14, so it takes the default
     * branch in every kind switch.
     */
    constructor() : this(18) {
        // created only for its side effects
        DeferredRegistry(2, null)
    }

    companion object {
        /**
         * Multiplies all elements left to right in Int arithmetic, so overflow wraps silently;
         * e.g. [2, 3, 4] gives 2*3=6, then 6*4=24. An empty array throws instead of yielding 1.
         */
        @JvmStatic
        fun product(iArr: IntArray): Int {
            when (iArr.size) {
                0 -> throw UnsupportedOperationException("Empty array can't be reduced.")
                1 -> return iArr[0]
                else -> {
                    var result = iArr[0]
                    val i = iArr.lastIndex

                    var index = 1
                    // The loop covers index 1 through the last index inclusive, and the size here
                    // is always at least 2.
                    if (1 <= i) {
                        while (true) {
                            result *= iArr[index]
                            if (index == i) break
                            index++
                        }
                    }
                    return result
                }
            }
        }

        /**
         * Stores value under key after per-key normalization; keys other than r3 to r6 are stored
         * unchanged, and any existing entry for the key is overwritten.
         */
        @JvmStatic
        fun putNormalized(hashMap: HashMap<String, String>, key: String, value: String) {
            // reading the registry makes sure its holder class is initialized
            val focusWatchers = FocusChangeWatcher.instances
            var v = value
            // 1. Determine normalized value based on key specific rules
            when (key) {
                "r3" -> {
                    // r3 collapses to "m" when the value starts with m, b or ge, and to "f"
                    // otherwise; e.g. "gecko" gives "m" and "apple" gives "f".
                    v = if (!value.startsWith("m") && !value.startsWith("b") && !value.startsWith("ge")) {
                        "f"
                    } else {
                        "m"
                    }
                }
                "r4", "r5" -> {
                    // Regex("[^a-z]+") matches one or more characters that are NOT a-z
                    v = value.replace(Regex("[^a-z]+"), "")
                }
                "r6" -> {
                    // Keeps the text before the first dash, e.g. "abc-def-g" becomes "abc"; a
                    // leading dash gives an empty string because the split keeps the empty first
                    // piece.
                    if (value.contains("-")) {
                        // Split by "-" literal and take the first element
                        v = value.split(Regex("-"))[0]
                    }
                }
            }
            // 2. Put the result into the map
            hashMap[key] = v
        }

        /**
         * Chooses the type argument that stands for a type parameter. Raw attributes are kept as
         * they are, and all others are forced to inflexible before the flexibility ordinal is
         * checked.
         */
        @JvmStatic
        fun makeProjection(
            parameter: TypeParameter,
            typeAttr: ErasureAttributes,
            typeParameterUpperBoundEraser: SourceData,
            erasedUpperBound: ReceiverType
        ): TypeArgument {
            val type = if (typeAttr.isRaw) {
                typeAttr
            } else {
                typeAttr.withFlexibility(TypeFlexibility.INFLEXIBLE)
            }

            // Ordinals 0 and 1 depend on the parameter's variance, ordinal 2 always gives an
            // invariant projection of the erased upper bound, and any other ordinal throws.
            return when (type.flexibility.ordinal) {
                0, 1 -> {
                    // When the variance disallows the out position, the result is invariant over
                    // the upper bound type taken from the parameter's built-ins, not over the
                    // erased bound.
                    if (!parameter.variance().allowsOutPosition) {
                        VarianceProjection(
                            DescriptorHelpers.builtInsOf(parameter).upperBoundType(),
                            TypeVariance.INVARIANT
                        )
                    } else {
                        // An out-projection is used only when the erased bound's constructor has
                        // type parameters; otherwise a star projection is built from the parameter
                        // and the adjusted attributes.
                        if (erasedUpperBound.typeConstructor().parameters.isNotEmpty()) {
                            VarianceProjection(erasedUpperBound, TypeVariance.OUT_VARIANCE)
                        } else {
                            ProjectionUtils.starProjection(parameter, type)
                        }
                    }
                }
                2 -> VarianceProjection(erasedUpperBound, TypeVariance.INVARIANT)
                else -> throw UnhandledStateException(0)
            }
        }

        /**
         * Deletes text around a collapsed caret, widened to cover every EmojiMarkSpan it touches.
         * Text with no such span nearby is never deleted. A null editable, negative lengths, no
         * selection or a non-empty selection all return false with no edit.
         */
        @JvmStatic
        fun deleteSpans(
            receiverType: BatchEditConnection,
            editable: Editable?,
            leftPreLength: Int,
            rightPostLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Guard clauses
            if (editable == null || leftPreLength < 0 || rightPostLength < 0) {
                return false
            }

            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)

            if (start == -1 || end == -1 || start != end) {
                return false
            }

            if (inCodePoints) {
                // Complex scanning logic (handling surrogate pairs)
                start = scanBackward(editable, start, maxOf(leftPreLength, 0))
                end = scanForward(editable, end, maxOf(rightPostLength, 0))
                if (start == -1 || end == -1) return false
            } else {
                // In char mode the range is clamped to the text; e.g. caret 5 with left 10 and
                // right 3 in a 6-char text gives 0..6.
                start = maxOf(start - leftPreLength, 0)
                end = minOf(end + rightPostLength, editable.length)
            }

            val spans = editable.getSpans(start, end, EmojiMarkSpan::class.java)

            if (spans.isNullOrEmpty()) return false

            var preStart = start
            var postEnd = end

            // The range only grows, stretched to each span's start and end, so no span is left
            // half deleted.
            for (span in spans) {
                preStart = minOf(editable.getSpanStart(span), preStart)
                postEnd = maxOf(editable.getSpanEnd(span), postEnd)
            }

            // Update range
            val newStart = maxOf(preStart, 0)
            val newEnd = minOf(postEnd, editable.length)

            // Delete inside a single batch edit
            receiverType.beginBatchEdit()
            editable.delete(newStart, newEnd)
            receiverType.endBatchEdit()

            return true
        }

        /**
         * Moves left from originalStart by nUnits code points and returns the new index, or -1 on
         * bad arguments or a broken pair. A low surrogate sets sawHighSurrogate, which requires
         * its high half next; e.g. "a" plus a pair, start 3, nUnits 1: index 2 is low, index 1 is
         * high, units reaches 0 and 1 is returned.
         */
        private fun scanBackward(editable: Editable, originalStart: Int, nUnits: Int): Int {
            var preStart = originalStart
            var units = nUnits
            if (preStart < 0 || editable.length < preStart || units < 0) return -1

            var sawHighSurrogate = false
            while (units != 0) {
                preStart--
                if (preStart < 0) {
                    // Running past the start clamps to 0, unless a low surrogate is still waiting
                    // for its high half.
                    return if (sawHighSurrogate) -1 else 0
                }
                val c = editable[preStart]
                if (sawHighSurrogate) {
                    if (!c.isHighSurrogate()) return -1
                    units--
                    sawHighSurrogate = false
                } else {
                    if (!c.isSurrogate()) {
                        units--
                        continue
                    }
                    // A high surrogate met with no low half just read is treated as a broken pair.
                    if (c.isHighSurrogate()) return -1
                    sawHighSurrogate = true
                }
            }
            return preStart
        }

        /**
         * Mirrors scanBackward moving right: a high surrogate must be followed by a low one, and
         * running past the end returns the length unless a pair is half read.
         */
        private fun scanForward(editable: Editable, originalEnd: Int, nUnits: Int): Int {
            var postEnd = originalEnd
            var units = nUnits
            val length = editable.length
            if (postEnd < 0 || length < postEnd || units < 0) return -1

            var sawLowSurrogate = false
            while (units != 0) {
                if (postEnd >= length) {
                    return if (sawLowSurrogate) -1 else length
                }
                val c = editable[postEnd]
                if (sawLowSurrogate) {
                    if (!c.isLowSurrogate()) return -1
                    units--
                    postEnd++
                    sawLowSurrogate = false
                } else {
                    if (!c.isSurrogate()) {
                        units--
                        postEnd++
                        continue
                    }
                    // A low surrogate with no high surrogate before it is a broken pair.
                    if (c.isLowSurrogate()) return -1
                    postEnd++
                    sawLowSurrogate = true
                }
            }
            return postEnd
        }

        /**
         * Keeps one FocusChangeWatcher per activity hash code in the shared registry and attaches
         * it to the root view's tree observer at most once. getAndSet lets only the first caller
         * attach, even across threads. The flag is set before the view is looked up, so if there
         * is no root view or live observer, the watcher stays marked and later calls do not try
         * again.
         */
        @JvmStatic
        fun registerFocusListener(activity: Activity) {
            val map = FocusChangeWatcher.instances
            val key = activity.hashCode()

            val listener = map.getOrPut(key) {
                FocusChangeWatcher(activity)
            }

            if (!listener.registered.getAndSet(true)) {
                val activityWeakReference = listener.activityRef
                val decorView = StringUtils.findRootView(activityWeakReference.get() as Activity?)

                if (decorView != null) {
                    val viewTreeObserver: ViewTreeObserver = decorView.getViewTreeObserver()
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnGlobalFocusChangeListener(listener)
                    }
                }
            }
        }
    }

    /**
     * Returns the node's overridden list, or an empty list when obj is null or overridden()
     * returns null; a non-null obj of another type throws ClassCastException.
     */
    override fun toIterable(obj: Any?): Iterable<*> {
        // Nullable cast to the node type
        val node = obj as OverridableNode?
        val list = node?.overridden()
        // If list is null, use an empty list
        return list ?: emptyList<Any>()
    }

    /**
     * Ranks the same eight MIME types that createDecoder handles, four at 2 and four at 1; a null
     * or any other MIME type throws.
     */
    override fun getSupportedCueType(format: Format): Int {
        return when (format.sampleMimeType) {
            "application/x-mp4-vtt",
            "application/x-quicktime-tx3g",
            "application/dvbsubs",
            "application/pgs" -> 2

            "text/vtt",
            "application/x-subrip",
            "text/x-ssa",
            "application/ttml+xml" -> 1

            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
        }
    }

    /**
     * Must get an object made by create() on an instance of the same kind, because kind 11 casts
     * to the scheduled executor type and other kinds to ExecutorService; a mismatch throws
     * ClassCastException.
     */
    override fun shutdown(obj: Any) {
        when (this.kind) {
            11 -> (obj as ScheduledExecutorService).shutdown()
            else -> (obj as ExecutorService).shutdown()
        }
    }

    /**
     * Returns the shared default typeface only for normal weight when the style matches flag 0.
     * Otherwise it builds a typeface from the default with the given weight, with italic taken
     * from whether the style matches 1.
     */
    override fun createTypeface(fontWeight: TextWeight, style: Int): Typeface? {
        return if (TextStyleFlags.matches(style, 0) && fontWeight == TextWeight.NORMAL && true) {
            Typeface.DEFAULT
        } else {
            Typeface.create(Typeface.DEFAULT, fontWeight.weight, TextStyleFlags.matches(style, 1))
        }
    }

    /**
     * Kind 11 builds a one-thread scheduled pool named by the grpc-timer-%d pattern; every other
     * kind gets a cached pool named by the grpc-okhttp-%d pattern. Each call makes a new executor.
     */
    override fun create(): Any {
        when (this.kind) {
            11 -> {
                val scheduledThreadPoolExecutor = Executors.newScheduledThreadPool(
                    1,
                    AdResultBuilder.threadFactory("grpc-timer-%d")
                )

                try {
                    // The method is looked up by reflection so cancelled tasks are removed from
                    // the queue where it exists; a missing method keeps the default, runtime
                    // failures pass through and checked ones are wrapped.
                    val method = scheduledThreadPoolExecutor.javaClass.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
                    method.invoke(scheduledThreadPoolExecutor, true)
                } catch (e: NoSuchMethodException) {
                    // the method is unavailable here; the default policy stays
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }

                // The wrapper exposes only the scheduling interface, so callers cannot cast back
                // and reconfigure the pool.
                return Executors.unconfigurableScheduledExecutorService(scheduledThreadPoolExecutor)
            }
            else -> return Executors.newCachedThreadPool(AdResultBuilder.threadFactory("grpc-okhttp-%d"))
        }
    }

    override fun createDataSource(): DataReader {
        return DefaultDataReader(false)
    }

    /**
     * Returns the GIF decoder's raw bytes as a ByteArrayResource, reusing the backing array only
     * when it covers exactly the whole data, and copying otherwise.
     */
    override fun readBytes(resource: ResourceHolder, options: TranscodeOptions): ResourceHolder {
        // 1. Get data from input
        val gifImage = resource.get() as GifImage
        val gifState = gifImage.state
        val frameSource = gifState.frameLoader as GifFrameSource

        // 2. Obtain a read-only view of the raw data
        val buffer = frameSource.decoder.rawData.asReadOnlyBuffer()
        // reading the shared reference makes sure its holder class is initialized
        val tempBufferRef = BufferUtils.tempBufferRef

        val backingArray: BackingArray? = if (buffer.isReadOnly || !buffer.hasArray()) {
            null
        } else {
            BackingArray(buffer.array(), buffer.arrayOffset(), buffer.limit())
        }

        // 3. Use the whole backing array directly, else copy the bytes out
        val result: ByteArray
        // The copy reads from position 0 up to the limit; e.g. a limit of 100 gives a new 100-byte
        // array, whatever the source position was.
        if (backingArray == null || backingArray.offset != 0 || backingArray.limit != backingArray.data.size) {
            val copySource = buffer.asReadOnlyBuffer()
            result = ByteArray(copySource.limit())
            (copySource as Buffer).position(0)
            copySource.get(result)
        } else {
            result = buffer.array()
        }

        return ByteArrayResource(result)
    }

    /**
     * Builds a new parser on each call for each supported MIME type. The tx3g and DVB parsers are
     * configured from the format's initialization data, and any other type throws.
     */
    override fun createDecoder(format: Format): SubtitleParser {
        when (format.sampleMimeType) {
            "text/vtt" -> return ManualHostDao(22)
            "text/x-ssa" -> return SsaSubtitleParser(format.initializationData)
            "application/x-mp4-vtt" -> return BoxedVttParser(8, 0.toByte())
            "application/x-quicktime-tx3g" -> return TimedTextParser().apply {
                this.scratch = ParsableByteArray()
                val p = format.initializationData

                // The sample description is read only when there is exactly one init entry of 48
                // or 53 bytes; anything else takes the defaults below.
                if (p.size == 1 && ((p[0] as ByteArray).size == 48 || (p[0] as ByteArray).size == 53)) {
                    val bs = p[0] as ByteArray
                    this.fontFace = bs[24].toInt()
                    // Bytes 26 to 29 are packed big-endian into one int, byte 26 highest; e.g. FF
                    // 00 00 FF gives 0xFF0000FF.
                    this.textColor = ((bs[26].toInt() and 255) shl 24) or
                            ((bs[27].toInt() and 255) shl 16) or
                            ((bs[28].toInt() and 255) shl 8) or
                            (bs[29].toInt() and 255)

                    // The family name is the UTF-8 text from byte 43 to the end, and only an exact
                    // "Serif" selects serif.
                    this.fontFamily = if ("Serif" == String(bs, 43, bs.size - 43, Charsets.UTF_8)) "serif" else "sans-serif"

                    // The height is byte 25 times 20, e.g. 3 gives 60.
                    val i = bs[25] * 20
                    this.trackHeight = i

                    // Bit 0x20 of the first byte turns custom placement on.
                    val z = (bs[0].toInt() and 0x20) != 0
                    this.usesCustomPlacement = z

                    if (z) {
                        // Custom placement divides the big-endian value in bytes 10 and 11 by
                        // trackHeight and clamps the result to 0..0.95; e.g. 120 over a height of
                        // 200 gives 0.6.
                        val i2 = ((bs[10].toInt() and 255) shl 8) or (bs[11].toInt() and 255)
                        this.verticalPlacement = MathUtils.clamp(i2.toFloat() / this.trackHeight.toFloat(), 0.0f, 0.95f)
                    } else {
                        this.verticalPlacement = 0.85f
                    }
                } else {
                    // Defaults when no usable sample description is present
                    this.fontFace = 0
                    this.textColor = -1
                    this.fontFamily = "sans-serif"
                    this.usesCustomPlacement = false
                    this.verticalPlacement = 0.85f
                    // A height of -1 marks the no-description case, and the 0.85 placement matches
                    // the non-custom branch above.
                    this.trackHeight = -1
                }
            }
            "application/pgs" -> return LayoutState(13)
            "application/dvbsubs" -> return BitmapSubtitleParser().apply {
                // Needs at least one init entry with at least four bytes, because its two leading
                // unsigned shorts become the page ids.
                val initData = ParsableByteArray(format.initializationData[0] as ByteArray)
                val paramUnsignedShort = initData.readUnsignedShort()
                val paramUnsignedShort2 = initData.readUnsignedShort()

                // The region paint uses SRC so it replaces destination pixels, while the overlay
                // paint uses DST_OVER so it fills only behind what is already drawn.
                this.regionPaint = Paint().apply {
                    style = Paint.Style.FILL_AND_STROKE
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                    pathEffect = null
                }

                this.overlayPaint = Paint().apply {
                    style = Paint.Style.FILL
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                    pathEffect = null
                }

                this.canvas = Canvas()

                this.displayDefinition = DisplayDefinition(719, 575, 0, 719, 0, 575)

                this.colorTable = ColorTable(
                    0,
                    intArrayOf(0, -1, -16777216, -8421505),
                    BitmapSubtitleParser.fourBitColors(),
                    BitmapSubtitleParser.eightBitColors()
                )

                this.pageIds = PageIds(paramUnsignedShort, paramUnsignedShort2)
            }
            "application/ttml+xml" -> return TtmlSubtitleParser()
            "application/x-subrip" -> return SubripSubtitleParser()
            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
        }
    }

    /**
     * Turns discovered and manual hosts into display entries. Discovered hosts are paired with a
     * registration by host key and manual ones by registered id, and manual hosts with no matching
     * registration are dropped.
     */
    override fun mergeMatches(manualHosts: Any, registered: Any, discovered: Any): List<Any> {
        val discoveredHosts = discovered as List<DiscoveryHost>
        val registeredHosts = registered as List<RegisteredConsole>
        val manualList = manualHosts as List<ManualConsole>

        // When keys repeat, associateBy keeps the last registration for each key.
        val byHostKey = registeredHosts.associateBy { it.hostKey }
        val byId = registeredHosts.associateBy { it.id }

        // Discovered hosts with their registration, one entry per address
        val discoveredEntries = discoveredHosts.map { host ->
            val key = HostKeys.keyOf(host)
            // A host with no key or with an unmatched key still gets an entry, with a null
            // registration.
            DiscoveredDisplayEntry(if (key != null) byHostKey[key] else null, host)
        }.distinctBy { it.address() }

        // Manual hosts that are registered, one entry per address
        val manualEntries = manualList.map { host ->
            val c1 = host.registeredId
            ManualDisplayEntry(if (c1 != null) byId[c1.toLong()] else null, host)
        }.filter { it.registered() != null }.distinctBy { it.address() }

        // Manual entries win over discovered ones with the same address
        val discoveredOnly = discoveredEntries.filter { entry ->
            manualEntries.none { entry.address() == it.address() }
        }

        // Discovered entries come first, then manual ones; e.g. discovered hosts at A and B plus a
        // registered manual host at B give [discovered A, manual B].
        return discoveredOnly + manualEntries
    }

    /**
     * Accepts exactly the eight types createDecoder handles, and a null MIME type gives false.
     */
    override fun supportsMime(format: Format): Boolean {
        return format.sampleMimeType == "text/x-ssa" ||
               format.sampleMimeType == "text/vtt" ||
               format.sampleMimeType == "application/x-mp4-vtt" ||
               format.sampleMimeType == "application/x-subrip" ||
               format.sampleMimeType == "application/x-quicktime-tx3g" ||
               format.sampleMimeType == "application/pgs" ||
               format.sampleMimeType == "application/dvbsubs" ||
               format.sampleMimeType == "application/ttml+xml"
    }

    /**
     * Copies the five configuration fields into a new DatabaseConfig; the argument order puts
     * context before name.
     */
    override fun createInstance(configuration: InstanceCreatorHost): OpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        val context = configuration.context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery

        return DatabaseConfig(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    override fun getPortKey(): String {
        return "port"
    }

    /**
     * Kind 14 adds a growing offset, so each item moves right by one margin more than the one
     * before; e.g. free space 300 with 2 items gives margin 100, so the first item shifts 100 and
     * the second 200. Other kinds move every item left by half the free space, with integer
     * division.
     */
    override fun shiftRects(state: RowLayouter, rects: LinkedList<*>) {
        when (this.kind) {
            14 -> {
                // Spread the free space evenly between the items
                val totalWidth = LayoutMetrics.freeSpace(state).toInt()
                val margin = totalWidth / (state.rowSize + 1)
                var leftOffset = 0

                rects.forEach { item ->
                    val layoutItem = item as LayoutItem
                    val rect = layoutItem.viewRect
                    leftOffset += margin
                    rect.left += leftOffset
                    rect.right += leftOffset
                }
            }
            else -> {
                val margin = LayoutMetrics.freeSpace(state).toInt() / 2

                rects.forEach { item ->
                    val layoutItem = item as LayoutItem
                    val rect = layoutItem.viewRect
                    rect.left -= margin
                    rect.right -= margin
                }
            }
        }
    }

    /**
     * True only when the extent is strictly below the canvas's max extent and the end lies
     * strictly before the end border; e.g. start 10, end 50, max 100 and border 60 give true.
     */
    override fun isWithinBounds(state: RowLayouter): Boolean {
        val extent = state.viewEnd - state.viewStart

        val limit = state.canvas

        return extent < limit.maxExtent() && state.viewEnd < limit.endBorder()
    }
}
