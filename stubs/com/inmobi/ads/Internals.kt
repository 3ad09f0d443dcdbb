// Stand-in for classes of the InMobi SDK (package com.inmobi.ads), which is not served. They are
// named in ad-SDK cases of merged app classes (MultiCaseLambda, SwitchingRunnable); each has only
// the members called there, and no ad SDK runs here, so those cases never reach them.
package com.inmobi.ads

open class AdMetaInfo

open class InMobiAdRequestStatus

open class InMobiBanner {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class InMobiNative
