package kotlin

/**
 * Represents the Kotlin version.
 * Provides functions to compare the current version with a required version.
 *
 * The first component is [major], the second one is [minor] and the third one is [patch].
 */
@SinceKotlin("1.1")
public class KotlinVersion(public val major: Int, public val minor: Int, public val patch: Int) : Comparable<KotlinVersion> {

    /**
     * Each component must fit in 8 bits so the packed value keeps version order, e.g. 1.9.22 packs
     * to 65536 + 2304 + 22 = 67862.
     */
    private fun versionOf(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..MAX_COMPONENT_VALUE && minor in 0..MAX_COMPONENT_VALUE && patch in 0..MAX_COMPONENT_VALUE) {
            "Version components are out of range: $major.$minor.$patch"
        }
        return (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Computed at construction, so out-of-range components throw IllegalArgumentException from the
     * constructor.
     */
    private val version = versionOf(major, minor, patch)

    /**
     * Creates KotlinVersion with the specified version components.
     * At this moment the patch component is assumed to be zero.
     */
    public constructor(major: Int, minor: Int) : this(major, minor, 0)

    public companion object {
        // Keeps each component within one byte of the packed value, so components never overlap.
        public const val MAX_COMPONENT_VALUE: Int = 255

        /** The current Kotlin version. */
        @JvmField
        public val CURRENT: KotlinVersion = KotlinVersionCurrentValue.get()
    }

    /**
     * Compares this Kotlin version with the specified [other] one
     * and returns an integer value indicating whether
     * this version is "less than", "equal to", or
     * "greater than" the [other] one.
     */
    override fun compareTo(other: KotlinVersion): Int = version - other.version

    /**
     * Returns `true` when this version is not lower than the given major and minor components.
     */
    public fun isAtLeast(major: Int, minor: Int): Boolean =
            this.major > major || this.major == major && this.minor >= minor

    /**
     * Returns `true` when this version is not lower than the given major, minor and patch components.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
            this.major > major || this.major == major && (this.minor > minor
                    || this.minor == minor && this.patch >= patch)

    /**
     * Equality and hashCode use the packed value, which matches compareTo returning 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? KotlinVersion ?: return false
        return this.version == otherVersion.version
    }

    override fun hashCode(): Int {
        return version
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
