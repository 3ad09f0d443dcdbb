/*
 * Wraps an ExoPlayer Download and exposes its request id and URI as strings, with equality and
 * hashing taken from the wrapped download.
 */
package unnamed

import com.google.android.exoplayer2.offline.Download

class DownloadWrapper(val download: Download) {
    val id: String
        get() = download.request.id
    val uriString: String
        get() = download.request.uri.toString()

    /**
     * Two wrappers are equal exactly when their downloads are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadWrapper) return false
        if (download != other.download) return false
        return true
    }

    override fun hashCode(): Int {
        return download.hashCode()
    }

    override fun toString(): String {
        return "DownloadWrapper(download=$download)"
    }
}
