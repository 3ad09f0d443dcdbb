package unnamed

/** A row of a settings list: its icon, its title and what a tap on it does. */
class SettingItem(@JvmField val iconRes: Int, @JvmField val title: String, @JvmField val onClick: () -> Unit)
