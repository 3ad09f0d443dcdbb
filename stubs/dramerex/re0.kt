// Stand-in for a parcelable request of an obfuscated ad SDK library (package dramerex, Play
// services' internals), which is not served. Named by unnamed.RemoteSignalProxy, which writes it
// into a parcel.
package dramerex

import android.os.Parcel

abstract class re0 {
    abstract fun writeToParcel(dest: Parcel, flags: Int)
}
