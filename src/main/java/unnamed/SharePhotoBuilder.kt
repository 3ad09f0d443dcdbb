/*
 * Copies a photo's parameters into the inherited payload bundle, and copies its bitmap, image URL,
 * user-generated flag and caption into fields.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.share.model.SharePhoto

/**
 * Builder for SharePhoto that copies its parameters and fields.
 */
class SharePhotoBuilder(environment: Int) : AnnotatedDescriptor(environment) {
    var caption: String? = null
    var userGenerated: Boolean = false
    var imageUrl: Uri? = null
    var bitmap: Bitmap? = null
    
    fun setPhoto(photo: SharePhoto?) {
        // A null photo leaves the builder unchanged. payload must be a Bundle, or the cast throws.
        if (photo != null) {
            (payload as Bundle).putAll(photo.parameters)
            bitmap = photo.bitmap
            imageUrl = photo.imageUrl
            userGenerated = photo.userGenerated
            caption = photo.caption
        }
    }
}
