// Stand-in for a message class of an obfuscated ad SDK library (package dramerex, the Google Mobile
// Ads internals), which is not served. Named by unnamed.ContentWriter, which sets a value on it
// through the static b; nothing here keeps the value.
package dramerex

open class au {
    companion object {
        @JvmStatic
        fun b(message: au, value: Any?) {}
    }
}
