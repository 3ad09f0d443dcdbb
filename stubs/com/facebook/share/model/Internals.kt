// Stand-in for the Facebook SDK's share model (com.facebook.share.model), not served; named in the
// Parcelable creator cases of the merged ParcelableCreator. Each reads back what it wrote.
package com.facebook.share.model

import android.os.Bundle
import android.os.Parcel

class CameraEffectArguments(parcel: Parcel) {
    val params: Bundle? = parcel.readBundle(javaClass.classLoader)
}

class CameraEffectTextures(parcel: Parcel) {
    val textures: Bundle? = parcel.readBundle(javaClass.classLoader)
}
