/*
 * Holds independent top-level helpers: building a traced native-ad signal, copying a
 * NativeAdMapper into a yr1, gathering a device and session snapshot, a FIPS check, smoothing
 * buffers for a velocity tracker with a least-squares polynomial fit, stream and file copying, a
 * translation animator, and parsing of system properties. A few functions call each other.
 * copyRawResourceToFile feeds copyStreamToFile, and both close through closeQuietly.
 * solvePolynomialFit relies on dotProduct, systemPropInt delegates to systemProp, and
 * isFipsEnabled can return isFipsDisabled. The two FIPS functions share the ed3.b flag, and
 * collectEnvironmentInfo reads its inputs from StreamUtils.
 */
package unnamed

import dramerex.cc3
import dramerex.ed3
import dramerex.hu0
import dramerex.it2
import dramerex.je3
import dramerex.ku1
import dramerex.le3
import dramerex.lt0
import dramerex.lv0
import dramerex.oc1
import dramerex.ou1
import dramerex.qt0
import dramerex.wr1
import dramerex.wu0
import dramerex.yr1

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.Resources
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Process
import android.os.StatFs
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.BaseInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.transition.Visibility

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException

import kotlin.math.sqrt

/**
 * Builds a ku1 from five nativeAdUtil queries inside a trace that `use` closes on both success and
 * failure. Any throwable is first passed to trace.b. Every type except UnrecordedException then
 * goes to trace.a and is rethrown, wrapped according to its type.
 */
fun buildNativeAdSignal(
    rootTraceCreator: it2,
    traceMetaSet: le3,
    nativeAdUtil: ou1,
    adView: FrameLayout?,
    assetViews: Map<String, View>,
    mediaviewScaleType: ImageView.ScaleType,
): ku1 {
    val traceName = wu0.CUI_NAME_NATIVE_AD_SIGNAL
    // The trace comes from one of two places, depending on whether je3.b().a is null. When it is
    // null, it is created from rootTraceCreator with the meta set and a false flag. Otherwise
    // je3.a creates it with a true flag.
    val trace =
        if (je3.b().a == null) {
            it2.a(rootTraceCreator, traceName, emptyList(), traceMetaSet, false)
        } else {
            je3.a(traceName, emptyList(), true)
        }
    return trace.use {
        try {
            ku1(
                nativeAdUtil.a(adView, mediaviewScaleType, assetViews),
                nativeAdUtil.c(adView),
                nativeAdUtil.b(adView),
                nativeAdUtil.a(adView),
                nativeAdUtil.a(),
            )
        } catch (e: Throwable) {
            trace.b(e)
            // UnrecordedException leaves right after trace.b, so it never reaches trace.a or the
            // wrapping below.
            if (e is UnrecordedException) {
                throw e
            }
            trace.a(e)
            // ApiException becomes lv0 and CancellationException becomes lt0. An hu0 is rethrown
            // as it is, so it is not wrapped a second time, and anything else is wrapped in qt0.
            when (e) {
                is ApiException -> throw lv0(e)
                is CancellationException -> throw lt0(e)
                is hu0 -> throw e
                else -> throw qt0(e)
            }
        }
    }
}

/**
 * Copies a NativeAdMapper into a new yr1, setting b to NATIVE and a to 6. Images and icons become
 * oc1 values, using Uri.EMPTY wherever the source URI is null.
 */
fun mapNativeAd(
    nativeAdMapper: NativeAdMapper,
    adChoicePlacement: AdChoicesPlacement
): yr1 {
    return yr1().apply {
        b = wr1.NATIVE
        a = 6
        // Only the first image is kept, and a null or empty image list leaves f null.
        f = nativeAdMapper.getImages()?.firstOrNull()?.let {
            oc1(
                it.getDrawable(),
                it.getUri() ?: Uri.EMPTY,
                it.getScale(),
                it.getWidth(),
                it.getHeight()
            )
        }
        g = nativeAdMapper.getIcon()?.let {
            oc1(
                it.getDrawable(),
                it.getUri() ?: Uri.EMPTY,
                it.getScale(),
                it.getWidth(),
                it.getHeight()
            )
        }
        // Null text fields are skipped, so d only receives keys for fields that have values. A key
        // already in d is overwritten.
        mapOf(
            "headline" to nativeAdMapper.getHeadline(),
            "body" to nativeAdMapper.getBody(),
            "advertiser" to nativeAdMapper.getAdvertiser(),
            "call_to_action" to nativeAdMapper.getCallToAction(),
            "store" to nativeAdMapper.getStore(),
            "price" to nativeAdMapper.getPrice()
        ).forEach { (key, value) ->
            value?.let { this.d[key] = it }
        }
        k = nativeAdMapper.getRating()
        // m receives a new cc3 only when the ad reports video content; otherwise it is null.
        m = if (nativeAdMapper.getHasVideoContent()) cc3() else null
        r = nativeAdMapper.getExtras()
        s = nativeAdMapper.getStarRating()
        t = nativeAdMapper.getAdvertiserLogo()
        u = adChoicePlacement
    }
}

