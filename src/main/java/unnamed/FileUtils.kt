/*
 * Gathers stateless static helpers for signal sources: config lookups that fall back from a flag
 * table to a default table to a fixed value, Tink keyset decoding, a check for a locked or
 * backgrounded screen, cache file paths, reading a clock value from a transport stream packet, and
 * turning text units into pixel sizes and text spans. The helpers can be called in any order.
 * Instances carry only the variant field, which selects how they print and hash.
 */
package unnamed

import dramerex.cu0
import dramerex.cv0
import dramerex.q53
import dramerex.tq0
import dramerex.vn
import dramerex.vp
import dramerex.wp

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.KeyguardManager
import android.content.Context
import android.os.LocaleList
import android.os.PowerManager
import android.os.Process
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64

import com.google.crypto.tink.TinkProtoKeysetFormat
import com.google.gson.JsonObject

import java.io.File

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

abstract class FileUtils : SignalSource {
    /**
     * Exposed as a plain Java field; at 0, hashCode and toString are based on the subclass's
     * simple name.
     */
    @JvmField
    val variant: Int = 0

    /**
     * Hashing the name gives every instance of one subclass the same hash code.
     */
    override fun hashCode(): Int {
        return when (variant) {
            0 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            // simpleName is null for anonymous classes, so an anonymous subclass throws here.
            0 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun getSignalTimeoutMs(flags: tq0, signalId: cv0): Duration {
            // The cast throws ClassCastException if the flag yields anything but a JsonObject;
            // tq0.y serves both as the flag default and as the fallback table below.
            val signalTimeoutsMs =
                flags.a("gads:signal_source_timeouts_ms", tq0.y, vn.i) as JsonObject
            val defaultTimeoutsMs = tq0.y

            return readTimeoutMs(
                signalTimeoutsMs,
                defaultTimeoutsMs,
                signalId,
                q53.MEDIUM.a
            )
        }

        @JvmStatic
        fun readTimeoutMs(
            signalTimeoutsMs: JsonObject,
            defaultTimeoutsMs: JsonObject,
            signalId: cv0,
            defaultMs: Duration
        ): Duration {
            // Each step looks up the key signalId.a().toString(); a missing key makes get return
            // null and asLong throw, which moves on to the next source. Example: with key "7",
            // {"7": 250} in signalTimeoutsMs gives 250 ms; if only defaultTimeoutsMs has {"7":
            // 100}, 100 ms; if neither has it, defaultMs in production and an exception elsewhere.
            return try {
                signalTimeoutsMs[signalId.a().toString()].asLong.milliseconds
            } catch (e: Exception) {
                try {
                    defaultTimeoutsMs[signalId.a().toString()].asLong.milliseconds
                } catch (e: Exception) {
                    if (vp.a() == wp.PRODUCTION) {
                        defaultMs
                    } else {
                        throw Exception("No default value for signal: $signalId")
                    }
                }
            }
        }

        @JvmStatic
        fun decodeKeyset(keyset: String): cu0 {
            return cu0(
                TinkProtoKeysetFormat.parseKeyset(
                    Base64.decode(keyset, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE),
                    RegistryProvider.secretKeyAccess(),
                )
            )
        }

        @JvmStatic
        fun isScreenLockedOrBackgrounded(context: Context): Boolean {
            // An unavailable system service or process list gives false, not true.
            val keyguardManager = context.getSystemService(KeyguardManager::class.java) ?: return false
            val powerManager = context.getSystemService(PowerManager::class.java) ?: return false
            val activityManager = context.getSystemService(ActivityManager::class.java) ?: return false
            val runningApps =
                activityManager.runningAppProcesses ?: return false
            // A process missing from the list counts as not in the foreground
            val processInfo = runningApps.find { Process.myPid() == it.pid }
                ?: return true
            // With the process found, the result is true if the screen is not interactive, the
            // keyguard is locked, or the process importance is anything but foreground.
            return !powerManager.isInteractive ||
                    keyguardManager.isKeyguardLocked ||
                    processInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

        @JvmStatic
        fun readBooleanSignal(signalConfigs: JsonObject, defaultConfigs: JsonObject, signalId: cv0): Boolean {
            // Same fallback chain as readTimeoutMs, with false as the production default.
            return try {
                signalConfigs[signalId.a().toString()].asBoolean
            } catch (e: Exception) {
                try {
                    defaultConfigs[signalId.a().toString()].asBoolean
                } catch (e: Exception) {
                    if (vp.a() == wp.PRODUCTION) {
                        false
                    } else {
                        throw Exception("No default value for signal: $signalId")
                    }
                }
            }
        }

        @JvmStatic
        fun ceilToInt(value: Float): Int {
            // Rounds up, then converts: 2.1 gives 3 and -2.7 gives -2; Math.round clamps values
            // beyond the Int range and maps NaN to 0.
            return Math.round(Math.ceil(value.toDouble()).toFloat())
        }

        @JvmStatic
        fun createOptional(): OptionalFeature? {
            // Returns null when the feature is unavailable, so callers must handle null.
            return if (OptionalFeature.isAvailable) {
                OptionalFeature()
            } else {
                null
            }
        }

        @JvmStatic
        fun toBounds(rect: SourceRect): TargetRect {
            return TargetRect(rect.start, rect.end)
        }

        @JvmStatic
        fun readPcrFromPacket(tsPacketBuffer: PacketByteBuffer, startOfPacket: Int, pcrPid: Int): Long {
            // Reading starts at startOfPacket whatever the buffer's earlier position; every exit
            // without a value returns the same sentinel, -9223372036854775807.
            tsPacketBuffer.setPosition(startOfPacket)
            if (tsPacketBuffer.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val tsPacketHeader = tsPacketBuffer.readInt()
            if ((tsPacketHeader and 0x800000) != 0) {
                return -9223372036854775807L
            }
            // Takes the 13 bits above the low byte; example: header 0x47010030 gives 0x470100 and
            // 0x1FFF = 0x0100 = 256, and its 0x20 bit is set, so the adaptation field is read.
            val pid = (tsPacketHeader shr 8) and 0x1FFF
            if (pid != pcrPid) {
                return -9223372036854775807L
            }
            val adaptationFieldExists = (tsPacketHeader and 0x20) != 0
            // The first byte read is the field length, which must be at least 7 with at least 7
            // bytes still left; the next byte must have its 0x10 bit set. Each read advances the
            // buffer even when its test fails.
            if (adaptationFieldExists && tsPacketBuffer.readUnsignedByte() >= 7 && tsPacketBuffer.bytesLeft() >= 7) {
                if (tsPacketBuffer.readUnsignedByte() and 0x10 == 0x10) {
                    val pcrBytes = ByteArray(6)
                    tsPacketBuffer.readBytes(pcrBytes, 0, pcrBytes.size)
                    // 33-bit value built from the first five bytes
                    val subNanos =
                        ((pcrBytes[0].toLong() and 0xFFL) shl 25)
                            .or((pcrBytes[1].toLong() and 0xFFL) shl 17)
                            .or((pcrBytes[2].toLong() and 0xFFL) shl 9)
                            .or((pcrBytes[3].toLong() and 0xFFL) shl 1)
                            .or((pcrBytes[4].toLong() and 0xFFL) shr 7)
                    // Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3; only the
                    // top bit of the fifth byte is used.
                    return subNanos
                }
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun getTempFile(cacheDirPath: String, fileName: String): File {
            val cacheDir = File(cacheDirPath)
            // A regular file at the directory path is deleted so mkdirs can create a directory
            // there.
            if (cacheDir.isFile) {
                cacheDir.delete()
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Only the path is built; the file itself is not created. Example: ("/cache", "a")
            // gives /cache/a.temp.
            return File(cacheDir, "$fileName.temp")
        }

        @JvmStatic
        fun getFile(cacheDirPath: String, fileName: String): File {
            val cacheDir = File(cacheDirPath)
            if (cacheDir.isFile) {
                cacheDir.delete()
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Same directory preparation as getTempFile, without the .temp suffix.
            return File(cacheDir, fileName)
        }

        @JvmStatic
        fun toPixelSize(argVal: Long, argScale: Float, density: ScreenDensity): Float {
            val unitType = TextUnits.unitType(argVal)
            val factor: Float
            // absolute unit
            if (TextUnitTypes.isSame(unitType, 4294967296L)) {
                // With fontScale at most 1.05, or NaN, the value converts directly to pixels.
                if (!(density.fontScale() > 1.05)) {
                    return density.toPx(argVal)
                }
                val scaled = density.toSp(argScale)
                // Otherwise the factor is the value relative to argScale converted back to sp, and
                // the result is that factor times argScale.
                factor = TextUnits.unitValue(argVal) / TextUnits.unitValue(scaled)
            } else {
                // relative unit
                if (!TextUnitTypes.isSame(unitType, 8589934592L)) {
                    // Any other unit type yields NaN, which callers must test for.
                    return Float.NaN
                }
                // Example: a relative value of 1.5 with argScale 20 gives 30.
                factor = TextUnits.unitValue(argVal)
            }
            return factor * argScale
        }

        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            color.let {
                // A color value of 16 adds no span; any other is converted to ARGB.
                // SPAN_EXCLUSIVE_EXCLUSIVE, used by every setter here, keeps text inserted at
                // either edge outside the span.
                if (it != 16L) {
                    spannable.setSpan(
                        ForegroundColorSpan(ColorConverter.toArgb(it)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        @JvmStatic
        fun setSizeSpan(spannable: Spannable,
                        fontSize: Long,
                        density: ScreenDensity,
                        start: Int,
                        end: Int) {
            val unitType = TextUnits.unitType(fontSize)
            // Absolute sizes become an AbsoluteSizeSpan in pixels (false means pixels, not dip);
            // relative sizes become a RelativeSizeSpan scaling the surrounding text; any other
            // unit type adds nothing.
            if (TextUnitTypes.isSame(unitType, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(SizeConverter.roundToPixels(density.toPx(fontSize)), false), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (TextUnitTypes.isSame(unitType, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(TextUnits.unitValue(fontSize)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        fun setLocaleSpan(spannable: Spannable, level: LocaleSet?, start: Int, end: Int) {
            // A null set adds no span; LocaleList rejects repeated locales with
            // IllegalArgumentException, so the items must carry distinct locales.
            level?.let {
                val locales = it.items.map { item -> item.locale }
                val localeList = LocaleList(*locales.toTypedArray())
                spannable.setSpan(LocaleSpan(localeList), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
