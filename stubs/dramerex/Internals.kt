// Stand-in for classes of an obfuscated ad SDK library (package dramerex, the Google Mobile Ads
// internals the first commit also carries), which is not served. They are named in ad cases of the
// merged ClickDispatcher (cases 19, 23, 24) and by InitializationTaskAdapter, ProxyWrapper and
// ContentWriter; each has only the members called there, and no ad SDK runs here, so those cases
// never reach them.
package dramerex

import android.view.View

open class bq1 {
    companion object {
        @JvmStatic
        fun a(target: bq1, view: View?) {}
    }
}

open class sw2

open class f00 {
    companion object {
        @JvmStatic
        fun a(target: sw2, view: View?) {}
    }
}

open class ls0 {
    companion object {
        @JvmStatic
        fun a(target: ls0, view: View?) {}
    }
}

// Named by InitializationTaskAdapter (an initialization task over its provider) and ProxyWrapper.
open class t31(provider: Any?)

open class ht0

// Named by ProxyWrapper and ContentWriter: a message builder over its parent; b is the message
// being built and b() readies it for a change (ContentWriter).
open class ft0(parent: ht0?) {
    @JvmField
    var b: Any? = null

    fun b() {}
}

// Named by unnamed.AdSdkEnumParser: an enum of the SDK and its entries by value (none here).
open class d1 {
    companion object {
        @JvmStatic
        fun a(): Map<Int, d1> = emptyMap()
    }
}

// Named by unnamed.FlagDefaults and unnamed.DefaultMessageFlags: a flag's key type, value type and
// default value; gn1 is a message type, r() its default instance.
enum class tn3 { STRING, BOOL, MESSAGE }

open class gn1 {
    companion object {
        private val DEFAULT_INSTANCE = gn1()

        @JvmStatic
        fun r(): gn1 = DEFAULT_INSTANCE
    }
}

open class hl1(keyType: tn3, valueType: tn3, defaultValue: Any?)

// Named by unnamed.KnownFormats.
enum class rg2 { r, n, p }

// Named by unnamed.ServiceProvider: the ad SDK object it hands out.
open class q52
