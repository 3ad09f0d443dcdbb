// Stand-in for classes of the AppLovin SDK (package com.applovin.impl), which is not served. They
// are named in ad-SDK cases of merged app classes (ClickDispatcher); each has only the members
// called there, and no ad SDK runs here, so those cases never reach them.
package com.applovin.impl

open class e1 {
    companion object {
        @JvmStatic
        fun g(vararg args: Any?): Any? = null
    }
}

open class o1 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class w1 {
    companion object {
        @JvmStatic
        fun k(vararg args: Any?): Any? = null
    }
}
