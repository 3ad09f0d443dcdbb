// Stand-in for classes of the AppLovin SDK (package com.applovin.impl), which is not served. They
// are named in ad-SDK cases of merged app classes (ClickDispatcher) and by RunnableTask; each has
// only the members called there, and no ad SDK runs here, so those cases never reach them.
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

        // Named by unnamed.RunnableTask (its two task kinds).
        @JvmStatic
        fun i(vararg args: Any?): Any? = null

        @JvmStatic
        fun j(vararg args: Any?): Any? = null
    }
}
