/*
 * Lists the selectable video frame-rate presets, each holding its frames-per-second number.
 */
package co.solvaza.chiaki

enum class VideoFPSPreset(val value: Int) {
    FPS_30(30),
    FPS_60(60)
}
