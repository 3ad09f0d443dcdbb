// Stand-in for classes of the ironSource SDK (package com.ironsource), which is not served. They
// are named in ad-SDK cases of merged app classes (SwitchingRunnable, ViewClickHandler); each has
// only the members called there, and no ad SDK runs here, so those cases never reach them.
package com.ironsource

open class D5

open class Fa {
    companion object {
        @JvmStatic
        fun n(vararg args: Any?): Any? = null

        @JvmStatic
        fun p(vararg args: Any?): Any? = null
    }
}

open class J8 {
    open class b

    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}
