/*
 * Maps a kind number to a screen name: BannerConfig(4)() gives "SettingActivity", and any other
 * kind gives "Unknown".
 */
package unnamed

/**
 * The screen name a banner is shown for, picked by kind (4: the settings screen).
 */
class BannerConfig(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "SettingActivity"
        else -> "Unknown"
    }
}
