/*
 * Reflection takes the place of a constructor argument here: the subclass's generic declaration
 * names the binding class, which onCreateView inflates into a private field that onDestroyView
 * clears.
 */
package co.solvaza.psremote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType
import unnamed.BrowserUtils

/**
 * Base of the app's bottom sheets: inflates the binding named by the subclass's type argument and
 * calls [onViewReady] once the view exists. [binding] is valid only while the view exists.
 */
abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, since the
     * field is null then.
     */
    val binding: T get() = _binding!!

    abstract fun onViewReady(savedInstanceState: Bundle?)

    /** The binding class: the type argument the subclass gives this base. */
    private fun bindingClass(): Class<*> {
        var type: Class<*> = javaClass
        // Climbs to the direct subclass of this base, whose generic superclass carries the binding
        // type. For Bar : Foo and Foo : BaseBottomSheetDialogFragment<FooBinding>, it stops at Foo
        // and yields FooBinding. A type variable in place of a concrete class fails the cast.
        while (type.superclass != BaseBottomSheetDialogFragment::class.java) type = type.superclass
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BrowserUtils.inflateBinding<T>(inflater, bindingClass())
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
