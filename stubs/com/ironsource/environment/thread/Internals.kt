// Stand-in for classes of the ironSource SDK (package com.ironsource.environment.thread), which is
// not served. They are named in ad-SDK cases of merged app classes (SwitchingRunnable); each has
// only the members called there, and no ad SDK runs here, so those cases never reach them.
package com.ironsource.environment.thread

open class IronSourceThreadManager {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}
