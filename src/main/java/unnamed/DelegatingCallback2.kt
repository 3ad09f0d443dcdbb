/*
 * One adapter class implements many unrelated callback interfaces and forwards each callback to
 * the object held in target, cast to the type that callback expects. Where one interface method
 * serves several uses, the selector value picks the branch, and any selector not matched falls
 * through to the last branch. Most methods are one-line forwards to static helpers of the target's
 * class. The file-consuming callback is the exception: it loads a binary weight file into a
 * WeightModel, then for each rule source either reads its local rule file or starts a download for
 * it. Both fields are set at construction and never reassigned, so one instance serves one
 * callback role.
 */
package unnamed

import android.database.Cursor
import android.graphics.Canvas
import android.view.View

import androidx.activity.result.ActivityResult

import co.solvaza.psremote.ui.play.PlaySettingFragment
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity

import com.chartboost.sdk.view.FullscreenAdActivity
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.h5.H5AdsWebViewClient
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache
import com.google.firebase.firestore.util.Function
import com.google.firebase.firestore.util.Supplier

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

/**
 * Target is cast without checks, so pairing an instance with a target whose type doesn't match the
 * invoked callback fails with ClassCastException at call time.
 */
class DelegatingCallback2(val target: Any?, val selector: Int) : BinarySearchSeeker.SeekTimestampConverter, ActivityResultListener<Any?>, Listener, WindowInsetsListener, OnH5AdsEventListener, OnSuccessListener<Any?>, Supplier<Any?>, com.ironsource.D, CanvasCompat.CanvasOperation, CodecScoreProvider<Any?>, FileConsumer, TouchExplorationListener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, Continuation<Any?, Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Function<Any?, Any?>, Callback, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?> {
    override fun a(first: com.ironsource.B, second: com.ironsource.H): com.ironsource.A {
        return com.ironsource.L2.l(target as com.ironsource.L2, first, second)
    }

    override fun invoke(listener: Any?) {
        // Selector 27 passes the Tracks target to the listener; every other selector treats target
        // as MediaMetadata.
        when (selector) {
            27 -> {
                SimpleBasePlayer.i(target as Tracks, listener as Player.Listener)
            }

            else -> {
                SimpleBasePlayer.Z(target as MediaMetadata, listener as Player.Listener)
            }
        }
    }

    /**
     * Builds one shared WeightModel from the file and hands it to a TaskAction for every rule in
     * target; if loading fails at any stage, the method returns and no rule is touched.
     */
    override fun accept(file: File) {
        val rules = target as ArrayList<RuleSource>

        val keyMapping = WeightModel.keyMapping
        // File layout: little-endian JSON length, JSON of tensor shapes, then the float data of each tensor in sorted key order
        var map: HashMap<String, Tensor>? = null
        try {
            val fis = FileInputStream(file)
            // The whole file is read into one byte array whose size is taken from available()
            // before reading.
            val len = fis.available()
            val dis = DataInputStream(fis)
            val buffer = ByteArray(len)
            dis.readFully(buffer)
            dis.close()

            var offset = 0
            // A file shorter than the 4-byte length prefix yields no map.
            if (len >= 4) {
                val headerBuffer = ByteBuffer.wrap(buffer, offset, 4)
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val jsonSize = headerBuffer.getInt()
                offset += 4

                // If the declared JSON length runs past the end of the buffer, parsing stops with
                // no map.
                if (len >= offset + jsonSize) {
                    val json = JSONObject(String(buffer, offset, jsonSize, charset("UTF-8")))
                    offset += jsonSize
                    // The JSON header maps each tensor name to an array of its dimensions.
                    val jsonArray = json.names()
                    val size = jsonArray.length()
                    val keys = arrayOfNulls<String>(size)
                    for (i in 0 until size) {
                        keys[i] = jsonArray.getString(i)
                    }
                    // Tensor bodies follow the header in sorted-name order, so this sort decides
                    // which bytes belong to which key; names b and a are read as a, then b.
                    Arrays.sort(keys)
                    val loaded = HashMap<String, Tensor>()
                    map = loaded
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val sizeArray = json.getJSONArray(key)
                        val numSizeItems = sizeArray.length()
                        val sizes = IntArray(numSizeItems)
                        var arraySize = 1
                        for (i in 0 until numSizeItems) {
                            sizes[i] = sizeArray.getInt(i)
                            // The element count is the product of all dimensions: a shape [2, 3]
                            // gives 6 floats read from 24 bytes, and an empty shape leaves the
                            // count at 1.
                            arraySize *= sizes[i]
                        }
                        val data = Tensor(sizes)
                        val bufferSize = arraySize * 4
                        // A truncated body discards every tensor already loaded, not only the
                        // current one.
                        if (offset + bufferSize > len) {
                            map = null
                            break
                        }
                        val dataBuffer = ByteBuffer.wrap(buffer, offset, bufferSize)
                        dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // Floats are decoded little-endian straight into the tensor's backing
                        // array.
                        dataBuffer.asFloatBuffer().get(data.data, 0, arraySize)
                        offset += bufferSize
                        loaded.put(key, data)
                    }
                } else {
                    map = null
                }
            } else {
                map = null
            }
        } catch (e: Exception) {
            map = null
        }

