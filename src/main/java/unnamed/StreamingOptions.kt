/*
 * Maps the stored string of each streaming choice to the streaming library's preset or codec enum.
 */
package unnamed

import co.solvaza.chiaki.Codec
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset

/** The stored resolution choice ([value] under preferences_resolution_key) and its preset. */
enum class ResolutionOption(val value: String, val resolution: VideoResolutionPreset) {
    /**
     * Keep this order: the settings view model uses the stored option's ordinal as its row,
     * matching the order of resolutionSettings.
     */
    RES_360P("360p", VideoResolutionPreset.RES_360P),
    RES_540P("540p", VideoResolutionPreset.RES_540P),
    RES_720P("720p", VideoResolutionPreset.RES_720P),
    RES_1080P("1080p", VideoResolutionPreset.RES_1080P)
}

/** The stored frame-rate choice ([value] under preferences_fps_key) and its preset. */
enum class FpsOption(val value: String, val fps: VideoFPSPreset) {
    /**
     * The same ordinal-as-row rule as the resolutions applies, against fpsSettings.
     */
    FPS_30("30", VideoFPSPreset.FPS_30),
    FPS_60("60", VideoFPSPreset.FPS_60)
}

/** The stored codec choice ([value] under preferences_codec_key). */
enum class CodecOption(val value: String, val codec: Codec) {
    CODEC_H264("h264", Codec.CODEC_H264),
    CODEC_H265("h265", Codec.CODEC_H265),
    CODEC_H265_HDR("h265_hdr", Codec.CODEC_H265_HDR)
}
