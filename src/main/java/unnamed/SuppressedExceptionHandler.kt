/*
 * Attaches one throwable to another as suppressed, choosing the path by the Android API level read
 * through reflection. Below level 19 it defers to the base class; otherwise, including when the
 * level is unknown, it calls Throwable.addSuppressed directly.
 */
package unnamed

public open class SuppressedExceptionHandler() : SuppressionHandlerBase(0) {

    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()

    public override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val sdk = SdkVersion.sdkInt
        if (sdk != null && sdk < 19) {
            super.addSuppressedSafely(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {

        /**
         * Computed once when SdkVersion is first used. A missing class or field, or a value that
         * is not a positive Int, leaves sdkInt null, which selects the direct addSuppressed path.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }.let {
            if (null != it && it > 0) it else null
        }
    }
}