/**
 * Each probe runs in its own try block, so one failure logs an error and uses a fallback value
 * instead of aborting the whole snapshot. The fallbacks are -1, 0 with false, 3, or a message
 * string.
 */
fun collectEnvironmentInfo(
    sessionInfo: SessionInfo,
    managerState: SessionState,
    packageId: String?,
    privacyApi: FlowState,
    appId: String?,
): EnvironmentInfo {
    // Without StreamUtils initialized, the result is a default EnvironmentInfo and no probe runs
    // at all.
    if (!StreamUtils.isInitialized) {
        ErrorLog.warn("EnvironmentManager not initialized. Call EnvironmentManager.init() first.", null)
        return EnvironmentInfo()
    }

    val context = StreamUtils.appContext

    // A null context and a thrown exception both give level 0 and not charging, so a reported 0
    // cannot be told apart from a failure.
    val battery = try {
        context?.let {
            val bm = it.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            val charging = bm.isCharging
            BatteryInfo(level, charging)
        } ?: BatteryInfo(0, false)
    } catch (e: Exception) {
        ErrorLog.error("Cannot create environment device battery for tracking", e)
        BatteryInfo(0, false)
    }

    // Rotations of 0 and 180 on a phone or tablet map to portrait, and 90 and 270 map to
    // landscape. A missing measurement puts the message text into the orientation field itself.
    val orientation: String = try {
        if (!StreamUtils.isInitialized) {
            ErrorLog.warn("EnvironmentManager not initialized. Call init() first.", null)
        }

        val measurement = StreamUtils.displayMeasurement
        measurement?.let {
            when (PaintEnumUtil.getOrientation(context, it)) {
                DeviceOrientation.PHONE_0,
                DeviceOrientation.PHONE_180,
                DeviceOrientation.TABLET_0,
                DeviceOrientation.TABLET_180 ->
                    "portrait"

                DeviceOrientation.PHONE_90,
                DeviceOrientation.PHONE_270,
                DeviceOrientation.TABLET_90,
                DeviceOrientation.TABLET_270 ->
                    "landscape"
            }
        } ?: "Cannot retrieve orientation"
    } catch (e: Exception) {
        ErrorLog.error("Cannot retrieve orientation", e)
        "Cannot retrieve orientation"
    }

    // Reports the free bytes of the filesystem holding a subdirectory of the cache directory. The
    // value is -1 when there is no context or StatFs throws.
    val storage = if (context == null) -1L else {
            try {
                val statFs = StatFs("${context.cacheDir}/.chartboost")
                statFs.availableBytes
            } catch (e: Exception) {
                ErrorLog.error("Cannot create environment device storage for tracking", e)
                -1L
            }
        }

    // Free heap in megabytes
    val runtime: Long = try {
        // This is the heap the process can still grow into, not just the currently free part. For
        // example, max 512 MB, total 200 MB and free 50 MB give 150 MB used and a result of 362.
        val r = Runtime.getRuntime()
        (r.maxMemory() - (r.totalMemory() - r.freeMemory())) / 1048576L
    } catch (e: Exception) {
        ErrorLog.error("Cannot create environment runtime for tracking", e)
        -1L
    }

    // The value stays -1 when there is no context, the maximum volume is 0, or the probe fails.
    var audio = -1
    try {
        context?.let {
            val am = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val current = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (max > 0) {
                // The percentage is truncated toward zero: 7 of 15 gives 46.67, reported as 46.
                audio = (current.toFloat() / max * 100).toInt()
            }
        }
    } catch (e: Exception) {
        ErrorLog.error("Cannot create environment audio for tracking", e)
    }

    val isMuted = try {
        context?.let {
            val am = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Any ringer mode other than normal, such as silent or vibrate, counts as muted.
            am.ringerMode != AudioManager.RINGER_MODE_NORMAL
        } ?: false
    } catch (e: Exception) {
        ErrorLog.error("Cannot create environment audio for tracking", e)
        false
    }

    val outputType = try { context?.let {
        val am = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        if (devices.isNotEmpty()) {
            // Only the first output device in the list is inspected. The codes are 0 for the
            // built-in speaker, 1 for wired headphones and 2 for Bluetooth A2DP. Any other type,
            // an empty list, no context or an error gives 3.
            when (devices[0].type) {
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> 0
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> 1
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> 2
                else -> 3
            }
        } else 3
    } ?: 3 } catch (e: Exception) {
        ErrorLog.error("Cannot create environment audio output for tracking", e)
        3
    }

    // A null session id becomes the literal text. A non-null value that is not a String makes this
    // cast throw ClassCastException, which nothing here catches.
    val sessionId = managerState.sessionId as String? ?: "session not ready"
    StreamUtils.ensureInitialized()
    val appVersion = StreamUtils.appVersion

    // Each standard is looked up by key. A missing standard or a null consent value yields the
    // "<name> not available" text instead.
    val gdpr = privacyApi.getPrivacyStandard("gdpr")?.getConsentValue()?.toString() ?: "gdpr not available"
    val ccpa = privacyApi.getPrivacyStandard("us_privacy")?.getConsentValue()?.toString() ?: "ccpa not available"
    val coppa = privacyApi.getPrivacyStandard("coppa")?.getConsentValue()?.toString() ?: "coppa not available"
    val lgpd = privacyApi.getPrivacyStandard("lgpd")?.getConsentValue()?.toString() ?: "lgpd not available"

    if (!StreamUtils.isInitialized) {
        ErrorLog.warn("EnvironmentManager not initialized. Call init() first.", null)
    }
    var deviceType = "unknown"
    // Takes primaryDeviceModel, else fallbackDeviceModel, and keeps "unknown" only when both are
    // null.
    if (deviceType == "unknown") {
        (sessionInfo.primaryDeviceModel ?: sessionInfo.fallbackDeviceModel)?.let { deviceType = it }
    }

    StreamUtils.ensureInitialized()
    val make = StreamUtils.make
    StreamUtils.ensureInitialized()
    val model = StreamUtils.model
    StreamUtils.ensureInitialized()
    val osVersion = StreamUtils.osVersion
    StreamUtils.ensureInitialized()
    val osSdkVersion = StreamUtils.osSdkVersion
    StreamUtils.ensureInitialized()
    val timeZone = StreamUtils.timeZone
    StreamUtils.ensureInitialized()
    val country = StreamUtils.country
    StreamUtils.ensureInitialized()
    val language = StreamUtils.language
    // Milliseconds since boot, not counting deep sleep; this is stored as elapsedTime.
    val uptimeMillis = SystemClock.uptimeMillis()

    return EnvironmentInfo(
        sessionId = sessionId,
        sequence = managerState.sequence,
        appId = appId,
        appVersion = appVersion,
        sdkVersion = "9.10.2",
        gdpr = gdpr,
        ccpa = ccpa,
        coppa = coppa,
        lgpd = lgpd,
        type = deviceType,
        make = make,
        model = model,
        osVersion = osVersion,
        osSdkVersion = osSdkVersion,
        timeZone = timeZone,
        country = country,
        language = language,
        packageId = packageId,
        orientation = orientation,
        battery = battery.level,
        charging = battery.charging,
        audio = audio,
        mute = isMuted,
        headphone = outputType,
        storage = storage,
        runtime = runtime,
        impressions = managerState.lastIndex,
        interval = managerState.interval,
        uptime = managerState.lastUpdate,
        startTime = managerState.createdAt,
        elapsedTime = uptimeMillis
    )
}


