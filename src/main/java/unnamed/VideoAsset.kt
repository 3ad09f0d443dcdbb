/*
 * Describes a downloadable video: its URL, file name, optional files, and size. creationDate
 * defaults to the time the object is created.
 */
package unnamed

import java.io.File

data class VideoAsset(
    val url: String,
    val filename: String,
    val localFile: File?,
    val directory: File?,
    val creationDate: Long = System.currentTimeMillis(),
    val queueFilePath: String = "",
    var expectedFileSize: Long = 0L
)