        var mapNew: HashMap<String, Tensor>? = null
        if (map != null) {
            val remapped = HashMap<String, Tensor>()
            mapNew = remapped
            val remapping = WeightModel.keyMapping
            // Names listed in keyMapping are renamed and others kept as they are; a name that maps
            // to null drops the whole remapped set, so no model is built.
            for ((key, value) in map.entries) {
                val newKey: String? =
                    if (remapping.containsKey(key)) remapping.get(key) else key
                if (newKey == null) {
                    mapNew = null
                    break
                }
                remapped.put(newKey, value)
            }
        } else {
            mapNew = null
        }

        var model: WeightModel? = null
        if (mapNew != null) {
            val created: WeightModel
            try {
                // A constructor failure is treated like a failed load.
                created = WeightModel(mapNew)
                model = created
            } catch (e: Exception) {
                model = null
            }

        }
        model ?: return

        for (rule in rules) {
            // The local file name joins the rule's name and version, so name x with version 3
            // gives x_3_rule inside the FileStore directory.
            val filename = "" + rule.name + "_" + rule.version + "_rule"

            val action = TaskAction(
                2,
                rule,
                model
            )
            val localFile = File(FileStore.directory(), filename)
            val url = rule.url
            // A rule with no URL, or whose file already exists, goes straight to the action;
            // otherwise a DownloadTask is started for that file with the same action.
            if (url == null || localFile.exists()) {
                action.accept(localFile)
            } else {
                val downloadTask = DownloadTask(url, localFile, action)
                downloadTask.execute(*arrayOf<String>())
            }
        }
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.d0(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun call() {
        FullscreenAdActivity.d0
        // A null target is allowed here and makes the call do nothing.
        val controller = target as AdController?
        controller?.onAction()
    }

    override fun apply(cursor: Any?): Any? {
        return SQLiteDocumentOverlayCache.c(target as SQLiteDocumentOverlayCache, cursor as Cursor)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory,
            definition
        )
    }

    override fun createProgressiveMediaExtractor(id: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, id)
    }

    override fun get(): Any? {
        return when (selector) {
            8 -> {
                IndexBackfiller.a(target as IndexBackfiller)
            }

            else -> {
                LocalStore.j(target as LocalStore)
            }
        }
    }

    override fun getScore(codecInfo: Any?): Int {
        val info = codecInfo as CodecInfo

        run {
            val format = target as androidx.media3.common.b
            val formatMime = format.m
            val codecMime = info.mimeType
            // Scores 1 only when the codec's MIME type equals the format's MIME type or its
            // alternative and the codec reports support for the format; any other case scores 0.
            return if ((if (!codecMime.equals(formatMime) && !codecMime.equals(CodecUtil.getAlternativeMimeType(format))) 0 else 1) == 0 || !info.supportsFormat(
                    format,
                    false
                )
            ) 0 else 1
        }
    }

    override fun onActivityResult(value: Any?) {
        val owner = target
        when (selector) {
            // Selector 16 expects a boolean result, and only true refreshes the microphone state.
            16 -> {
                val granted = value as Boolean
                if (granted) {
                    (owner as PlaySettingFragment).viewModel.refreshMicrophoneState()
                }
            }

            else -> {
                val result = value as ActivityResult
                SelectFirmwareActivity.DEFAULT_ARG

                // -1 is Activity.RESULT_OK, so only a successful result makes the activity report
                // success and finish.
                if (result.resultCode == -1) {

                    (owner as SelectFirmwareActivity).setResult(-1)
                    owner.finish()
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat? {
        FullscreenAdActivity.d0
        // The insets are logged and returned unchanged, so nothing is consumed.
        ErrorLog.log("WindowInsets updated: $insets", null)
        return insets
    }

    override fun onH5AdsEvent(event: String) {
        H5AdsWebViewClient.b(target as H5AdsWebViewClient, event)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    override fun onSuccess(result: Any?) {
        // Selectors 5 and 6 pick their own lambda types; any other selector casts target to
        // ResultLambda.
        when (selector) {
            5 -> {
                (target as AppUpdateLambda).invoke(result)
            }

            6 -> {
                (target as SuccessLambda).invoke(result)
            }

            else -> {
                (target as ResultLambda).invoke(result)
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        SearchBar.q(target as SearchBar, enabled)
    }

    override fun run(canvas: Canvas) {
        // Selector 12 draws through MaskableFrameLayout; all others treat target as a
        // NavigationView.
        when (selector) {
            12 -> {
                MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            }

            else -> {
                NavigationView.a(target as NavigationView, canvas)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Selector 21 continues the task through Query; any other selector goes through
        // SessionReportingCoordinator.
        return when (selector) {
            21 -> {
                Query.a(target as Query, task)
            }

            else -> {
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (selector) {
            // Selector 0 maps time to a FLAC sample number.
            0 -> {
                (target as FlacStreamMetadata).getSampleNumber(timeUs)
            }

            else -> {

                val seekMap = target as SampleSeekMap
                // Converts microseconds to a sample index and clamps it to the valid range: at
                // 44100 Hz, 2,000,000 µs gives 88200, limited to sampleCount - 1, and negative
                // times give 0.
                NumberUtil.clamp(timeUs * seekMap.sampleRate / 1000000L, 0L, seekMap.sampleCount - 1L)
            }
        }
    }
}