/**
 * Mode 1 returns the result of isFipsDisabled. For any other mode the answer is true unless ed3.b
 * is set and Conscrypt does not report a BoringSSL FIPS build.
 */
fun isFipsEnabled(mode: Int): Boolean {
    if (mode == 1) {
        return isFipsDisabled()
    }
    var hasActivatedFips = true
    if (ed3.b.get()) {
        // The class is looked up by reflection, so a missing class or method lands in the catch,
        // is logged, and counts as a non-FIPS build.
        val conscryptFipsBuild: Boolean? = try {
            Class.forName("org.conscrypt.Conscrypt")
                .getMethod("isBoringSslFIPSBuild")
                .invoke(null) as Boolean?
        } catch (e: Exception) {
            ed3.a.info(
                "Conscrypt is not available or does not support checking for FIPS build.")
            false
        }
        if (!conscryptFipsBuild!!) {
            hasActivatedFips = false
        }
    }
    return hasActivatedFips
}

/**
 * Returns true exactly when ed3.b holds false.
 */
fun isFipsDisabled(): Boolean {
    return !ed3.b.get()
}


/**
 * Updates smoothing buffers based on pointer state.
 */
fun updateSmoothingBuffers(tracker: VelocityTracker, pointer: PointerEvent) {
    val isStart = PointerEvents.isStrokeStart(pointer)
    val y = tracker.yTracker
    val x = tracker.xTracker

    if (isStart) {
        // Start new stroke: clear previous history to begin from zero
        x.samples.fill(null)
        x.index = 0
        y.samples.fill(null)
        y.index = 0
        tracker.lastMoveTime = 0L
    }

    // Positions are packed as two float bit patterns: x in the high half, y in the low half
    if (!PointerEvents.isStrokeEnd(pointer)) {
        // Historical points are added before the current point, so each axis receives samples in
        // time order.
        pointer.historical?.let { history ->
            for (i in history.indices) {
                val point = history[i]
                x.addSample(point.uptimeMillis, Float.fromBits((point.position shr 32).toInt()))
                y.addSample(point.uptimeMillis, Float.fromBits((point.position and 0xffffffffL).toInt()))
            }
        }
        x.addSample(pointer.uptimeMillis, Float.fromBits((pointer.position shr 32).toInt()))
        y.addSample(pointer.uptimeMillis, Float.fromBits((pointer.position and 0xffffffffL).toInt()))
    }

    // Drop the history when the pointer rested for more than 40 ms before ending the stroke
    if (PointerEvents.isStrokeEnd(pointer) && pointer.uptimeMillis - tracker.lastMoveTime > 40L) {
        x.samples.fill(null)
        x.index = 0
        y.samples.fill(null)
        y.index = 0
        tracker.lastMoveTime = 0L
    }
    // Updated on every event, including the end and right after a reset to 0, so the next
    // comparison always uses this event's time.
    tracker.lastMoveTime = pointer.uptimeMillis
}

