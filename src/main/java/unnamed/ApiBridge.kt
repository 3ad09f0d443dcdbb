/*
 * Implements many small callback interfaces in one class, with the `kind` field selecting
 * behaviour in `arrange` and `toString`. The instance members open and close
 * `ParcelFileDescriptor`s, pick a platform default typeface, act as a file cache that stores
 * nothing, write GIF data to disk, shift layout rectangles and test whether a layout can fill. The
 * companion holds static helpers: method signature strings, lock-free removal from a shared
 * ordered map, enum lookup by code, reflective billing client setup and a backoff configuration.
 * `removeEntry` and `param` read and write shared static state.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.ParcelFileDescriptor
import android.util.Log
import com.google.protobuf.MessageLite
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.TimeUnit

open class ApiBridge(@JvmField val kind: Int) : FileDataOpener, TypefaceFactory, FileCache, MessageConsumer, FileEncoder,
        TypeProvider, CompletionListener, MeasureSpec, StatusListener, ChainFunction, NamedEntry, ItemArranger, FillChecker,
        ConfigOption {
    /**
     * The no-argument constructor always uses kind 22, so `arrange` takes its default branch and
     * `toString` falls back to the default.
     */
    constructor() : this(22) {
        val playBillingAnalytics = CombineFunction2(22)
        val googleBillingAnalytics = MergeFunction(22)
        val googleAnalytics = RtlLayoutStrategy(22)
        val amplitudeAnalytics = CombineFunction(22)
        val events = SelectorFunction(2)
        val properties = SelectorFunction(3)
        val state = SelectorFunction(0)
        val config = SelectorFunction(Defaults.names)
        val emailAnalytics = ChunkPolicy(22)
        val playLogging = LtrLayoutStrategy(22)
        FunctionChain(arrayOf<ChainFunction>(playBillingAnalytics, googleBillingAnalytics,
                googleAnalytics, amplitudeAnalytics, events, properties, state, config, emailAnalytics, playLogging), 1)
    }

    companion object {
        @JvmStatic
        fun createMethodSignature(internalName: String, name: String, parameters: String, returnType: String): MethodNameSignature {
            SignatureCatalog.entries
            val identifier = IdentifierName.identifier(name)
            // Forms a JVM-style descriptor and qualifies it with the owner's internal name, e.g.
            // owner "a/B", name "foo", parameters "I", return "V" gives "foo(I)V" and then
            // "a/B.foo(I)V".
            val jvmDescriptor = "$name($parameters)$returnType"
            return MethodNameSignature(identifier, "$internalName.$jvmDescriptor")
        }

        /**
         * Removes [key] from the shared ordered entries and relinks its neighbours.
         */
        @JvmStatic
        fun removeEntry(key: CombineFunction2?) {
            var holder: AtomicState
            var current: PersistentEntries
            var updated: LinkedEntries
            // Optimistic retry loop: it reads the current snapshot, builds a new one without
            // `key`, and publishes it only if no other thread replaced the snapshot meanwhile,
            // otherwise it starts again from the fresh value.
            do {
                holder = StateHolder.orderedState
                current = holder.getValue() as PersistentEntries
                updated = current as LinkedEntries
                var map = updated.map
                val links = map.get(key) as EntryLinks?
                if (links != null) {
                    // A null key is hashed as 0 so it can still be found in the trie.
                    val hash = key?.hashCode() ?: 0
                    val root = map.root
                    val newRoot = root.remove(hash, key, 0)
                    // The map is rebuilt only when the trie actually changed; an empty trie
                    // becomes the shared empty map, otherwise the size drops by one.
                    if (root !== newRoot) {
                        map = if (newRoot == null) HashTrieMap.empty else HashTrieMap(newRoot, map.size - 1)
                    }
                    val marker = ChainEnd.marker
                    var previous = links.previous
                    val next = links.next
                    // Each neighbour that exists is relinked to skip the removed key; `marker`
                    // means there is no neighbour on that side.
                    if (previous !== marker) {
                        val previousLinks = map.get(previous)!! as EntryLinks
                        map = map.put(previous, EntryLinks(previousLinks.previous, next))
                    }
                    if (next !== marker) {
                        val nextLinks = map.get(next)!! as EntryLinks
                        map = map.put(next, EntryLinks(previous, nextLinks.next))
                    }
                    // Removing the head makes its successor the new first key; removing the tail
                    // makes its predecessor the new last key, otherwise the old first and last
                    // keys are kept.
                    val first = if (previous !== marker) updated.firstKey else next
                    if (next !== marker) {
                        previous = updated.lastKey
                    }
                    updated = LinkedEntries(first, previous, map)
                }
            } while (current !== updated && !holder.compareAndSet(current, updated))
        }

        @JvmStatic
        fun fromCode(code: Int): FreeOption {
            // Returns the first constant whose code matches, and `NONE` for any unknown code.
            return FreeOption.values().firstOrNull { it.code == code } ?: FreeOption.NONE
        }

        /**
         * Builds a billing client through reflection when the billing library is present.
         */
        @JvmStatic
        fun param(context: Context) {
            val initialized = BillingReflectionCache.initialized
            val cache: BillingReflectionCache?
            if (initialized.get()) {
                cache = BillingReflectionCache.cached
            } else {
                val skuDetailsParamsClass = ReflectionHelper.findClass(
                        "com.android.billingclient.api.SkuDetailsParams")
                val builderClass = ReflectionHelper.findClass(
                        "com.android.billingclient.api.SkuDetailsParams\$Builder")
                if (skuDetailsParamsClass != null && builderClass != null) {
                    val newBuilderMethod = ReflectionHelper.findMethod(skuDetailsParamsClass, "newBuilder")
                    val setTypeMethod = ReflectionHelper.findMethod(builderClass, "setType", String::class.java)
                    val setSkusListMethod = ReflectionHelper.findMethod(builderClass, "setSkusList", List::class.java)
                    val buildMethod = ReflectionHelper.findMethod(builderClass, "build")
                    if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                        BillingReflectionCache.cached = BillingReflectionCache(skuDetailsParamsClass, builderClass,
                                newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod)
                    }
                }
                initialized.set(true)
                cache = BillingReflectionCache.cached
            }
            if (cache == null) {
                return
            }
            val billingClientClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.BillingClient")
            val purchaseClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.Purchase")
            val purchasesResultClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.Purchase\$PurchasesResult")
            val skuDetailsClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.SkuDetails")
            val purchaseHistoryRecordClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.PurchaseHistoryRecord")
            val skuDetailsResponseListenerClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.SkuDetailsResponseListener")
            val purchaseHistoryResponseListenerClass = ReflectionHelper.findClass(
                    "com.android.billingclient.api.PurchaseHistoryResponseListener")

            // Every class must resolve, otherwise the method returns without creating a client.
            if (billingClientClass != null && purchasesResultClass != null &&
                    purchaseClass != null && skuDetailsClass != null &&
                    skuDetailsResponseListenerClass != null && purchaseHistoryRecordClass != null &&
                    purchaseHistoryResponseListenerClass != null) {

                val queryPurchasesMethod = ReflectionHelper.findMethod(
                        billingClientClass, "queryPurchases", String::class.java)
                val getPurchasesListMethod = ReflectionHelper.findMethod(
                        purchasesResultClass, "getPurchasesList")
                val purchaseGetOriginalJsonMethod = ReflectionHelper.findMethod(
                        purchaseClass, "getOriginalJson")
                val skuDetailsGetOriginalJsonMethod = ReflectionHelper.findMethod(
                        skuDetailsClass, "getOriginalJson")
                val purchaseHistoryRecordGetOriginalJsonMethod = ReflectionHelper.findMethod(
                        purchaseHistoryRecordClass, "getOriginalJson")
                val querySkuDetailsAsyncMethod = ReflectionHelper.findMethod(
                        billingClientClass, "querySkuDetailsAsync", cache.skuDetailsParamsClass,
                        skuDetailsResponseListenerClass)
                val queryPurchaseHistoryAsyncMethod = ReflectionHelper.findMethod(
                        billingClientClass, "queryPurchaseHistoryAsync", String::class.java,
                        purchaseHistoryResponseListenerClass)

                if (queryPurchasesMethod != null && getPurchasesListMethod != null &&
                        purchaseGetOriginalJsonMethod != null && skuDetailsGetOriginalJsonMethod != null &&
                        purchaseHistoryRecordGetOriginalJsonMethod != null && querySkuDetailsAsyncMethod != null &&
                        queryPurchaseHistoryAsyncMethod != null) {

                    val builderClass = ReflectionHelper.findClass(
                            "com.android.billingclient.api.BillingClient\$Builder")
                    val purchasesUpdatedListenerClass = ReflectionHelper.findClass(
                            "com.android.billingclient.api.PurchasesUpdatedListener")
                    // Runs newBuilder(context), setListener(proxy), enablePendingPurchases() and
                    // build() in that order, each call on the object the previous call returned; a
                    // missing method or any null result makes the whole client null.
                    val billingClient = if (builderClass != null && purchasesUpdatedListenerClass != null) {
                        val newBuilderMethod = ReflectionHelper.findMethod(
                                billingClientClass, "newBuilder", Context::class.java)
                        val enablePendingPurchasesMethod = ReflectionHelper.findMethod(
                                builderClass, "enablePendingPurchases")
                        val setListenerMethod = ReflectionHelper.findMethod(
                                builderClass, "setListener", purchasesUpdatedListenerClass)
                        val buildMethod = ReflectionHelper.findMethod(builderClass, "build")
                        if (newBuilderMethod == null || enablePendingPurchasesMethod == null ||
                                setListenerMethod == null || buildMethod == null)
                            null
                        else ReflectionHelper.invokeMethod(billingClientClass, null,
                                newBuilderMethod, context)?.let { builder ->
                            ReflectionHelper.invokeMethod(builderClass, builder, setListenerMethod,
                                    Proxy.newProxyInstance(
                                            purchasesUpdatedListenerClass.classLoader, arrayOf(purchasesUpdatedListenerClass),
                                            BillingInvocationHandler(1)))
                        }?.let { builder ->
                            ReflectionHelper.invokeMethod(builderClass, builder, enablePendingPurchasesMethod)
                        }?.let { builder ->
                            ReflectionHelper.invokeMethod(builderClass, builder, buildMethod)
                        }
                    } else null

                    // Without a client nothing is published and no connection is started.
                    if (billingClient == null) {
                        return
                    }

                    // The holder is published before the connection starts, so it exists even when
                    // the state listener class or `startConnection` is missing and no connection
                    // is ever opened.
                    BillingClientHolder.instance = BillingClientHolder(context,
                            billingClient, billingClientClass, purchasesResultClass, purchaseClass,
                            skuDetailsClass, purchaseHistoryRecordClass,
                            skuDetailsResponseListenerClass, purchaseHistoryResponseListenerClass,
                            queryPurchasesMethod, getPurchasesListMethod, purchaseGetOriginalJsonMethod,
                            skuDetailsGetOriginalJsonMethod, purchaseHistoryRecordGetOriginalJsonMethod,
                            querySkuDetailsAsyncMethod, queryPurchaseHistoryAsyncMethod, cache)

                    val billingClientStateListenerClass = ReflectionHelper.findClass(
                            "com.android.billingclient.api.BillingClientStateListener")
                    if (billingClientStateListenerClass != null) {
                        val startConnectionMethod = ReflectionHelper.findMethod(
                                billingClientClass, "startConnection", billingClientStateListenerClass)
                        if (startConnectionMethod != null) {
                            // Starts the connection with a proxy handler built with 0, while the
                            // purchases listener proxy uses 1.
                            ReflectionHelper.invokeMethod(billingClientClass,
                                    billingClient, startConnectionMethod,
                                    Proxy.newProxyInstance(billingClientStateListenerClass.classLoader,
                                            arrayOf(billingClientStateListenerClass), BillingInvocationHandler(0)))
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun processBackoff(): BackoffConfig {
            // The backoff durations are stored in nanoseconds: 1 second is 1,000,000,000 ns and 2
            // minutes is 120,000,000,000 ns.
            return BackoffConfig().apply {
                random = Random();
                initialBackoff = TimeUnit.SECONDS.toNanos(1);
                maxBackoff = TimeUnit.MINUTES.toNanos(2);
                multiplier = 1.6;
                jitter = 0.2;
            }
        }
    }

    override fun dataClass(): Class<*> = ParcelFileDescriptor::class.java

    /**
     * The cast fails with `ClassCastException` for anything other than a `ParcelFileDescriptor`.
     */
    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    override fun createDefault(fontWeight: TextWeight, fontStyle: Int): Typeface {
        return when {
            // Only upright style 0 combined with exactly the normal weight returns the shared
            // default typeface.
            FontSlant.isSame(fontStyle, 0) && fontWeight == TextWeight.normal -> Typeface.DEFAULT
            else -> {
                // Any weight at or above `boldThreshold` counts as bold, so a weight at the
                // threshold with style 1 gives `BOLD_ITALIC`.
                val bold = fontWeight.compareTo(TextWeight.boldThreshold) >= 0
                val italic = FontSlant.isSame(fontStyle, 1)
                val style = when {
                    italic && bold -> Typeface.BOLD_ITALIC
                    bold -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }

                Typeface.defaultFromStyle(style)
            }
        }
    }

    /**
     * Lookups always miss, and together with the empty `put` this cache never stores anything.
     */
    override fun get(key: CacheKey?): File? = null

    override fun accept(message: MessageLite?) {}

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable = (data as ResourceHolder).get() as GifDrawableResource

        return try {
            // The read-only view shares the decoder's bytes but has its own position, so writing
            // it out leaves the decoder's buffer position untouched.
            ByteBufferFiles.writeToFile((drawable.state.frameSource as GifFrameSource).decoder.data.asReadOnlyBuffer(), file)

            true
        } catch (e: IOException) {
            // On failure the error is only logged when WARN logging is enabled for the tag, and
            // false reports that nothing was written.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            false
        }
    }

    override fun put(key: CacheKey?, writer: CacheWriter?) {}

    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any = ParcelFileDescriptor.open(file, 268435456)

    override fun getType(): KotlinTypeKey {
        throw IllegalStateException("This method should not be called")
    }

    override fun onStatus(event: StatusEvent?) {}

    override fun encodeStrategy(options: EncodeOptions): Int = 1

    override fun name(): String = "domain"

    /**
     * Integer steps shift each rectangle by a growing offset, so gaps accumulate across the list
     * in iteration order.
     */
    override fun arrange(state: LayoutState, items: LinkedList<*>) {
        when (kind) {
            14 -> {
                // A single column would divide by zero, so nothing is moved in that case.
                if (state.columnCount != 1) {
                    // Example: available space 90 with 4 columns gives step 30, and the items that
                    // do not start at the edge move right by 30, 60 and 90 in turn.
                    val step = LayoutMetrics.availableSpace(state) / (state.columnCount - 1)
                    var shift = 0
                    for (item in items) {
                        val rect = (item as LayoutItem).rect
                        val left = rect.left
                        val edges = state.edges
                        // Items that start exactly at the start edge are not shifted and do not
                        // add to the running shift.
                        if (left == edges.start()) {
                            val delta = rect.left - edges.start()
                            rect.left = edges.start()
                            rect.right -= delta
                            continue
                        }
                        shift += step
                        rect.left += shift
                        rect.right += shift
                    }
                }
            }
            else -> {
                // Example: available space 100 with 3 columns gives step 25, so three items move
                // left by 25, 50 and 75.
                val step = LayoutMetrics.availableSpace(state) / (state.columnCount + 1)
                var shift = 0
                for (item in items) {
                    val rect = (item as LayoutItem).rect
                    shift += step
                    rect.right -= shift
                    rect.left -= shift
                }
            }
        }
    }

    override fun onCompleted() {}

    /**
     * Throws `NameNotFoundException` when no package with that name is installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
            manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    override fun toString(): String {
        return when (kind) {
            15 -> "service config is unused"

            else -> super.toString()
        }
    }

    /**
     * Example: origin 10 and cursor 30 give distance 20, so the result is true only when
     * edges.start() is above 20 and edges.end() is above 30.
     */
    override fun canFill(state: LayoutState): Boolean {
        val distance = state.cursor - state.origin
        val edges = state.edges
        return distance < edges.start() && state.cursor < edges.end()
    }
}
