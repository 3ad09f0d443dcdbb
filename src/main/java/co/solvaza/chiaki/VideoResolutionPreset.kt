/*
 * Lists video resolution presets, each paired with an integer code from one through four.
 */
package co.solvaza.chiaki

enum class VideoResolutionPreset(val value: Int) {
    RES_360P(1),
    RES_540P(2),
    RES_720P(3),
    RES_1080P(4)
}