/**
 * Requires arr to be sorted ascending. It returns the index of a match (any one of them if values
 * repeat), or -(insertion point + 1). For [10,20,30] and 25: mid 1 sets low to 2, mid 2 sets high
 * to 1, and the result is -3. An empty array returns -1.
 */
fun binarySearchTimestamp(arr: LongArray, targetTime: Long): Int {
    var low = 0
    var high = arr.size - 1
    while (low <= high) {
        // Shifting without sign keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = arr[mid]
        when {
            targetTime > midVal -> low = mid + 1
            targetTime < midVal -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}


/**
 * A null argument does nothing. Only IOException is swallowed; any other exception from close
 * propagates.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            // ignore exception
        }
    }
}

/**
 * The raw resource stream is closed even if the copy throws, and the result is whatever
 * copyStreamToFile reports.
 */
fun copyRawResourceToFile(file: File, res: Resources, id: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = res.openRawResource(id)
        return copyStreamToFile(inputStream, file)
    } finally {
        closeQuietly(inputStream)
    }
}

/**
 * Truncates the file, copies the stream in 1 KB chunks, and returns false after logging any
 * IOException. StrictMode is relaxed to allow disk writes on the calling thread, and the earlier
 * policy is restored in finally. The input stream is left open for the caller to close.
 */
fun copyStreamToFile(stream: InputStream, file: File): Boolean {
    val old = StrictMode.allowThreadDiskWrites()
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(file, false)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // read returns -1 at end of stream and may fill only part of the buffer, so exactly
        // bytesRead bytes are written each pass.
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            out.write(buffer, 0, bytesRead)
        }
        return true
    } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        return false
    } finally {
        closeQuietly(out)
        StrictMode.setThreadPolicy(old)
    }
}

