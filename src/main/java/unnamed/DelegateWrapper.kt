/*
 * Wraps one untyped delegate object and adapts it to many unrelated interfaces: ID3 peeking,
 * per-pointer history, Java class lookup, request starting, chip layout helpers, first-frame
 * events, SQL argument binding and result loading. Each method casts delegate to the one type it
 * needs, so an instance only supports the methods that match what its constructor stored, and
 * other calls throw ClassCastException. The kind constructor pairs kind 15 with buildTimeline and
 * any unlisted kind with readId3Metadata. Some methods keep state in the delegate across calls,
 * such as the pointer map and the stream that takeStream hands over.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import androidx.media3.common.Metadata
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState
import com.google.common.io.BaseEncoding
import java.io.EOFException
import java.io.InputStream
import java.util.ArrayList

/** Holds a single [delegate] object and implements several small callbacks on top of it. */
class DelegateWrapper : LayoutDelegate<Int>, ChildrenProvider, ChildResolver, PositionProvider, SizeCalculator, EventListener3, StatementBinder, ValueProvider {
  /**
   * Typed only as Any?; most methods below cast it, and takeStream sets it back to null.
   */
  @JvmField var delegate: Any? = null

  constructor(kotlinJvmBinaryClass: KotlinClassFile) {
    delegate = kotlinJvmBinaryClass
  }

  constructor(holder: Any?) {
    delegate = holder
  }

  constructor(classLoader: ClassLoader) {
    delegate = classLoader
  }

  /**
   * Picks the delegate from kind: 14 gives PlatformImpl on API 28 and later and CompatImpl before
   * that, 15 gives an empty LongMap for buildTimeline, 28 gives PlatformImpl on any version, and
   * any other value gives a 10-byte ParsableByteArray sized for one ID3 header.
   */
  constructor(kind: Int) {
    delegate = when (kind) {
      14 -> if (Build.VERSION.SDK_INT >= 28) PlatformImpl(20) else CompatImpl(20)
      15 -> LongMap<SampleOverride>(null)
      28 -> PlatformImpl(1)
      else -> ParsableByteArray(10)
    }
  }

  /**
   * Leaves delegate null, so only methods that accept null, such as isCleared and takeStream, work
   * until the field is set.
   */
  constructor()

  /**
   * Peeks the ID3 tags at the start of [extractorInput] and decodes the first one.
   *
   * @param extractorInput The input from which the ID3 data is peeked.
   * @param id3FrameDecoder The settings passed to the decoder.
   * @return The first decoded ID3 tag, or null if no ID3 tag is found.
   */
  fun readId3Metadata(extractorInput: ExtractorInput, id3FrameDecoder: DecodeOptions): Metadata? {
    // The delegate must be the 10-byte ParsableByteArray; each pass reuses it as the scratch
    // buffer for one tag header.
    val scratch = delegate as ParsableByteArray
    var metadata: Metadata? = null
    var totalSize = 0
    // Walks back-to-back ID3 tags until input runs out or a header is not ID3; only the first tag
    // is decoded, and later ones are only skipped in the peek stream.
    while (true) {
      try {
        extractorInput.peekFully(scratch.data, 0, 10, false)
      } catch (e: EOFException) {
        // Not enough input left for another header.
        break
      }
      scratch.setPosition(0)
      val id = scratch.readUnsignedInt24()
      if (id != 4801587) { // "ID3"
        break
      }
      scratch.skipBytes(3) // Skip version (2) and flags (1).
      // framesLength leaves out the 10-byte header, so a size field of 100 means the tag spans 110
      // bytes.
      val framesLength = scratch.readSynchSafeInt()
      val tagLength: Int = framesLength + 10
      if (metadata == null) {
        val id3Data = ByteArray(tagLength)
        // The header already peeked is copied in rather than peeked again, so the decoder gets the
        // whole tag while the peek position only has to move past the frames.
        System.arraycopy(scratch.data, 0, id3Data, 0, 10)
        extractorInput.peekFully(id3Data, 10, framesLength, false)
        metadata = Id3Decoder(id3FrameDecoder).decode(tagLength, id3Data)
      } else {
        extractorInput.advancePeekPosition(framesLength, false)
      }
      totalSize += tagLength
    }
    // Rewinds the peek and advances past every tag seen; with two 110-byte tags it ends at 220,
    // the first byte after the ID3 data.
    extractorInput.peekPosition = 0
    extractorInput.advancePeekPosition(totalSize, false)
    return metadata
  }

