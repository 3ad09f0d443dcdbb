// Stand-in for ExoPlayer 2's offline download record (com.google.android.exoplayer2.offline), which
// is not served. Named by unnamed.DownloadWrapper, with only the members it reads.
package com.google.android.exoplayer2.offline

import android.net.Uri

/** A download and the request it was made from. */
class Download(@JvmField val request: DownloadRequest)

/** A download request: its id and the content it fetches. */
class DownloadRequest(@JvmField val id: String, @JvmField val uri: Uri)