/**
 * When a saved position is tagged on the view, the start is that position's offset from viewPos
 * added to the current translation. For example, a tag of [150,300], a viewPos of (100,200) and a
 * translation of (10,0) give a start of (60,100). Otherwise mStartX and mStartY are used.
 */
fun createTranslationAnimator(
    startView: View,
    values: TransitionValues,
    viewPosX: Int,
    viewPosY: Int,
    mStartX: Float,
    mStartY: Float,
    endX: Float,
    endY: Float,
    interpolator: BaseInterpolator?,
    transition: Visibility
): ObjectAnimator? {
    val terminalX = startView.translationX
    val terminalY = startView.translationY
    val startX1 = mStartX
    val startY1 = mStartY
    val positionValues = values.view.getTag(R.id.transition_position) as IntArray?
    var startX: Float
    var startY: Float
    if (positionValues != null) {
        startX = (positionValues[0] - viewPosX) + terminalX
        startY = (positionValues[1] - viewPosY) + terminalY
    } else {
        startX = startX1
        startY = startY1
    }
    // Initial position is at translation startX, startY
    startView.translationX = startX
    startView.translationY = startY
    // The view has already been moved to the start, so it stays there even when null is returned
    // because there is nothing to animate.
    if (startX == endX && startY == endY) {
        return null
    }
    val anim: ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            startView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY))
    // The listener receives the translation as read before the view was moved. It is registered on
    // both the transition and the animator.
    val terminalListener = TranslationListener(
        startView,
        values.view,
        terminalX,
        terminalY,
    )
    transition.addListener(terminalListener)
    anim.addListener(terminalListener)
    anim.interpolator = interpolator
    return anim
}

/**
 * The length comes from v1, so v2 must be at least as long or indexing throws. Empty arrays give
 * 0.
 */
fun dotProduct(v1: FloatArray, v2: FloatArray): Float {
    val size = v1.size
    var result = 0.0f
    for (i in 0..<size) {
        result += v1[i] * v2[i]
    }
    return result
}


fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir ?: return null
    // The process and thread ids keep concurrent callers on separate names. createNewFile returns
    // false for a name that already exists, so up to 100 suffixes (0 to 99) are tried before null
    // is returned.
    val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
    for (i in 0..99) {
        val file = File(cacheDir, prefix + i)
        try {
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // failed to create file, try next.
        }
    }
    return null
}

// Maps a single-bit type flag to its bit position.
fun flagToIndex(flag: Int): Int {
  // Only the powers of two from 1 to 256 are accepted. Combined or zero values such as 3 or 0
  // throw; for example, 32 maps to 5.
  return when (flag) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$flag")
  }
}

fun releaseResources(owner: ResourceOwner) {
    ComposeUtils.lookup(owner).release()
}

/**
 * Maps the whole file read-only. The descriptor and the stream are closed by use before the buffer
 * is returned, and a mapped buffer stays valid after its channel closes. The result is null when
 * the resolver returns no descriptor or an IOException is thrown.
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    return try {
        val fd = contentResolver.openFileDescriptor(uri, "r", null)
        fd?.use {
            FileInputStream(it.fileDescriptor).use { stream ->
                val channel = stream.channel
                channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            }
        }
    } catch (e: IOException) {
        null
    }
}


/**
 * Solves the polynomial fit using Gram-Schmidt orthogonalization. In effect, the Gram-Schmidt
 * process orders the constructed basis vectors from most to least important. This lets us
 * explicitly build both quadratic and linear approximations in a single loop by stopping when
 * we've completed the quadratic factors. It also ensures we don't run into degeneracies with
 * quadratic fits.
 */
