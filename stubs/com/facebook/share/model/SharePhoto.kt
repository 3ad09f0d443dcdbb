// Stand-in for the Facebook SDK's shared photo (com.facebook.share.model.SharePhoto), which is not
// served. Named by unnamed.SharePhotoBuilder, with only the members it reads; no Facebook SDK runs
// here, so nothing makes one.
package com.facebook.share.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

abstract class SharePhoto {
    abstract val parameters: Bundle
    abstract val bitmap: Bitmap?
    abstract val imageUrl: Uri?
    abstract val userGenerated: Boolean
    abstract val caption: String?
}
