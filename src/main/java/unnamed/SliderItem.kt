package unnamed

/**
 * Data class representing a single item in a slider.
 *
 * @property imageId The resource ID of the image to load.
 * @property content The text content to display alongside the image.
 */
data class SliderItem(
    val imageId: Int,
    val content: String
)
