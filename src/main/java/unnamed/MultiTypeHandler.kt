/*
 * One class, selected by an integer tag, implements many small interfaces: byte-array and
 * response-body converters, a JSON value parser, a state combiner, window-bounds lookup, rect
 * adjustment and more. Methods whose behaviour differs per instance branch on tag, as readValue,
 * convert and toString do, while the rest ignore it. The companion object holds alignment bias
 * constants, prebuilt instances for tags 2 to 17, a modality mapping and a routine that sends
 * saved crash reports. The secondary constructors fix the tag at 19 and 22.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import co.solvaza.chiaki.ControllerState
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.LinkedList
import okhttp3.ResponseBody
import org.json.JSONArray

/**
 * tag is the only instance state, and each companion variant and secondary constructor fixes a
 * different value.
 */
class MultiTypeHandler(@JvmField val tag: Int) : ByteArrayConverter, ResponseConverter, ValueParser,
    StateCombiner, kotlin.coroutines.g, Cancellable, SnapshotPolicy, WindowBoundsCalculator, FunctionAvailabilityFilter,
    BooleanProvider, SizeReader, MeasureSpec, RectAdjuster {
    constructor(composeView: ComposeView) : this(19) {
        LayoutMode.values()
    }

    /**
     * Builds three cookie specs from attribute handlers. When datePatterns is null, the last spec
     * gets the single pattern EEE, dd-MMM-yy HH:mm:ss z. Otherwise it gets a copy of the array, so
     * later changes by the caller do not reach it.
     */
    constructor(flag: Boolean, datePatterns: Array<String>?) : this(22) {
        ExtendedCookieSpec(
            arrayOf<CookieAttributeHandler>(
                CombineFunction2(22),
                PathAttributeHandler(22),
                RtlLayoutStrategy(22),
                CombineFunction(22),
                BasicAttributeHandler(2),
                BasicAttributeHandler(3),
                BasicAttributeHandler(0),
                ChunkPolicy(22),
                LtrLayoutStrategy(22)
            ), 1
        )
        BasicCookieSpec(
            arrayOf<CookieAttributeHandler>(
                BasicAttributeHandler(5),
                PathAttributeHandler(22),
                ApiBridge(21),
                BasicAttributeHandler(2),
                BasicAttributeHandler(3),
                BasicAttributeHandler(0)
            ), 1
        )
        BasicCookieSpec(
            arrayOf<CookieAttributeHandler>(
                ResourceReleaser(21),
                PathAttributeHandler(22),
                BasicAttributeHandler(3),
                BasicAttributeHandler(0),
                BasicAttributeHandler(if (datePatterns != null) datePatterns.clone() else arrayOf("EEE, dd-MMM-yy HH:mm:ss z"))
            ), 2
        )
    }

    companion object {
        /**
         * Each axis runs from -1 (start or top) through 0 (center) to 1 (end or bottom), with
         * horizontal first and vertical second.
         */
        @JvmField
        val topStart: AlignmentBias = AlignmentBias(-1.0f, -1.0f)

        @JvmField
        val topCenter: AlignmentBias = AlignmentBias(0.0f, -1.0f)

        @JvmField
        val topEnd: AlignmentBias = AlignmentBias(1.0f, -1.0f)

        @JvmField
        val centerStart: AlignmentBias = AlignmentBias(-1.0f, 0.0f)

        @JvmField
        val center: AlignmentBias = AlignmentBias(0.0f, 0.0f)

        @JvmField
        val centerEnd: AlignmentBias = AlignmentBias(1.0f, 0.0f)

        @JvmField
        val bottomStart: AlignmentBias = AlignmentBias(-1.0f, 1.0f)

        @JvmField
        val bottomCenter: AlignmentBias = AlignmentBias(0.0f, 1.0f)

        @JvmField
        val bottomEnd: AlignmentBias = AlignmentBias(1.0f, 1.0f)

        init {
            HorizontalBias(-1.0f)
            HorizontalBias(0.0f)
        }

        @JvmField
        val centerVertically: VerticalBias = VerticalBias(-1.0f)

        @JvmField
        val verticalMiddle: VerticalBias = VerticalBias(0.0f)

        init {
            VerticalBias(1.0f)
        }

        /**
         * Shared instances for tags 2 to 17 that hold no state beyond the tag.
         */
        @JvmField
        val variant2: MultiTypeHandler = MultiTypeHandler(2)

        @JvmField
        val variant3: MultiTypeHandler = MultiTypeHandler(3)

        @JvmField
        val variant4: MultiTypeHandler = MultiTypeHandler(4)

        @JvmField
        val variant5: MultiTypeHandler = MultiTypeHandler(5)

        @JvmField
        val variant6: MultiTypeHandler = MultiTypeHandler(6)

        @JvmField
        val variant7: MultiTypeHandler = MultiTypeHandler(7)

        @JvmField
        val variant8: MultiTypeHandler = MultiTypeHandler(8)

        @JvmField
        val variant9: MultiTypeHandler = MultiTypeHandler(9)

        @JvmField
        val variant10: MultiTypeHandler = MultiTypeHandler(10)

        @JvmField
        val variant11: MultiTypeHandler =
            MultiTypeHandler(11)

        @JvmField
        val variant12: MultiTypeHandler =
            MultiTypeHandler(12)

        @JvmField
        val variant13: MultiTypeHandler =
            MultiTypeHandler(13)

        @JvmField
        val variant14: MultiTypeHandler =
            MultiTypeHandler(14)

        @JvmField
        val variant15: MultiTypeHandler =
            MultiTypeHandler(15)

        @JvmField
        val variant16: MultiTypeHandler =
            MultiTypeHandler(16)

        @JvmField
        val variant17: MultiTypeHandler =
            MultiTypeHandler(17)

        @JvmField
        val defaultInstance: DefaultPolicy =
            DefaultPolicy()

        /**
         * Maps each serialized modality to the matching declaration modality; null or any other
         * value becomes FINAL. For example, SEALED gives SEALED and null gives FINAL.
         */
        @JvmStatic
        fun toModality(modality: SerializedModality?): DeclarationModality {
            when (modality) {
                SerializedModality.FINAL -> return DeclarationModality.FINAL
                SerializedModality.OPEN -> return DeclarationModality.OPEN
                SerializedModality.ABSTRACT -> return DeclarationModality.ABSTRACT
                SerializedModality.SEALED -> return DeclarationModality.SEALED
                else -> return DeclarationModality.FINAL
            }
        }

        @JvmStatic
        fun uploadCrashReports() {
            // When this check returns true, nothing is read or sent.
            if (com.facebook.internal.P.G()) return
            val reportDir: File? = AdAlignment.getReportsDir()
            // A missing directory or a null listing gives an empty array, and an empty JSONArray
            // is still sent.
            val reportFiles: Array<File> = reportDir?.listFiles(ReportFilter(3)) ?: arrayOf()
            val validReports: java.util.ArrayList<Any?> = java.util.ArrayList(reportFiles.size)

            for (file in reportFiles) {
                validReports.add(TagUtils.readReport(file))
            }

            val filteredReports: java.util.ArrayList<Any?> = java.util.ArrayList()
            for (report in validReports) {
                if ((report as ReportData).isValid()) {
                    filteredReports.add(report)
                }
            }

            // The sort happens before the cut, so this order decides which reports go out.
            val sortedReports: List<Any?> = filteredReports.sortedWith(ReportComparator(6))

            // at most the first five reports are sent
            val reports: JSONArray = JSONArray()
            // For example, with 8 valid reports only indices 0 to 4 are put, while ReportCallback
            // still receives the full sorted list of 8.
            for (i in 0 until java.lang.Math.min(sortedReports.size, 5)) {
                reports.put(sortedReports[i])
            }

            AdAlignment.sendReports(
                "crash_reports",
                reports,
                ReportCallback(sortedReports, 1)
            )
        }
    }

    /**
     * Reports ByteBuffer as the produced type, matching what wrapBuffer returns.
     */
    override fun getType(): Class<*> {
        return ByteBuffer::class.java
    }

    /**
     * Both arguments are cast to non-null, so a null argument throws instead of being combined.
     */
    override fun apply(x: ControllerState?, y: ControllerState?): ControllerState? {
        val state1: ControllerState = x as ControllerState
        val state2: ControllerState = y as ControllerState
        return state1.or(state2)
    }

    override fun onRelease() {
    }

    /**
     * Tag 3 reads a color as three or four numbers, optionally wrapped in an array. Any other tag
     * reads one float and multiplies it by d.
     */
    override fun readValue(reader: JsonValueReader, d: Float): Any {
        when (tag) {
            3 -> {
                // token 1 opens an array, token 7 is a number
                val jsonColor: Boolean = reader.peek() == 1
                if (jsonColor) {
                    reader.beginArray()
                }
                var r: Double = reader.nextDouble()
                var g: Double = reader.nextDouble()
                var b: Double = reader.nextDouble()
                var a: Double = if (reader.peek() == 7) reader.nextDouble() else 1.0
                if (jsonColor) {
                    reader.endArray()
                }
                // components given as fractions are scaled to 0..255
                if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
                    r *= 255.0
                    g *= 255.0
                    b *= 255.0
                    if (a <= 1.0) {
                        a *= 255.0
                    }
                }
                return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
            }
            else -> return JsonParseUtils.readFloat(reader) * d
        }
    }

    override fun cancel() {
    }

    @Throws(IOException::class)
    override fun convert(body: Any?): Any? {
        when (tag) {
            14 -> {
                // Tag 14 accepts only a one-character body and throws IOException otherwise; for
                // example, "ab" fails with length 2. Every other tag returns the whole body, and
                // string() consumes it, so each body can be converted once.
                val str: String = (body as ResponseBody).string()
                if (str.length != 1) {
                    throw IOException("Expected body of length 1 for Character conversion but was " + str.length)
                }
                return str[0]
            }
            else -> return (body as ResponseBody).string()
        }
    }

    override fun isAccessible(
        classDescriptor: ClassDescriptor,
        functionDescriptor: FunctionDescriptor
    ): Boolean {
        return true
    }

    override fun getDefault(): Boolean {
        return true
    }

    /**
     * ByteBuffer.wrap shares the array, so later changes to bs show through the buffer.
     */
    override fun wrapBuffer(bs: ByteArray): Any {
        return ByteBuffer.wrap(bs)
    }

    /**
     * Reads the bounds from Configuration's windowConfiguration field through reflection and
     * returns a copy, so callers may change the Rect without touching the framework object.
     */
    override fun getWindowBounds(activity: Activity): Rect {
        val configuration: Configuration = activity.resources.configuration
        try {
            val windowConfigurationField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfigurationField.setAccessible(true)
            val windowConfiguration: Any? =
                windowConfigurationField.get(configuration)
            val getBoundsMethod = windowConfiguration!!.javaClass.getDeclaredMethod("getBounds")
            val bounds: Rect = getBoundsMethod.invoke(windowConfiguration) as Rect
            return Rect(bounds)
        } catch (e: Exception) {
            // A null windowConfiguration fails at !! with NullPointerException, which is not in
            // this list and so is rethrown rather than sent to WindowBoundsFallback.
            val notSupported = e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException || e is InvocationTargetException
            if (!notSupported) {
                throw e // only reflection failures fall back
            }
            return WindowBoundsFallback.instance.getWindowBounds(activity)
        }
    }

    override fun readSize(reader: CodedReader, index: Int, value: Any?, count: Int): Int {
        return reader.readInt()
    }

    /**
     * Always reports the two values as different, even when both are the same reference.
     */
    override fun equalsValue(first: Any?, second: Any?): Boolean {
        return false
    }

    /**
     * Moves every rect down by half the vertical spacing using integer division, so a spacing of 9
     * shifts each rect by 4. Top and bottom move together, which keeps each height unchanged.
     */
    override fun offsetRects(layout: ItemLayout, list: LinkedList<*>) {
        val verticalMargin: Int = LayoutMetrics.verticalSpacing(layout) / 2
        for (rect in list) {
            val checkedRect: Rect = (rect as RectEntry).rect
            checkedRect.top += verticalMargin
            checkedRect.bottom += verticalMargin
        }
    }

    /**
     * Only tags 11, 20 and 22 have their own names; all other tags use the default toString.
     */
    override fun toString(): String {
        when (tag) {
            11 -> return "NeverEqualPolicy"
            20 -> return "Arrangement#Start"
            22 -> return "best-match"
            else -> return super.toString()
        }
    }
}
