/*
 * Bundles many unrelated behaviours into one class that keeps a kind number and two untyped slots,
 * first and second, filled by whichever constructor is used. Each method casts those slots to the
 * types it needs, so a method works only on an instance built with matching slot contents. For
 * example, kind 18 holds a concurrent string-to-int cache, the ViewPager constructor holds a
 * reusable Rect for merging insets, and the WorkDatabase constructor backs a tag query. equals,
 * hashCode and toString treat both slots as strings only for kind 11 and fall back to Object
 * behaviour for every other kind.
 */
package unnamed

import android.database.Cursor
import android.graphics.Rect
import android.media.MediaCodec
import android.os.HandlerThread
import android.os.Trace
import android.util.SparseArray
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Implements many interfaces at once, and none of the overrides check kind, so calling one on an
 * instance whose slots hold other types fails with ClassCastException.
 */
class CallHolder : fr0, u60, km, ls0, nM, Callback, gm0, JC0 {
    // Selects which of the behaviours below this instance takes part in.
    @JvmField
    val kind: Int

    /**
     * First untyped slot; what it holds depends on the constructor used, such as a
     * WorkDatabase_Impl, a Rect, a ConcurrentHashMap or a HashMap.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, paired with first by the same constructor.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves both slots null; the Char only tells this overload apart from the (Int, Byte) one.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * The Boolean only tells this overload apart; unlike the three-argument constructor, first
     * comes before kind here.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 0: keeps the database for tagsForWorkSpec and a KG built from it in second; the zf1
     * result is not kept.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.first = database
        this.second = KG(database, 6)
        zf1(database, 20)
    }

    constructor(transition: k8) {
        this.kind = 1
        this.first = transition
        // Stores "Exit" when the k8's a.c() returns true and "Enter" otherwise; applyTransition
        // reads this string back.
        this.second = if (transition.a.c() as Boolean) "Exit" else "Enter"
    }

    constructor(
        returnType: rh0?,
        valueParameters: List<*>?,
        typeParameters: ArrayList<*>?,
        signatureErrors: List<*>?
    ) {
        this.kind = 16
        // throwNullArgument always throws, so the NullPointerException after it is never reached;
        // returnType and typeParameters are not stored, only the value parameters and the
        // signature errors.
        if (returnType == null) {
            throwNullArgument(0)
            throw NullPointerException()
        }
        if (valueParameters == null) {
            throwNullArgument(1)
            throw NullPointerException()
        }
        if (signatureErrors == null) {
            throwNullArgument(3)
            throw NullPointerException()
        }
        this.first = valueParameters
        this.second = signatureErrors
    }

    constructor(size: Int) {
        this.kind = 2
        // k later takes the callback HandlerThread from first, and takes the Sc buffer thread from
        // second.
        val firstHolder = Pc(size, 1)
        val secondHolder = Pc(size, 3)
        this.first = firstHolder
        this.second = secondHolder
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // The Byte only selects this overload; any kind other than 6, 15 and 18 gets the HashMap
        // and ArrayList that put uses.
        when (kind) {
            6 -> {
                this.first = hz0(19)
                this.second = hz0(19)
            }
            15 -> {
                this.first = To0(1000L)
                this.second = GS0.Q(10, tE(26))
            }
            18 -> {
                this.first = ConcurrentHashMap<String, Int>()
                this.second = AtomicInteger(0)
            }
            else -> {
                this.first = HashMap<String?, Any>()
                this.second = ArrayList<Any?>()
            }
        }
    }

    constructor(viewPager: ViewPager) {
        this.kind = 19
        this.second = viewPager
        // The Rect is reused on every inset dispatch in onApplyWindowInsets instead of being
        // allocated each time.
        this.first = Rect()
    }

    /**
     * Returns the cached int for a name and computes it at most once per key. A plain read comes
     * first, and on a miss a second read under the map's lock means that two threads missing
     * together do not both run compute: the first to lock computes and stores, and the other then
     * finds the stored value.
     */
    fun idOf(keyQualifiedName: String): Int {
        val ids = first as ConcurrentHashMap<String, Int>
        // Built on every call, even when the value is already cached.
        val compute = z21(this, 13)
        val existing = ids[keyQualifiedName]
        val intValue: Int
        if (existing == null) {
            intValue = synchronized(ids) {
                var number = ids[keyQualifiedName]
                if (number == null) {
                    val computed = compute.invoke(keyQualifiedName)
                    ids.putIfAbsent(keyQualifiedName, (computed as Number).toInt())
                    number = computed as Int
                }
                number
            }
        } else {
            intValue = existing
        }
        return intValue
    }

