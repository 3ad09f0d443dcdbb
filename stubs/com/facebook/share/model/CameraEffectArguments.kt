// Stand-in for the Facebook SDK's camera effect arguments (com.facebook.share.model.CameraEffectArguments),
// which is not served. Named by unnamed.BundleToJson, with only the member it reads; no Facebook SDK
// runs here, so nothing makes one.
package com.facebook.share.model

import android.os.Bundle

abstract class CameraEffectArguments {
    abstract val params: Bundle?
}
