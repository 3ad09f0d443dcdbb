package unnamed

/**
 * Input parameter to retrieve paragraph intrinsics data.
 */
data class ParagraphIntrinsicInfo(
    /**
     * A [TextIntrinsics] instance.
     */
    val intrinsics: TextIntrinsics,

    /**
     * The start index of the range in the paragraph to retrieve the intrinsics.
     */
    val startIndex: Int,

    /**
     * The end index of the range in the paragraph to retrieve the intrinsics.
     */
    val endIndex: Int
)
