// Stand-in for the binder proxy base of an obfuscated ad SDK library (package dramerex, Play
// services' internals), which is not served. Named by unnamed.RemoteSignalProxy: a is the remote
// binder, b the interface descriptor.
package dramerex

import android.os.IBinder

open class bo(@JvmField val a: IBinder, @JvmField val b: String)