fun solvePolynomialFit(x: FloatArray, y: FloatArray, m: Int, outB: FloatArray) {
    if (m == 0) {
        Preconditions2.fail("At least one point must be provided")
    }

    val maxQuadraticOrder = 2
    // The degree is the smaller of 2 and m - 1: one point gives a constant, two give a line, and
    // three or more give a quadratic. outB must hold degree + 1 entries, and y must hold at least
    // m.
    val degree = if (maxQuadraticOrder >= m) m - 1 else maxQuadraticOrder
    val numBasisFnCoeffs = degree + 1

    // Row t holds x to the power t at each sample. For example, x = [1,2,3] gives [1,1,1], [1,2,3]
    // and [1,4,9].
    val basisPolynomialCoeffs = Array(numBasisFnCoeffs) { FloatArray(m) }
    for (s in 0 until m) {
        basisPolynomialCoeffs[0][s] = 1.0f
        for (t in 1 until numBasisFnCoeffs) {
            basisPolynomialCoeffs[t][s] = basisPolynomialCoeffs[t - 1][s] * x[s]
        }
    }

    val basisVectorCoeffs = Array(numBasisFnCoeffs) { FloatArray(m) }
    val oBothC = Array(numBasisFnCoeffs) { FloatArray(numBasisFnCoeffs) }

    for (k in 0 until numBasisFnCoeffs) {
        val uCoeffs = basisVectorCoeffs[k]
        basisPolynomialCoeffs[k].copyInto(uCoeffs, endIndex = m)

        // 2a. Orthogonalize this vector with respect to all prior vectors.
        for (j in 0 until k) {
            // Earlier vectors are already unit length, so subtracting scalar times each one
            // removes that projection. The projections are taken from the updated vector each
            // time.
            val upToKCoeffs = basisVectorCoeffs[j]
            val scalar = dotProduct(uCoeffs, upToKCoeffs)
            for (i in 0 until m) {
                uCoeffs[i] -= scalar * upToKCoeffs[i]
            }
        }

        // 2b. Normalize uk.
        var mag = sqrt(dotProduct(uCoeffs, uCoeffs))
        // Repeated x values make a power row dependent on earlier ones and leave a near-zero
        // residual. Clamping the magnitude keeps the division finite.
        if (mag < 1e-6f) {
            mag = 1e-6f
        }

        val invMag = 1.0f / mag
        for (i in 0 until m) {
            uCoeffs[i] *= invMag
        }

        // 3. Update [O]b.
        for (i in 0 until numBasisFnCoeffs) {
            // The basis was built lower-triangular, constraining B to be upper-triangular.
            if (i < k) {
                oBothC[k][i] = 0.0f
            } else {
                // Entry [k][i] is u_k·x^i, the triangular factor of a QR decomposition of the
                // power rows.
                oBothC[k][i] = dotProduct(uCoeffs, basisPolynomialCoeffs[i])
            }
        }
    }

    // 4. Solve Ob for b.
    var k = degree
    // Back substitution runs from the highest degree down. Each outB slot above k is filled before
    // row k reads it. outB ends as the coefficients of 1, x and x squared, so data that exactly
    // follow 2x + 1 give about [1, 2, 0].
    while (k >= 0) {
        var ktCoeff = dotProduct(basisVectorCoeffs[k], y) // The thing we want Ob to equal.

        for (i in degree downTo k + 1) { // Every term above our target order.
            ktCoeff -= oBothC[k][i] * outB[i]
        }

        // 5. Every row of O only affects one slot of b, & O is triangular.
        // This lets us solve sequentially rather than needing a full solve.
        ktCoeff /= oBothC[k][k]
        outB[k] = ktCoeff

        k--
    }
}

/**
 * Returns the default when the property is absent or unreadable. Otherwise the value must parse as
 * a Long within minValue..maxValue inclusive, or error throws IllegalStateException; for example,
 * "abc" or "0" with a minimum of 1 both throw.
 */
fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    // Reading the field makes sure SystemProps is initialized before the lookup.
    val initMarker = SystemProps.marker
    var value: String? = null
    try {
        value = System.getProperty(propertyName)
    } catch (e: SecurityException) {
        // property not accessible, keep the default
    }
    var result = defaultValue
    if (value != null) {
        result = value.toLongOrNull()
            ?: error("System property '$propertyName' has unrecognized value '$value'")
        if (minValue > result || result > maxValue) {
            error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'")
        }
    }
    return result
}

/**
 * The range is 1 up to Int.MAX_VALUE when bit 8 of defaultsMask is set, and 1 up to 2097150
 * otherwise. The default itself is not range-checked. Since the maximum never exceeds
 * Int.MAX_VALUE, toInt cannot overflow.
 */
fun systemPropInt(defaultValue: Int, defaultsMask: Int, propertyName: String): Int {
    return systemProp(
        propertyName,
        defaultValue.toLong(),
        1L,
        if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
    ).toInt()
}
