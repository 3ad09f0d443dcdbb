/*
 * Packs many unrelated roles into one class: a numeric type code set by the constructor says which
 * role an instance plays, and the target field holds the object it wraps or delegates to. Each
 * method casts target to the type it needs, so a method called on an instance built for another
 * role fails with a cast or null error instead of doing nothing. Some constructors create target
 * themselves (containers, a deserializer component bundle, a DataFinder), while others store what
 * the caller passes in. The companion holds shared instances and a cache-file naming helper that
 * the cache-writing methods use.
 */
package unnamed

import android.content.ClipData
import android.content.res.AssetManager
import android.view.ContentInfo
import android.widget.EditText
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.views.base.CommonBaseActivityNoBinding
import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.data.local.AppDatabase_Impl
import co.solvaza.psremote.ui.store.DirectStoreDay1Activity
import com.chartboost.sdk.view.FullscreenAdActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Most methods ignore type and depend only on what target holds. createLoader, invoke, accept and
 * toString do branch on type.
 */
class TaggedWrapper : PointerInputEventHandler, MenuCallback, LoaderFactory, AssetFetcherFactory, ContentInfoView,
    CallCallback, ValueConsumer, CastFunction, LockHandle, CountdownListener, DescriptorCopyBuilder,
    AdContainerListener, LoadStatusProvider {
    // Selects which of the roles below this instance plays; [target] holds the wrapped object.
    @JvmField
    val type: Int
    /**
     * Mutable and nullable; the (type, unused) constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only the listener is kept as target with type 28. The activity and pending load arguments
     * are not stored.
     */
    constructor(adListener: AdContainerListener, adMobWrapper: FullscreenAdActivity, pendingAdLoad: PendingAdLoad) {
        this.type = 28
        this.target = adListener
    }

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Leaves target null, so any method that casts target to a non-null type throws on such an
     * instance.
     */
    constructor(type: Int, unused: Boolean) {
        this.type = type
    }

    /**
     * Creates a fresh target for known codes, and any other code gets a CopyOnWriteArrayList. For
     * example, code 9 gives the ArrayDeque that recycle fills, and code 19 gives the NodeTreeSet
     * used by add, removeNode and toString.
     */
    constructor(type: Int) {
        this.type = type
        when(type){
            8 -> {
                target = SizedCache(24)
            }
            9 -> {
                target = ArrayDeque<Any?>(0)
            }
            14 -> {
                target = Collections.newSetFromMap(WeakHashMap())
            }
            16 -> {
                target = TaggedValue(29)
            }
            19 -> {
                target = NodeTreeSet(NodeComparators.BY_DEPTH)
            }

            else -> {
                target = CopyOnWriteArrayList<Any?>()
            }
        }
    }

    /**
     * Type 20: bundles the given components, together with fixed defaults and empty lists, into
     * one DeserializerComponents stored as target. The supplied TypeAttributeTranslators object
     * contributes only its translators list; a new instance with an empty list fills the other
     * slot.
     */
    constructor(
        storageManager: StorageManager,
        moduleDescriptor: ModuleDescriptor,
        classDataFinder: DataFinder,
        annotationAndConstantLoader: AnnotationLoader,
        packageFragmentProvider: PackageFragmentProvider,
        notFoundClasses: FactoryRegistry,
        kotlinTypeChecker: TypeChecker,
        typeAttributeTranslators: TypeAttributeTranslators
    ) {
        this.type = 20
        // When the module's built-ins are not PlatformBuiltIns, both the parts provider and the
        // declaration filter fall back to fixed defaults. Otherwise the same getSettings result
        // fills both slots.
        val platformBuiltIns = moduleDescriptor.builtIns as? PlatformBuiltIns
        val classPartsProvider: ClassPartsProvider =
            platformBuiltIns?.getSettings() ?: EmptyClassPartsProvider.INSTANCE
        val declarationFilter: DeclarationFilter =
            platformBuiltIns?.getSettings() ?: TaggedValue.DEFAULT_FILTER
        this.target = DeserializerComponents(
            storageManager,
            moduleDescriptor,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            ErrorReporter.DEFAULT,
            TypeDeserializer.FLEXIBLE,
            emptyList(),
            notFoundClasses,
            classPartsProvider,
            declarationFilter,
            ExtensionRegistries.EMPTY,
            kotlinTypeChecker,
            TypeAttributeTranslators(storageManager, emptyList()),
            typeAttributeTranslators.translators,
            262144
        )
    }

    /**
     * Type 25 wraps the EditText in a new DataFinder instead of storing the view itself.
     */
    constructor(editText: EditText) {
        this.type = 25
        this.target = DataFinder(editText)
    }

    /**
     * Type 18: lock and unlock delegate to this lock.
     */
    constructor(lock: ReentrantLock) {
        this.type = 18
        this.target = lock
    }

    /**
     * Type 15: getSource, getFlags, getClip, getWrapped and toString read this ContentInfo.
     */
    constructor(contentInfo: ContentInfo){
        this.type = 15
        this.target = contentInfo
    }

    companion object {
        /**
         * Type 2 with a null target. Only methods that tolerate a null target, such as onAdShown
         * or apply with a null argument, are usable on it.
         */
        @JvmField
        val DEFAULT_INSTANCE: TaggedWrapper =
            TaggedWrapper(2, false)

        /**
         * Stores the nine floats as target under type 1, using the (target, type) constructor.
         * Among the methods shown, only toString reacts to type 1, returning "Bradford".
         */
        @JvmField
        val BRADFORD_INSTANCE: TaggedWrapper = TaggedWrapper(
            floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f , -0.0685f,
                -0.1614f, 0.0367f, 1.0296f
            ), 1)

        /**
         * Removes every run of non-word characters from the key, then appends the extension, with
         * ".temp" in front of it when isTemp is true. For example, key "ab-c d" becomes
         * "lottie_cache_abcd" followed by the extension.
         */
        @JvmStatic
        fun cacheFileName(cacheKey: String, type: FileExtension, isTemp: Boolean): String {
            val extension = type.extension
            return "lottie_cache_${cacheKey.replace("\\W+".toRegex(), "")}${if (isTemp) ".temp$extension" else extension}"
        }
    }

    /**
     * A null target is logged as an error instead of throwing. A non-null target that is not an
     * AdContainerListener still fails the cast.
     */
    override fun onAdShown() {
        val adContainerListener = target as AdContainerListener?
        adContainerListener?.onAdShown()
            ?: AdLogger.logError("AdContainerListener null when onAdShown()", null)
    }

    /**
     * raise is called for an unattached node before the add is attempted. Target must be the
     * NodeTreeSet created for code 19.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            IllegalStates.raise("DepthSortedSet.add called on an unattached node")
        }
        ((target) as NodeTreeSet).add(node)
    }

    /**
     * If the font loader already reports load state 1, returns a fixed true state. Otherwise it
     * creates a state starting at false and registers a FontLoadCallback holding that state and
     * this wrapper, so the callback can update the state later.
     */
    fun rememberAnimationState(): ObservableState {
        val c = FontLoader.get()
        return if (c.getLoadState() == 1) FixedState(
            true
        ) else {
            val state = androidx.compose.runtime.d.h(
                false
            )
            c.registerCallback(
                FontLoadCallback(
                    state, this
                )
            )
            state
        }
    }

    /**
     * The store's size is one Long holding float bits: width in the high 32 bits and height in the
     * low 32 bits. Width shrinks by left+right and height by top+bottom. For example, 100x50 with
     * left 10, right 5, top 0, bottom 20 gives 85x30. The transform is then shifted by (left,
     * top).
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val store = target as ContextStore
        val newBounds = store.getTransform()
        val width = java.lang.Float.intBitsToFloat((store.getSize() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((store.getSize() and 0xFFFFFFFFL).toInt()) - (bottom + top)
        val intValue = java.lang.Float.floatToRawIntBits(width).toLong()
        // Masking the height bits to 32 bits stops sign extension of a negative height's bits from
        // overwriting the width half.
        val newBounds2 = (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL) or (intValue shl 32)
        // The check runs before setSize, so raise is reached when either new dimension is
        // negative.
        if (!(java.lang.Float.intBitsToFloat((newBounds2 shr 32).toInt()) >= 0.0f &&
                    java.lang.Float.intBitsToFloat((newBounds2 and 0xFFFFFFFFL).toInt()) >= 0.0f)) {
            IllegalArguments.raise("Width and height must be greater than or equal to zero")
        }
        store.setSize(newBounds2)
        newBounds.translate(left, top)
    }

    /**
     * Target must be a RecyclerView adapter. The range is passed on unchanged.
     */
    fun notifyItemsInserted(startIndex: Int, insertCount: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeInserted(startIndex, insertCount)
    }

    fun notifyItemsRemoved(startIndex: Int, removeCount: Int) {
        (target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(startIndex, removeCount)
    }

    /**
     * A plain file with the cache directory's name is deleted so the directory can be created. The
     * mkdirs result is ignored, so the returned File may not exist if creation fails.
     */
    fun getNetworkCacheDir(): File {
        val networkCache = File(
            (target as NetworkCacheProvider).context.cacheDir,
            "lottie_network_cache"
        )
        if (networkCache.isFile) {
            networkCache.delete()
        }
        networkCache.exists() || networkCache.mkdirs()
        return networkCache
    }

    /**
     * Synchronized on this wrapper so concurrent recycles do not interleave on the deque. Both
     * fields are cleared first so a pooled entry keeps no references to old objects.
     */
    @Synchronized
    fun recycle(interceptedTouch: PoolEntry) {
        interceptedTouch.first = null
        interceptedTouch.second = null
        ((target) as ArrayDeque<PoolEntry>).offer(interceptedTouch)
    }

    /**
     * Returns the set's own result: false when the node was not in it.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            IllegalStates.raise("DepthSortedSet.remove called on an unattached node")
        }
        return ((target) as NodeTreeSet).remove(node)
    }

    /**
     * Type 6 builds an AssetLoader from the AssetManager target and passes this wrapper as its
     * fetcher factory, since the class implements createFetcher. Every other type requires a
     * TaggedValue target.
     */
    override fun createLoader(scope: FactoryRegistry): ResourceLoader {
        return when(type){
            6 -> AssetLoader(0, target as AssetManager?, this)
            else ->{
                ValueLoader(
                    target as TaggedValue,
                    1
                )
            }
        }
    }

    /**
     * center packs x in the high 32 bits and y in the low 32 bits; 32 and -1 is just 32. The scale
     * is placed between a translation to that point and its inverse, for example center (10, 20)
     * with factors (2, 2).
     */
    fun applyOffset(offsetX: Float, offsetY: Float, center: Long) {
        val pivot = (target as ContextStore).getTransform()
        pivot.translate(
            java.lang.Float.intBitsToFloat((center shr (32 and -1)).toInt()),
            java.lang.Float.intBitsToFloat((center and 0xFFFFFFFF).toInt())
        )
        pivot.scale(offsetX, offsetY)
        pivot.translate(
            -java.lang.Float.intBitsToFloat((center shr (32 and -1)).toInt()),
            -java.lang.Float.intBitsToFloat((center and 0xFFFFFFFF).toInt())
        )
    }

    /**
     * A null or non-image MIME type returns capabilities (0,0,0,0). Image types get 4 or 1 in the
     * first slot depending on format and SDK level. For example, "image/heic" on SDK 25 gives
     * (1,0,0,0) and on SDK 26 gives (4,0,0,0). Unlisted image types always get 1.
     */
    fun getImageSupport(f: androidx.media3.common.b): Int {
        val containerMimeType = f.m
        return if (containerMimeType != null && MimeTypeUtil.isImage(containerMimeType)) {
            val sdkInt = DeviceInfo.SDK_INT
            val capabilities = when (containerMimeType) {
                "image/avif" -> if (sdkInt >= 34) Capabilities.create(
                    4,
                    0,
                    0,
                    0
                ) else Capabilities.create(1, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) Capabilities.create(
                    4,
                    0,
                    0,
                    0
                ) else Capabilities.create(1, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> Capabilities.create(
                    4,
                    0,
                    0,
                    0
                )
                else -> Capabilities.create(1, 0, 0, 0)
            }
            capabilities
        } else {
            Capabilities.create(0, 0, 0, 0)
        }
    }


    /**
     * Like the other DescriptorCopyBuilder setters here, this ignores its arguments and returns
     * this, so chained calls leave the result of build unchanged.
     */
    override fun setValueParameters(parameters: List<*>): DescriptorCopyBuilder {
        return this
    }

    fun translateCanvas(f: Float, f2: Float) {
        (target as ContextStore).getTransform().translate(f, f2)
    }

    override fun setSignatureChange(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Returns target as it was supplied, with no copy and none of the values passed to the setters
     * applied.
     */
    override fun build(): CopiedDescriptor {
        return target as DescriptorImpl
    }

    /**
     * Writes the stream into the temp-named cache file for this key and returns that file. Nothing
     * here renames it to the final name.
     */
    @Throws(IOException::class)
    fun writeStreamToCache(cacheKey: String, inputStream: InputStream, type: FileExtension): File {
        val file = File(
            getNetworkCacheDir(),
            cacheFileName(
                cacheKey,
                type,
                true
            )
        )
        // use closes both streams even when read or write throws, so the caller's input stream is
        // always closed by this method.
        inputStream.use { source ->
            FileOutputStream(file).use { dest ->
                val buffer =
                    ByteArray(1024)
                // Copies in 1 KB chunks until read returns -1. Only the bytes actually read are
                // written, so a short final chunk is not padded.
                while (true) {
                    val read = source.read(buffer)
                    if (read == -1) {
                        break
                    }
                    dest.write(buffer, 0, read)
                }
                dest.flush()
                Unit
            }
            Unit
        }
        return file
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): DescriptorCopyBuilder {
        return this
    }

    override fun setVisibility(visibility: Visibility): DescriptorCopyBuilder {
        return this
    }

    override fun setDropOriginalInContainingParts(): DescriptorCopyBuilder {
        return this
    }

    override fun setModality(modality: Modality): DescriptorCopyBuilder {
        return this
    }

    /**
     * getSource, getFlags, getClip and getWrapped all require the ContentInfo target of type 15.
     */
    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Completes the future with the result. onFailure below completes the same future
     * exceptionally instead.
     */
    override fun onResponse(context: RequestCall, result: CallResult) {
        (target as ResponseFuture).complete(result)
    }

    override fun setPreserveSourceElement(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Type 3 runs a tap gesture block built from the GestureSource target. Every other type treats
     * target as a DragTarget and runs a drag block. In the drag branch, one PendingValue is shared
     * by the start, drag and cancel callbacks so they see the same pending state.
     */
    override suspend fun PointerScope.invoke() {
        when(type){
            3 -> {
                val coroutine = (target as GestureSource)
                val pressBlock = PressBlock(coroutine, null)
                val d = OwnerCallback(coroutine, 12)
                val pointerHolder = PointerScopeHolder(this)
                val gestureBlock = TapGestureBlock(this, pressBlock, d, pointerHolder, null)
                CoroutineScopes.runScoped(gestureBlock)
            }

            else ->{
                val pendingCapitalValue = PendingValue()
                val flowCombine = target as DragTarget
                val initialValue = StopCallback(flowCombine, 0)
                val cancelCallback = CancelCallback(5, pendingCapitalValue, flowCombine)
                val dragBlock = DragGestureBlock(flowCombine, this, StartCallback(1, flowCombine, pendingCapitalValue), DragCallback(pendingCapitalValue,
                    5, this, flowCombine
                ), initialValue, StopCallback(flowCombine, 1), cancelCallback, null)
                CoroutineScopes.runScoped(dragBlock)
            }
        }
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Forwards to the window callback with feature id 108 when one is set. It returns true even
     * when there is no callback.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        (target as WindowDelegate).window.callback
            ?.onMenuOpened(108, menu)
        return true
    }

    override fun setKind(kind: MemberKind): DescriptorCopyBuilder {
        return this
    }

    /**
     * Each lock must be matched by an unlock on the same thread. ReentrantLock throws
     * IllegalMonitorStateException when a thread that does not hold it calls unlock.
     */
    override fun lock() {
        val l = target as ReentrantLock
        l.lock()
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun setSubstitution(range: TypeSubstitution?): DescriptorCopyBuilder {
        return this
    }

    override fun setOwner(owner: DeclarationOwner): DescriptorCopyBuilder {
        return this
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (target as WindowDelegate).closeMenu(menu)
    }

    /**
     * Shows the fixed time string on the activity before finishing it, so the final display does
     * not depend on the last onTick value.
     */
    override fun onFinish() {
        val paymentActivity = target as DirectStoreDay1Activity
        DirectStoreDay1Activity.showTime(paymentActivity, "0000")
        paymentActivity.finish()
    }

    override fun setName(name: DeclarationName): DescriptorCopyBuilder {
        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): DescriptorCopyBuilder {
        return this
    }

    override fun putUserData(): DescriptorCopyBuilder {
        return this
    }

    override fun onFailure(context: RequestCall?, result: Throwable) {
        (target as ResponseFuture).completeExceptionally(result)
    }

    override fun setTypeParameters(parameters: List<*>): DescriptorCopyBuilder {
        return this
    }

    /**
     * Type 15 wraps the ContentInfo's own text in "ContentInfoCompat{...}". Types other than 1, 15
     * and 19 fall back to the default object string.
     */
    override fun toString(): String {
        return when (type) {
            1 -> {
                "Bradford"
            }
            15 -> {
                "ContentInfoCompat{" + (target as ContentInfo) + "}"
            }

            19 -> {
                (target as NodeTreeSet).toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun setReturnType(type: TypeRef): DescriptorCopyBuilder {
        return this
    }

    override fun unlock() {
        val l = target as ReentrantLock
        l.unlock()
    }

    /**
     * Ignores type and target. Each call returns a new AssetFetcher with code 1 for the given
     * manager and file name.
     */
    override fun createFetcher(context: AssetManager?, fileName: String): ResourceFetcher {
        return AssetFetcher(context, fileName,
            1
        )
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Passes each tick's time string straight to the activity. Target must be the
     * DirectStoreDay1Activity.
     */
    override fun onTick(timeString: String) {
        val paymentActivity = target as DirectStoreDay1Activity
        DirectStoreDay1Activity.showTime(paymentActivity, timeString)
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Type 12 handles a permission request, and every other type treats the argument as a
     * discovery host list for a DiscoveryViewModel target.
     */
    override fun accept(t: Any) {
        when (type) {
            12 -> {
                t as PermissionRequest
                val permissions = t.permissionList
                val callback = t.callback
                val activity = target as CommonBaseActivityNoBinding
                // If every permission is already granted, the callback runs at once with true and
                // no request is made.
                if (!PermissionChecks.hasAll(
                        activity,
                        permissions
                    )
                ) {
                    // The post-increment gives each request its own code: a counter at 7 sends
                    // code 7 and leaves 8. The callback is stored under that code so the result
                    // handler can find it later.
                    val requestCode = activity.nextRequestCode++
                    ActivityPermissions.request(
                        activity,
                        permissions.toTypedArray(),
                        requestCode
                    )
                    activity.permissionCallbacks.put(requestCode, callback)
                } else {
                    callback(true)
                }
            }

            else -> {
                // New hosts are checked against the list from the previous call, because the list
                // is replaced only after the loop.
                val discoveryHosts = t as List<DiscoveryHost>
                val viewModel = target as DiscoveryViewModel

                for (discoveryHost in discoveryHosts) {
                    val hostname = discoveryHost.hostName

                    // A host counts as known only when its id matches one already listed
                    val existingHost = viewModel._discoveredHostList.firstOrNull {
                        // Hosts with a null id never match, so a named host without an id is
                        // reported as new on every call.
                        it.hostId != null && it.hostId == discoveryHost.hostId
                    }

                    // Only unmatched hosts with a non-empty name post an event. Hosts without a
                    // name are still stored in the list below.
                    if (existingHost == null && hostname != null && hostname.isNotEmpty()) {
                        val macAddress = HostUtils.macAddressOf(discoveryHost)
                        var isRPContext = false
                        if (macAddress != null) {
                            val repository = viewModel.repository
                            val dao = (repository.database as AppDatabase).deviceDao()
                            val query = FindDeviceQuery(dao, macAddress, 0)
                            val entity = DbUtil.runQuery(
                                dao.database as AppDatabase_Impl, true, false, query
                            ) as DeviceEntity?
                            val lookup: LookupResult =
                                if (entity != null) Found(entity) else NotFound(MissingEntry.INSTANCE)
                            // isRPContext is true only when a MAC address could be read and a
                            // device entity with it exists in the database.
                            isRPContext = lookup is Found
                        }
                        // This local type shadows the wrapper's type field inside the loop.
                        val type = if (discoveryHost.isPS5) ConsoleType.PS5 else ConsoleType.PS4
                        val result = HostDiscoveredEvent(type, hostname, isRPContext)
                        Events.post(result)
                    }
                }

                // Clearing and refilling replaces the stored list with exactly this call's hosts.
                viewModel._discoveredHostList.clear()
                viewModel._discoveredHostList.addAll(discoveryHosts)
            }
        }
    }

    /**
     * Class.cast returns a null argument as null and throws ClassCastException when a non-null
     * argument is not an instance of the target class.
     */
    override fun apply(t: Any?): Any? {
        val castClass = target as Class<*>
        return castClass.cast(t)
    }
}
