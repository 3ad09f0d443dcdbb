/*
 * Dialog base whose binding class comes in through the constructor; the nullable binding lets
 * subclasses use safe calls instead of failing when the view is gone.
 */
package co.solvaza.psremote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import unnamed.BrowserUtils

/**
 * Base of the app's dialogs: inflates the binding class [clazz] as the dialog's content and calls
 * [setupViews] once the view exists. [binding] is null outside the view's lifetime.
 */
abstract class BaseDialogFragment<T : ViewBinding>(private val clazz: Class<*>) : DialogFragment() {

    var binding: T? = null
        private set

    /**
     * Does nothing by default, so subclasses override it only when they have views to wire.
     */
    open fun setupViews(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BrowserUtils.inflateBinding<T>(inflater, clazz)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once the view returned by onCreateView is attached to the fragment.
        setupViews(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the destroyed view.
        binding = null
    }
}
