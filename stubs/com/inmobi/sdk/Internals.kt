// Stand-in for classes of the InMobi SDK (package com.inmobi.sdk), which is not served. They are
// named in ad-SDK cases of merged app classes (SwitchingRunnable); each has only the members called
// there, and no ad SDK runs here, so those cases never reach them.
package com.inmobi.sdk

open class InMobiSdk {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}

open class SdkInitializationListener
