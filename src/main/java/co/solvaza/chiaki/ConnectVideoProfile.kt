package co.solvaza.chiaki

import android.os.Parcel
import android.os.Parcelable

/** Video codecs the core can ask the console for; [value] is the core's number. */
enum class Codec(val value: Int) {
    CODEC_H264(0),
    CODEC_H265(1),
    CODEC_H265_HDR(2)
}

/**
 * Size, frame rate, bitrate (kbps) and codec of the stream. [preset] gives the core's values for a
 * resolution/FPS choice; a custom bitrate is set with `copy(bitrate = ...)`.
 */
data class ConnectVideoProfile(
    val width: Int,
    val height: Int,
    val maxFPS: Int,
    val bitrate: Int,
    val codec: Codec,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(maxFPS)
        dest.writeInt(bitrate)
        dest.writeInt(codec.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<ConnectVideoProfile> {
        override fun createFromParcel(source: Parcel) = ConnectVideoProfile(
            source.readInt(), source.readInt(), source.readInt(), source.readInt(),
            Codec.entries[source.readInt()],
        )

        override fun newArray(size: Int) = arrayOfNulls<ConnectVideoProfile>(size)

        fun preset(resolutionPreset: VideoResolutionPreset, fpsPreset: VideoFPSPreset, codec: Codec): ConnectVideoProfile {
            val (width, height, bitrate) = when (resolutionPreset) {
                VideoResolutionPreset.RES_360P -> Triple(640, 360, 2000)
                VideoResolutionPreset.RES_540P -> Triple(960, 540, 6000)
                VideoResolutionPreset.RES_720P -> Triple(1280, 720, 10000)
                VideoResolutionPreset.RES_1080P -> Triple(1920, 1080, 15000)
            }
            return ConnectVideoProfile(width, height, fpsPreset.value, bitrate, codec)
        }
    }
}
