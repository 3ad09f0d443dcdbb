// Stand-in for classes of the Unity LevelPlay SDK (package
// com.unity3d.ironsourceads.internal.services), which is not served. They are named in ad-SDK cases
// of merged app classes (SwitchingRunnable); each has only the members called there, and no ad SDK
// runs here, so those cases never reach them.
package com.unity3d.ironsourceads.internal.services

open class InlineStoreActivity {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}
