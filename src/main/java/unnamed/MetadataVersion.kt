/*
 * A version number that decides compatibility against a ceiling. isCompatibleWith takes the newer
 * of a fixed limit and the given version, and accepts this version only when it is not newer than
 * that. The limit is 1.9 when strict is set and NEXT_VERSION otherwise.
 */
package unnamed

class MetadataVersion(versionArray: IntArray, @JvmField val strict: Boolean) : BaseVersion(*versionArray) {

    /**
     * The varargs form always builds a non-strict version.
     */
    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        var limit: MetadataVersion = KOTLIN_1_9
        val major: Int = this.major
        val minor: Int = this.minor
        if (major == 2 && minor == 0 && limit.major == 1 && limit.minor == 8) {
            return true
        }
        if (!strict) {
            limit = NEXT_VERSION
        }
        var other: MetadataVersion = metadataVersionFromLanguageVersion
        // Raise the compared version to the limit when the limit is newer.
        if (limit.major > other.major || limit.major >= other.major && limit.minor > other.minor) {
            other = limit
        }
        var compatible = false
        // Version 1.0 and any 0.x version are never compatible. Other versions are compatible when
        // they do not exceed the raised version, comparing major and then minor only. For example,
        // 2.0 against 1.8 passes when non-strict, since the limit is raised to 2.0, and fails when
        // strict, since it is raised only to 1.9.
        if ((major != 1 || minor != 0) && major != 0) {
            if (major > other.major || major >= other.major && minor > other.minor) {
                compatible = true
            }
            compatible = !compatible
        }
        return compatible
    }

    companion object {
        @JvmField
        val KOTLIN_1_9: MetadataVersion = MetadataVersion(1, 9, 0)

        @JvmField
        val NEXT_VERSION: MetadataVersion = run {
            val i: Int = KOTLIN_1_9.minor
            val major: Int = KOTLIN_1_9.major
            if (major == 1 && i == 9) {
                MetadataVersion(2, 0, 0)
            } else MetadataVersion(major, i + 1, 0)
        }

        init {
            MetadataVersion()
        }
    }
}
