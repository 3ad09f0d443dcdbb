package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * A fragment's component: the [ComponentFactory] of the screen it is attached to (fragments read
 * the same graph as their activity).
 */
class FragmentComponentProvider(private val fragment: Fragment) {

    fun generatedComponent(): Any {
        val host = fragment.host
        check(host is GeneratedComponentOwner) {
            "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host?.javaClass}"
        }
        return host.generatedComponent()!!
    }

    companion object {
        /** The activity a (possibly wrapped) context belongs to, or null. */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }

        /** Whether a fragment hands out its context while detached (no: it answers null then). */
        @JvmStatic
        fun isGetContextFixDisabled(context: Context?): Boolean = false
    }
}

/** A fragment's context: its activity's context, tied to the fragment. */
class FragmentScopedContext(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)

    private var inflater: LayoutInflater? = null

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            if (inflater == null) {
                inflater = LayoutInflater.from(baseContext).cloneInContext(this)
            }
            return inflater
        }
        return baseContext.getSystemService(name)
    }
}
