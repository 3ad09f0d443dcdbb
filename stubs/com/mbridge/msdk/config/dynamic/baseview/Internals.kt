// Stand-in for classes of the Mintegral SDK (package com.mbridge.msdk.config.dynamic.baseview),
// which is not served. They are named in ad-SDK cases of merged app classes (ClickHandler); each
// has only the members called there, and no ad SDK runs here, so those cases never reach them.
package com.mbridge.msdk.config.dynamic.baseview

open class ComponentButton {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentFrameLayout {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentGridView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentHorizontalScrollView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentImageView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentInduceClickView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentLinearLayout {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentListView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentRelativeLayout {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentScrollView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}

open class ComponentTextView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}
