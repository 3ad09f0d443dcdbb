package unnamed

import java.math.BigInteger

/**
 * Semantic version made of major, minor and patch numbers and an optional pre-release string.
 * The pre-release string is ignored by [equals] and [hashCode].
 * @param major Corresponding semantic major version.
 * @param minor Corresponding semantic minor version.
 * @param patch Corresponding semantic patch version.
 * @param preRelease Optional pre-release description, empty when absent.
 */
class SemanticVersion(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
    @JvmField val preRelease: String
) : Comparable<SemanticVersion> {

    /** A lazily calculated [BigInteger] used for comparison. */
    private val bigInteger by lazy {
        // Each part fills its own 32-bit field, so 1.2.3 orders before 1.10.0.
        val maj = BigInteger.valueOf(major.toLong() - Int.MIN_VALUE)
        val min = BigInteger.valueOf(minor.toLong() - Int.MIN_VALUE)
        val pat = BigInteger.valueOf(patch.toLong() - Int.MIN_VALUE)
        maj.shiftLeft(64).or(min.shiftLeft(32)).or(pat)
    }

    override fun toString(): String {
        // A blank pre-release adds no suffix; otherwise 1.2.3 with "beta" prints "1.2.3-beta".
        val preReleaseStr = if (!preRelease.isBlank()) "-$preRelease" else ""
        return "${major}.${minor}.${patch}${preReleaseStr}"
    }

    /**
     * Returns true when major, minor and patch of both versions match.
     * @param other The other instance to compare to.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is SemanticVersion -> false
        major != other.major -> false
        minor != other.minor -> false
        patch != other.patch -> false
        else -> true
    }

    /**
     * Pre-release is left out, matching equals, so equal versions always hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + major
        result = result * 31 + minor
        result = result * 31 + patch
        return result
    }

    /**
     * Pre-release plays no part in ordering.
     */
    override fun compareTo(other: SemanticVersion): Int = bigInteger
        .compareTo(other.bigInteger)

    companion object {
        init {
            SemanticVersion(
                major = 0,
                minor = 0,
                patch = 0,
                preRelease = ""
            )
        }

        // Default version is 0.1.0 with no pre-release.
        @JvmField
        val DEFAULT = SemanticVersion(
            major = 0,
            minor = 1,
            patch = 0,
            preRelease = ""
        )

        init {
            SemanticVersion(
                major = 1,
                minor = 0,
                patch = 0,
                preRelease = ""
            )
        }
    }
}
