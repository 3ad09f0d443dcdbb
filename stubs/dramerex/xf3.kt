// Stand-in for a callback binder of an obfuscated ad SDK library (package dramerex, Play services'
// internals), which is not served. Named by unnamed.RemoteSignalProxy, which hands it to the remote
// side as a binder.
package dramerex

import android.os.Binder

open class xf3 : Binder()