  fun buildTimeline(sourceData: SourceData, overrides: ComposeView): PeriodResult {
    // Maps pointer id to a PointerEvent that pairs each current sample with the previous one
    // stored for that id.
    val bundles = LongMap<PointerEvent>((sourceData.pointers as ArrayList<*>).size)
    val pointers = sourceData.pointers as ArrayList<*>
    for (i in 0 until pointers.size) {
      val pk = pointers[i] as SourceSample
      val previousData = delegate as LongMap<SampleOverride>
      val override = previousData.get(pk.id) as SampleOverride?
      val previousUptime: Long
      val previousPosition: Long
      val previousDown: Boolean
      // A pointer with no stored sample reports its own current time and position as the previous
      // ones and previousDown as false, so its first event shows no movement.
      if (override == null) {
        previousUptime = pk.uptime
        previousPosition = pk.position
        previousDown = false
      } else {
        // Stored samples keep screen coordinates and are converted here through overrides, so
        // previous positions are given in the view's current local space.
        previousPosition = overrides.screenToLocal(override.positionOnScreen)
        previousUptime = override.uptime
        previousDown = override.down
      }
      bundles.put(
        pk.id,
        PointerEvent(pk.id, pk.uptime, pk.position, pk.down, pk.pressure, previousUptime, previousPosition, previousDown, pk.type, pk.historical, pk.scrollDelta, pk.originalPosition),
      )
      // Samples are kept only while the pointer is down; an up sample removes the entry, so the
      // next down for that id starts fresh.
      if (pk.down) {
        previousData.put(pk.id, SampleOverride(pk.uptime, pk.positionOnScreen, pk.down))
      } else {
        previousData.remove(pk.id)
      }
    }
    return PeriodResult(bundles, sourceData)
  }

  /**
   * Nested classes resolve recursively: the outermost class is found through the first package
   * fragment of its parent name, then each inner level through its container's inner-classes
   * scope. Returns null when any level is missing or the classifier is not a LazyClassDescriptor.
   */
  fun resolveClassDescriptor(javaClass: JavaClass): LazyClassDescriptor? {
    val fqName = javaClass.fqName()
    val declaringClass = javaClass.klass.declaringClass
    val outerClass = if (declaringClass != null) JavaClass(declaringClass) else null
    if (outerClass != null) {
      val container = resolveClassDescriptor(outerClass)
      val scope = container?.innerClassesScope()
      val classifier = scope?.getContributedClassifier(javaClass.name(), LookupLocation.FROM_JAVA_LOADER)
      return classifier as? LazyClassDescriptor
    }
    val parent = fqName.parent()
    val module = (delegate as LazyJavaPackageFragmentProvider)
      .getPackageFragments(parent)
      .firstOrNull() as LazyJavaPackageFragment?
    if (module != null) {
      return module.scope.javaScope.findClassifier(javaClass.name(), javaClass)
    }
    return null
  }

  /**
   * With data the request switches to GET and carries the payload as a base64 query, so method
   * name svc/M with bytes 1, 2, 3 gives /svc/M?AQID; without data the target is just a slash plus
   * the full method name.
   */
  fun sendWithBase64Query(signal: Request2, data: ByteArray?) {
    PerfTrace.begin()
    val stream = delegate as ClientStream
    var flushTarget = "/" + stream.method.fullName
    if (data != null) {
      stream.useGet = true
      flushTarget = Strings.concat(flushTarget, "?").append(BaseEncoding.base64().encode(data)).toString()
    }

    // The transport state is started while holding its lock, and the trace ends in finally so it
    // is closed even if starting throws.
    try {
      synchronized(stream.transportState.lock) {
        TransportState.start(stream.transportState, signal, flushTarget)
      }
    } finally {
      PerfTrace.end()
    }
  }

  fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): DelegateWrapper? {
    val relativeName = classId.relativeClassName().asString()
    // Turns the relative name into a binary name: package a.b with Outer.Inner becomes
    // a.b.Outer$Inner, and a root package leaves just Outer$Inner.
    val className = relativeName.replace('.', '$')
    val fqName = if (!classId.packageFqName().isRoot()) "${classId.packageFqName()}.$className" else className
    // Returns null if the delegate class loader cannot load the name or the loaded class yields no
    // Kotlin class file; otherwise that file is wrapped in a new DelegateWrapper.
    val klass = ClassLoaders.tryLoadClass(delegate as ClassLoader, fqName)
    if (klass != null) {
      val kotlinClass = KotlinClassFiles.create(klass)
      if (kotlinClass != null) {
        return DelegateWrapper(kotlinClass)
      }
    }
    return null
  }

  override fun getChildTop(child: View): Int = (delegate as ChipsLayoutManager).getDecoratedTop(child)

  override fun createLayoutHelper(): LayoutHelper {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    val helper = LayoutHelperImpl(chipsLayoutManager, chipsLayoutManager.a, 1)
    helper.callback = ChipsCallback(chipsLayoutManager, 0)
    return helper
  }

  override fun notifyFirstFrameRendered() {
    val renderer = delegate as VideoRenderer
    // Requires a display surface; the event is posted only when the dispatcher has a handler, but
    // firstFrameReported is set either way.
    Checks.checkNotNull(renderer.displaySurface)
    val surface = renderer.displaySurface
    val dispatcher = renderer.eventDispatcher
    val handler = dispatcher.handler as Handler?
    if (handler != null) {
      val elapsedRealtime = SystemClock.elapsedRealtime()
      handler.post(EventTask(dispatcher, surface, elapsedRealtime, 2))
    }
    renderer.firstFrameReported = true
  }

  override fun getChildBottom(child: View): Int = (delegate as ChipsLayoutManager).getDecoratedBottom(child)

  override fun bindArguments(statement: Statement) {
    val sql = delegate as SqlArgs
    val length = sql.argTypes.size

    // Positions are used directly as 1-based bind indices, so entry 0 of each array is never read.
    // A type code outside 1 to 5 leaves its position unbound, and string or blob entries must be
    // non-null where their code is 3 or 4.
    for (i in 1 until length) {
      when (sql.argTypes[i]) {
        1 -> statement.bindLong(i, sql.longArgs[i])
        2 -> statement.bindDouble(sql.doubleArgs[i], i)
        3 -> statement.bindString(i, sql.stringArgs[i]!!)
        4 -> statement.bindBlob(i, sql.blobArgs[i]!!)
        5 -> statement.bindNull(i)
      }
    }
  }

  override fun onReset() = Unit

  override fun getTopPadding(): Int = (delegate as ChipsLayoutManager).getPaddingTop()

  override fun createStateHelper(): StateHelper = StateHelper(delegate as ChipsLayoutManager, 1)

  override fun createPlacer(): Placer {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    val placer = ChipsPlacer(chipsLayoutManager, chipsLayoutManager.s, chipsLayoutManager, 1)
    placer.layoutManager = chipsLayoutManager
    return placer
  }

  /**
   * Chooses HeightMeasurer(1) only when both the height mode and the height are 0, and
   * HeightMeasurer(2) otherwise.
   */
  override fun createMeasurer(): Measurer =
    if ((delegate as ChipsLayoutManager).getHeightMode() == 0 && (delegate as ChipsLayoutManager).getHeight() == 0) HeightMeasurer(1) else HeightMeasurer(2)

  override fun getViewTop(state: AnchorViewState): Int = state.b.top

  /**
   * Height minus bottom padding, so a height of 800 with 16 of bottom padding gives 784.
   */
  override fun getAvailableHeight(): Int {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    return chipsLayoutManager.getHeight() - chipsLayoutManager.getPaddingBottom()
  }

  override fun getAnchorTop(): Int {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    return chipsLayoutManager.getDecoratedTop(chipsLayoutManager.a.c)
  }

  override fun getAnchorBottom(): Int {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    return chipsLayoutManager.getDecoratedBottom(chipsLayoutManager.a.d)
  }

  override fun createLayouter(
      measurer: Measurer,
      state: LayoutSettings,
  ): LayoutPipeline {
    val chipsLayoutManager = delegate as ChipsLayoutManager
    // Layout direction 1 selects RtlStrategy and any other value LtrStrategy; the chosen strategy
    // also supplies the position factory, the row breaker and the criteria factory below.
    val layoutStrategy: LayoutStrategy = if (chipsLayoutManager.getLayoutDirection() == 1)
      RtlStrategy(24)
    else
      LtrStrategy(15)
    val manager = delegate as ChipsLayoutManager
    val positionFactory = layoutStrategy.createPositionFactory(manager)
    val weightMeta = WeightMeta(chipsLayoutManager.k, chipsLayoutManager.h, chipsLayoutManager.g, layoutStrategy.createBreaker())
    val gravityResolver = GravityResolver(1)
    val gravities = SparseArray<GravityModifier>()
    gravityResolver.gravities = gravities
    // Keys 17 and 16 share one modifier instance, while 48 and 80 each get their own; any other
    // key has no entry in this array.
    val center = GravityModifier(2)
    val top = GravityModifier(5)
    val bottom = GravityModifier(0)
    gravities.put(48, top)
    gravities.put(80, bottom)
    gravities.put(17, center)
    gravities.put(16, center)
    val criteria = layoutStrategy.criteriaFactory().withLimit(chipsLayoutManager.j)
    return LayoutPipeline(manager, positionFactory, weightMeta, measurer, state, gravityResolver, criteria)
  }

  override fun resetScroll() {
    (delegate as VideoRenderer).updateDroppedBufferCounters(0, 1)
  }

  fun resolveResult(k: RequestInfo): AdResult {
    val loader = delegate as ResultLoader
    val ortb = loader.ortb
    // While a load is running the default result comes back at once; with no ortb object a
    // DeferredTask is queued on the loader's executor and the default is returned as well, so this
    // call never waits.
    if (loader.loading.get()) {
      return loader.defaultResult
    }
    if (ortb == null) {
      loader.executor.execute(DeferredTask(this, 25))
      return loader.defaultResult
    }

    // Results.of gets true only when options.enabled equals true, and a null result also falls
    // back to the default.
    val pack = ortb.query(k)
    val options = k.params
    return Results.of(pack, true == options.enabled) ?: loader.defaultResult
  }

  /**
   * Hands the stream over once: delegate is cleared, so a second call returns null and this
   * wrapper keeps no reference to the stream.
   */
  fun takeStream(): InputStream? {
    val stream = delegate as InputStream?
    delegate = null
    return stream
  }

  override fun test(posElementInfo: Any?): Boolean = (delegate as Class<*>).isInstance(posElementInfo)

  /**
   * True only when delegate is null; a non-null delegate must be a Disposable or the cast throws.
   */
  fun isCleared(): Boolean = (delegate as Disposable?) == null

  override fun onValue(mValues: Name?, value: Any?) = Unit

  override fun onPair(mPairs: Name?, enumName: ClassId?, name: Name?) = Unit

  override fun onRecord(opcodes: Name?, paramValues: ValueSink?) = Unit

  override fun getSql(): String = (delegate as SqlArgs).sql

  /**
   * name must not be null; only a name whose string is b gets an ArgHandler, and every other name
   * gets null.
   */
  override fun getHandlerFor(name: Name?): ArgResolver? = if ("b" == name!!.asString()) ArgHandler(this, 2) else null

  override fun onCancel() {
    (delegate as androidx.fragment.app.z).a()
  }

  override fun resolveChild(classId: ClassId?, name: Name?): ChildResolver? = null

  companion object {
    @JvmField var instance: DelegateWrapper? = null
  }
}
