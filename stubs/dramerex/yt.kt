// Stand-in for a value class of an obfuscated ad SDK library (package dramerex, the Google Mobile
// Ads internals), which is not served. Named by unnamed.ContentWriter, which reads its a().
package dramerex

open class yt {
    open fun a(): Any? = null
}
