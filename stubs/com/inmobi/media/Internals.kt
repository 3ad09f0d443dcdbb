// Stand-in for classes of the InMobi SDK (package com.inmobi.media), which is not served. They are
// named in ad-SDK cases of merged app classes (ClickDispatcher, ClickHandler, DsCallback,
// JsonMapper, LambdaDispatcher, MultiCaseLambda, SwitchingRunnable, ViewClickHandler); each has
// only the members called there, and no ad SDK runs here, so those cases never reach them.
package com.inmobi.media

open class A0 {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}

open class B1 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Bh {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Dk {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Ed {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Ff

open class Hc {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class I2

open class Ic {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class J5 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Jh {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class K3 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class L0 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class La {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Lg {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null

        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}

open class Q5 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class S2

open class Se {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class V1

open class V5 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Vg {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class W

open class Wg

open class Wj {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Wm {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class Z {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class a2 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null

        @JvmStatic
        fun e(vararg args: Any?): Any? = null
    }
}

open class a6

open class bb {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ci {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null

        @JvmStatic
        fun l(vararg args: Any?): Any? = null
    }
}

open class fd {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class gk

open class i3 {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}

open class ja {
    companion object {
        @JvmStatic
        fun d(vararg args: Any?): Any? = null
    }
}

open class ki

open class m4

open class nm {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class om

open class q {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class va {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class wj {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class y3 {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}
