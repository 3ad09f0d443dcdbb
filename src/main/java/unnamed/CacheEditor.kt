/*
 * Bundles several unrelated holders in one class: each constructor gives the untyped target,
 * payload, extra and dirty fields its own meaning, and each method only works on objects from the
 * matching constructor, because its casts fail otherwise. A disk cache editor uses getFile and
 * commit. A Spatializer wrapper answers canBeSpatialized2. The Int constructor makes a
 * lock-guarded table of reference counts for acquire and release.
 */
package unnamed

import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import androidx.media3.common.Format
import com.facebook.internal.N
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.sqrt

class CacheEditor {

    val target: Any?
    var payload: Any? = null
    var extra: Any? = null
    var dirty = false

    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        this.extra = cache
        this.target = entry
        // Per-value written flags exist only for entries that are not yet readable; getFile relies
        // on payload being an array in exactly that case.
        this.payload = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(spatializer: Spatializer) {
        this.target = spatializer
        this.dirty = spatializer.immersiveAudioLevel != 0
    }

    /**
     * Describes the format as 16-bit PCM with its channel mask and asks the wrapped Spatializer
     * whether it can spatialize that for the session's attributes. Format and session must be
     * non-null, and a mask of 0 returns false without asking.
     */
    fun canBeSpatialized2(session: AudioSession?, format: Format?): Boolean {
        val isJoc = "audio/eac3-joc" == format!!.sampleMimeType
        val channelCount = format.channelCount
        // E-AC3 JOC with 16 channels is treated as 12 channels
        val channelMask = AudioChannels.mask(if (isJoc && channelCount == 16) 12 else channelCount)
        if (channelMask == 0) {
            return false
        } else {
            val builder: AudioFormat.Builder = AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelMask)
            val sampleRate = format.sampleRate
            if (sampleRate != -1) {
                builder.setSampleRate(sampleRate)
            }
            return (this.target as Spatializer).canBeSpatialized(
                session!!.info.attributes as AudioAttributes,
                builder.build()
            )
        }
    }

    constructor(request: N, exception: Exception?, isDirty: Boolean, bitmap: Bitmap?) {
        this.target = request
        this.payload = exception
        this.dirty = isDirty
        this.extra = bitmap
    }

    /**
     * For i equal to 3 it holds a lock object and two empty lists, and it starts dirty; any other
     * value gives two 16-float 4x4 matrix buffers and a RotationHolder.
     */
    constructor(i: Int, flag: Boolean) {
        when (i) {
            3 -> {
                target = Any()
                payload = ArrayList<Any>()
                extra = ArrayList<Any>()
                dirty = true
            }

            else -> {
                target = FloatArray(16)
                payload = FloatArray(16)
                extra = RotationHolder()
            }
        }
    }

    /**
     * Works under the cache's monitor. It throws IllegalStateException unless this is still the
     * entry's current editor, flags value 0 as written for an unreadable entry, creates the cache
     * directory and returns the entry's first dirty file.
     */
    fun getFile(): File {
        val cache = extra as DiskLruCache
        synchronized(cache) {
            val entry = this.target as DiskLruCacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            } else {
                if (!entry.readable) {
                    val data = (this.payload as BooleanArray)
                    data.set(0, true)
                }

                val dirtyFile = entry.dirtyFiles.get(0)
                val file: File = cache.directory

                file.mkdirs()
                return dirtyFile
            }
        }
    }

    /**
     * Increments each listed table's count under the lock and returns true, also setting dirty, if
     * any count rose from 0 to 1. Counts [0, 2] with ids [0, 1] become [1, 3] and return true. A
     * repeated id is incremented twice, and the finally block releases the lock even if an id is
     * out of range.
     */
    fun acquire(tableIds: IntArray): Boolean {
        (target as ReentrantLock).lock()
        var changed = false
        try {
            val refCount = tableIds.size
            for (i in 0 until refCount step 1) {
                val refId = tableIds[i]
                val refCount = (payload as LongArray)[refId]
                (payload as LongArray)[refId] = (refCount + 1)
                if (refCount == 0L) {
                    changed = true
                    this.dirty = changed
                }
            }
        } finally {
            (target as ReentrantLock).unlock()
        }
        return changed
    }

    companion object {
        @JvmStatic
        fun buildRotationMatrix(inRotationMatrix: FloatArray, currentMatrix: FloatArray) {
            Matrix.setIdentityM(inRotationMatrix, 0)
            val scaleZ =
                sqrt(currentMatrix[8] * currentMatrix[8] + currentMatrix[10] * currentMatrix[10])
            val cos = (currentMatrix[10] / scaleZ).also {
                inRotationMatrix[0] = it
            }
            val m02 = currentMatrix[8]
            inRotationMatrix[2] = m02 / scaleZ
            inRotationMatrix[8] = -m02 / scaleZ
            inRotationMatrix[10] = cos
        }
    }

    /**
     * Hands this editor back to the owning cache's completeEdit with a false flag; only the disk
     * cache constructor sets extra to that cache.
     */
    fun commit() {
        DiskLruCache.completeEdit(this.extra as DiskLruCache, this, false)
    }

    /**
     * Reverse of acquire: it returns true when any count falls from 1 to 0, so counts [1, 3] with
     * ids [0, 1] become [0, 2] and return true.
     */
    fun release(tableIds: IntArray): Boolean {
        (target as ReentrantLock).lock()
        var changed = false
        try {
            val refCount = tableIds.size
            for (i in 0 until refCount step 1) {
                val refId = tableIds[i]
                val refCount = (payload as LongArray)[refId]
                (payload as LongArray)[refId] = (refCount - 1)
                if (refCount == 1L) {
                    changed = true
                    this.dirty = changed
                }
            }
        } finally {
            (target as ReentrantLock).unlock()
        }
        return changed
    }

    constructor(i: Int) {
        this.target = ReentrantLock()
        this.payload = LongArray(i)
        this.extra = BooleanArray(i)
    }

}