    /**
     * Returns the hex form of the key's digest, cached in first under its lock. On a miss it
     * borrows a digest holder from the pool in second, feeds the key into its digest and writes
     * two characters per byte. The holder goes back to the pool in finally, even if hashing
     * throws.
     */
    fun hexKeyOf(key: wg0): String {
        var str: String?
        synchronized(first as To0) { str = (first as To0).a(key) as String? }
        if (str == null) {
            val digestHolder = (second as EV0).acquire() as s01
            try {
                key.b(digestHolder.a)
                val digest: ByteArray = digestHolder.a.digest()
                // The character buffer is shared, so filling it and copying it into a String
                // happen under its own lock.
                val hexChars: CharArray = wo1.b

                // Writes two hex digits per digest byte into the shared buffer.
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val index = i * 2
                        val hexDigits = wo1.a
                        // Example: byte 0xA7 gives value -89; (value and 0xff) = 167, shifted
                        // right 4 = 10, and value and 0xf = 7, so hexDigits[10] and hexDigits[7]
                        // are written at index and index + 1.
                        hexChars[index] = hexDigits[(value and 0xff) ushr 4]
                        hexChars[index + 1] = hexDigits[value and 0xf]
                    }
                    str = String(hexChars)
                }
            } finally {
                (second as EV0).a(digestHolder)
            }
        }
        // Runs on hits too, putting the same value again; two threads that miss together both
        // compute and both store.
        synchronized(first as To0) {
            (first as To0).d(key, str)
            return str!!
        }
    }

    /**
     * Queries the database in first for the distinct tags of one work spec; a null id is bound
     * through g(1) and any other id through q(1, id).
     */
    fun tagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        val query = iZ0.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.g(1)
        } else {
            query.q(1, workSpecId)
        }
        val database: fZ0 = first as WorkDatabase_Impl
        database.b()

        val cursor: Cursor = dx1.L(database, query)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A null column value is kept as a null entry, not skipped.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            // The cursor is closed and the query released whether reading succeeds or throws.
            cursor.close()
            query.release()
        }
    }

    /** @param name Case-insensitive.  */
    fun setHeader(name: String, value: String?) {
        // Checks the name and the value, then removes every existing pair whose name matches
        // ignoring case, and appends the new pair to builder.a, which holds names and values in
        // alternating slots.
        val builder = second as W7
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        val length: Int = name.length
        for (i in 0 until length) {
            val charAt: Char = name.get(i)
            if (charAt.code <= 31 || charAt.code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s",
                        charAt.code, i, name
                    )
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        val length2: Int = value.length
        for (i2 in 0 until length2) {
            val charAt2: Char = value.get(i2)
            if (charAt2.code <= 31 || charAt2.code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s",
                        charAt2.code,
                        i2,
                        value
                    )
                )
            }
        }

        var i3 = 0
        while (true) {
            val headers = builder.a
            if (i3 >= headers.size) {
                headers.add(name)
                // Only spaces can be trimmed here, because the loop above already rejected every
                // code up to 31.
                headers.add(value.trim { it <= ' ' })
                return
            }
            if (name.equals(headers.get(i3) as String?, ignoreCase = true)) {
                // Both removals at i3 drop the name and then its value; going back by 2 cancels
                // the step below, so the pair that moved into i3 is checked next. Example:
                // [a,1,A,2,b,3] with name "a" becomes [b,3] and then [b,3,a,v].
                headers.removeAt(i3)
                headers.removeAt(i3)
                i3 -= 2
            }
            i3 += 2
        }
    }

    fun hasEntries(): Boolean {
        // False only when the underlying Ik1 of both hz0 slots is empty.
        return !(((second as hz0).b as Ik1).isEmpty() && ((first as hz0).b as Ik1).isEmpty())
    }

    fun applyTransition() {
        val state: jk1 = (first as k8).a
        val fromValue: Boolean
        val toValue: Boolean
        // Calls h(false, true) for "Enter" and h(true, false) for any other value, null included.
        if ((second as String?) == "Enter") {
            fromValue = false
            toValue = true
        } else {
            fromValue = true
            toValue = false
        }
        val pair = fromValue to toValue
        val (from, to) = pair
        state.h(from, to)
    }

    override fun H(lw1: lw) {
        // Ignores SHUTDOWN. For TRANSIENT_FAILURE or IDLE it first calls the helper's d(), then
        // builds a picker from the state's ordinal and passes the state and the picker to
        // helper.e.
        val loadBalancer: rI0 = second as rI0
        val state = lw1.a
        if (state != kw.SHUTDOWN) {
            val helper: cm0 = loadBalancer.d
            if (state == kw.TRANSIENT_FAILURE || state == kw.IDLE) {
                helper.d()
            }
            val ordinal = state.ordinal
            val picker: SM1
            if (ordinal != 0) {
                val subchannel = first as fm0
                picker = when (ordinal) {
                    1 -> pI0(dm0.b(subchannel, null))
                    2 -> pI0(dm0.a(lw1.b))
                    // Ordinals 1 and 2 wrap dm0 results in pI0, with 2 carrying lw1.b; 3 uses qI0
                    // over this load balancer and subchannel; any ordinal above 3 throws with the
                    // state in the message.
                    3 -> qI0(loadBalancer, subchannel)
                    else -> throw IllegalArgumentException("Unsupported state:$state")
                }
            } else {
                picker = pI0(dm0.e)
            }
            helper.e(state, picker)
        }
    }

    override fun a(): s {
        val layoutManager = first as ChipsLayoutManager
        val scroller = vs(layoutManager, layoutManager.a, 0)
        scroller.d = Bp(layoutManager, 0)
        return scroller
    }

    override fun b(i: Int, ys: es0?, u0: mm0, v0: Rr0, iOException: IOException, z: Boolean) {
        // Each event callback here maps window and period through eventParameters and drops the
        // event on null; otherwise it posts a task built from this holder to second's i.
        val parameters = eventParameters(i, ys)
        if (parameters != null) {
            (second as rs0).i.c(is0(this, parameters, u0, v0, iOException, z, 2))
        }
    }

    override fun c(view: View): Int {
        return (first as ChipsLayoutManager).getDecoratedRight(view)
    }

    override fun d(x: X, criteria: d60): Zl {
        val layoutManager = first as ChipsLayoutManager
        val stateHolder = jz0(15, false)
        stateHolder.b = layoutManager
        // The placer factory uses the layout manager's k, h and g fields.
        val placerFactory = rw1(layoutManager.k, layoutManager.h, layoutManager.g, AB0(25))

        val gravityModifiers = qs(0)
        val modifiers = SparseArray<Vi>()
        gravityModifiers.b = modifiers
        val vi = Vi(1)
        // Keys 17 and 1 share one Vi(1) instance, while 3 and 5 each get their own Vi.
        modifiers.put(17, vi)
        modifiers.put(1, vi)
        modifiers.put(3, Vi(3))
        modifiers.put(5, Vi(4))

        val rowBreaker = (second as Vj).j(layoutManager.j)

        return Zl(layoutManager, stateHolder, placerFactory, x, criteria, gravityModifiers, rowBreaker)
    }

    override fun e(): Int {
        val m: ChipsLayoutManager = first as ChipsLayoutManager
        // Left decorated edge of the view held in m.a.e; i() gives the right edge of m.a.f.
        return m.getDecoratedLeft(m.a.e)
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Kind 11 equals only a YF0 whose a and b match first and second as nullable strings;
            // any other kind uses identity.
            11 -> {
                var result = false
                if (other is YF0) {
                    val otherFirst = other.a
                    val ownFirst = first as String?
                    if (otherFirst == ownFirst) {
                        val otherSecond = other.b
                        val ownSecond = second as String?
                        if (otherSecond == ownSecond) {
                            result = true
                        }
                    }
                }
                result
            }
            else -> super.equals(other)
        }
    }

    override fun f(state: AnchorViewState): Int {
        return state.b.left
    }

    override fun g(): Int {
        val m: ChipsLayoutManager = first as ChipsLayoutManager
        // Right bound of the content area: width minus right padding.
        return m.width - m.paddingRight
    }

    override fun h(ml: Ml, response: IX0) {
        (second as LD).a.execute(o5(this, 9, first as km, response))
    }

    override fun hashCode(): Int {
        return when (kind) {
            11 -> {
                // Example: first "a" (hash 97) and second null give 97 xor 0 = 97.
                val ownFirst = first as String?
                val hash = ownFirst?.hashCode() ?: 0
                val ownSecond = second as String?
                hash xor (ownSecond?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    override fun i(): Int {
        val m: ChipsLayoutManager = first as ChipsLayoutManager
        return m.getDecoratedRight(m.a.f)
    }

    override fun j(i: Int, ys: es0?, v0: Rr0) {
        val parameters = eventParameters(i, ys)
        if (parameters != null) {
            (second as rs0).i.c(o5(this, 27, parameters, v0))
        }
    }

    override fun m(i: Int, ys: es0?, u0: mm0, v0: Rr0) {
        val parameters = eventParameters(i, ys)
        if (parameters != null) {
            (second as rs0).i.c(os0(this, parameters, u0, v0, 1))
        }
    }

    override fun n(i: Int, ys: es0?, u0: mm0, v0: Rr0) {
        val parameters = eventParameters(i, ys)
        // Same as m and p except for the last os0 argument: 0 here, 1 in m, 2 in p.
        if (parameters != null) {
            (second as rs0).i.c(os0(this, parameters, u0, v0, 0))
        }
    }

    override fun o(): Vq0 {
        val m: ChipsLayoutManager = first as ChipsLayoutManager
        val m2 = y40(m, m.s, m, 0)
        m2.f = m
        return m2
    }

    /**
     * Keeps, for each side, the smallest inset among the insets dispatched to the children.
     */
    override fun onApplyWindowInsets(
        v: View,
        originalInsets: zv1
    ): zv1 {
        // When applied.a.o() is true the insets are returned unchanged; otherwise each side starts
        // from the applied value and is lowered to any child's smaller value, so left 10 with
        // children 4 and 6 gives 4.
        val applied: zv1 = Oq1.j(v, originalInsets)
        if (applied.a.o()) {
            return applied
        }

        val localInsets = first as Rect
        localInsets.left = applied.b()
        localInsets.top = applied.d()
        localInsets.right = applied.c()
        localInsets.bottom = applied.a()
        val viewPager = second as ViewPager
        var i = 0
        val z = viewPager.childCount
        while (i < z) {
            val childInsets: zv1 =
                Oq1.b(viewPager.getChildAt(i), applied)

            localInsets.left = Math.min(childInsets.b(), localInsets.left)
            localInsets.top = Math.min(childInsets.d(), localInsets.top)
            localInsets.right = Math.min(childInsets.c(), localInsets.right)
            localInsets.bottom = Math.min(childInsets.a(), localInsets.bottom)
            i++
        }
        return applied.f(localInsets.left, localInsets.top, localInsets.right, localInsets.bottom)
    }

    override fun onFailure(call: Call, exception: IOException) {
        // Any Throwable from the failure callback is passed to r6.U and printed, not rethrown to
        // OkHttp.
        try {
            (first as km).s(second as kC0, exception)
        } catch (e: Throwable) {
            r6.U(e)
            e.printStackTrace()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val callback = first as km
        val request = second as kC0
        val result: IX0
        try {
            // If converting the response throws, the failure path s receives that error and h is
            // never called for this response.
            result = request.d(response)
        } catch (e: Throwable) {
            r6.U(e)
            try {
                callback.s(request, e)
            } catch (e2: Throwable) {
                r6.U(e2)
                e2.printStackTrace()
            }
            return
        }
        try {
            callback.h(request, result)
        } catch (e3: Throwable) {
            r6.U(e3)
            e3.printStackTrace()
        }
    }

    override fun p(i: Int, ys: es0?, u0: mm0, v0: Rr0) {
        val parameters = eventParameters(i, ys)
        if (parameters != null) {
            (second as rs0).i.c(os0(this, parameters, u0, v0, 2))
        }
    }

    fun addEntry(oi0: oi0, z: Boolean) {
        val pending = second as hz0
        val known = first as hz0
        // With z true the entry goes into both hz0 slots; otherwise it goes only into pending, and
        // only if known does not already contain it.
        if (z) {
            known.e(oi0)
            pending.e(oi0)
        } else if (!(known.b as Ik1).contains(oi0)) {
            pending.e(oi0)
        }
    }

    override fun r(): Int {
        return (first as ChipsLayoutManager).paddingLeft
    }

    override fun s(ml: Ml, e: Throwable) {
        (second as LD).a.execute(o5(this, 10, first as km, e))
    }

    override fun t(): us {
        return us(this.first as ChipsLayoutManager, 0)
    }

    override fun toString(): String {
        return when (kind) {
            11 -> {
                "Pair{" + (first as String?) + " " + (second as String?) + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun u(): X {
        val m: ChipsLayoutManager = first as ChipsLayoutManager
        // ws(1) only when widthMode and width are both 0; ws(0) in every other case.
        return if (m.widthMode == 0 && m.width == 0) ws(1) else ws(
            0
        )
    }

    override fun v(view: View): Int {
        return (first as ChipsLayoutManager).getDecoratedLeft(view)
    }

    fun put(value: Any, key: String?) {
        (first as HashMap<String?, Any>)[key] = value
        (second as ArrayList<Any?>).remove(key)
    }

    @Throws(IOException::class)
    override fun k(a: er0): Qc {
        // Creates the named codec and wraps it in Qc with its callback thread taken from first.
        // Below SDK 34, or below 35 when hu0.j(format.m) is false, buffers go through Sc with
        // flags 0; otherwise they go through V80 with flags 4. Example: SDK 34 with hu0.j false
        // uses Sc, and SDK 35 always uses V80.
        val codecName = a.a.a
        var adapter: Qc? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val format = a.c
            val sdkInt = yo1.a
            val bufferHandler: Any
            val flags: Int
            if (sdkInt < 34 || sdkInt < 35 && !hu0.j(format.m)) {
                bufferHandler = Sc(codec, (second as Pc).get() as HandlerThread)
                flags = 0
            } else {
                bufferHandler = V80(codec)
                flags = 4
            }
            val thread = (first as Pc).get() as HandlerThread
            val created = Qc()
            created.c = codec
            created.d = Tc(thread)
            created.e = bufferHandler
            created.a = 0
            adapter = created
            Trace.endSection()
            Qc.a(
                created,
                a.b,
                a.d,
                a.e,
                flags
            )
            return created
        } catch (e: Exception) {
            // Once the adapter exists it is released instead of the bare codec; before that, only
            // a codec that was created is released. The exception is then rethrown.
            if (adapter == null) {
                if (codec != null) {
                    codec.release()
                }
            } else {
                adapter.release()
            }
            throw e
        }
    }

    fun eventParameters(
        window: Int,
        mediaPeriodId: es0?
    ): android.util.Pair<Int, es0?>? {
        // Adds listener.d to the window and rewrites the period id through mediaPeriodId.a. A
        // given id with no entry in listener.c sharing its d yields null, so the caller drops the
        // event; a null id yields a pair whose second is null. Example: window 2 with d 5 gives 7.
        val listener: qs0 = first as qs0
        var resolvedId: es0? = null
        if (mediaPeriodId != null) {
            var i = 0
            while (i < listener.c.size) {
                if ((listener.c[i] as es0).d == mediaPeriodId.d) {
                    FK0.k
                    resolvedId = mediaPeriodId.a(android.util.Pair.create(listener.b, mediaPeriodId.a))
                    break
                }
                i++
            }
            if (resolvedId == null) {
                return null
            }
        }
        return android.util.Pair.create(window + listener.d, resolvedId)
    }

    companion object {
        @JvmStatic
        fun throwNullArgument(index: Int) {
            // Always throws. Indexes 4 to 7 give an IllegalStateException naming a getter that
            // returned null, and any other index gives an IllegalArgumentException naming a
            // constructor parameter. Example: index 3 names 'signatureErrors' and <init>, and
            // index 0 falls to 'returnType'.
            val message = if (index != 4 && index != 5 && index != 6 && index != 7)
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else
                "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 4 && index != 5 && index != 6 && index != 7) 3 else 2)
            when (index) {
                1 -> args[0] = "valueParameters"
                2 -> args[0] = "typeParameters"
                3 -> args[0] = "signatureErrors"
                4, 5, 6, 7 -> args[0] =
                    "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$PropagatedSignature"
                else -> args[0] = "returnType"
            }
            args[1] = when (index) {
                4 -> "getReturnType"
                5 -> "getValueParameters"
                6 -> "getTypeParameters"
                7 -> "getErrors"
                else -> "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$PropagatedSignature"
            }
            if (index != 4 && index != 5 && index != 6 && index != 7) {
                args[2] = "<init>"
            }
            val formatted = String.format(message, *args)
            throw if (index != 4 && index != 5 && index != 6 && index != 7) IllegalArgumentException(formatted)
            else IllegalStateException(formatted)
        }

        @JvmStatic
        fun attributesOf(attributes: List<*>): xl1 {
            // An empty list maps to the shared xl1.c instead of a new instance.
            return if (attributes.isEmpty()) xl1.c else xl1(attributes)
        }
    }
}
