package unnamed

import androidx.compose.ui.text.ParagraphIntrinsics

/**
 * Input parameter to retrieve paragraph intrinsics data.
 */
data class ParagraphIntrinsicInfo(
    /**
     * A [ParagraphIntrinsics] instance.
     */
    val intrinsics: ParagraphIntrinsics,

    /**
     * The start index of the range in the paragraph to retrieve the intrinsics.
     */
    val startIndex: Int,

    /**
     * The end index of the range in the paragraph to retrieve the intrinsics.
     */
    val endIndex: Int
)
