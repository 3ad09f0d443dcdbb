package co.solvaza.chiaki

/**
 * Log sink handed to the streaming core: [levelMask] selects the levels passed on to [callback].
 */
class ChiakiLog(val levelMask: Int, val callback: (level: Int, text: String) -> Unit) {
    enum class Level(private val value: Int) {
        DEBUG(1 shl 4),
        VERBOSE(1 shl 3),
        INFO(1 shl 2),
        WARNING(1 shl 1),
        ERROR(1 shl 0);

        fun getValue() = value
    }

    fun log(level: Level, text: String) {
        if (levelMask and level.getValue() != 0) callback(level.getValue(), text)
    }

    companion object {
        val ALL = Level.values().fold(0) { mask, level -> mask or level.getValue() }
    }
}
