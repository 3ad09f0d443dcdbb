/*
 * Base dialog fragment that inflates its content from a view-binding class given to the
 * constructor and, unless isTranslucent is overridden to false, uses a translucent no-title theme.
 * onCreate sets the style and restores holder fragments through the child fragment manager.
 * onCreateView inflates the binding, onViewCreated runs setupViews, and onDestroyView drops the
 * binding. onSaveInstanceState stores added holder fragments under their keys for the next
 * onCreate.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import unnamed.BrowserUtils
import unnamed.EventSubscriber
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LoadingViewFactory
import androidx.viewbinding.ViewBinding

abstract class CommonBaseDialogFragment<T : ViewBinding> :
    DialogFragment, LayoutProvider, EventSubscriber {

    private val useTranslucentTheme = true
    protected val fragmentHolders = HashMap<String, FragmentHolder>()
    /**
     * Non-null only between onCreateView and onDestroyView, and only if inflation returned a
     * binding.
     */
    var binding: T? = null
    private val viewBindingClass: Class<*>

    constructor(viewBindingClass: Class<*>) : super() {
        this.viewBindingClass = viewBindingClass
    }

    private val cachedEventKey: Int by lazy(LoadingViewFactory.dialogEventKey)
    final override fun getEventKey(): Int {
        return cachedEventKey
    }

    open val isTranslucent: Boolean
        get() = useTranslucentTheme

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is built from it.
        if (isTranslucent) {
            setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar
            )
        }
        val loadingViewCreator = LoadingViewFactory.dialogLoadingView
        fragmentHolders["LoadingView"] = FragmentHolder(loadingViewCreator)


        // Fragments are read back from the child fragment manager under their holder keys; with no
        // saved state they come back null.
        fragmentHolders.keys.toMutableList().forEach {
            fragmentHolders[it]?.apply {
                fragment = childFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(),
                    it
                )
            }

        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrowserUtils.inflateBinding<T>(inflater, viewBindingClass)
        // A null binding yields a null view.
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment keeps no view references after its view is gone.
        binding = null
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val highActiveFragments: MutableList<String> = mutableListOf()
        fragmentHolders.keys.toMutableList().forEach {
            fragmentHolders[it]?.fragment?.let { fragment ->
                if (fragment.isAdded) highActiveFragments.add(it)
            }
        }
        highActiveFragments.forEach {
            fragmentHolders[it]?.fragment?.let { fragment ->
                childFragmentManager.putFragment(outState, it, fragment)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Exceptions from setupViews are logged and swallowed.
            setupViews(savedInstanceState)
        } catch (tr: Exception) {
            BrowserUtils.logError(tr)
        }
    }

    /** Sets up the screen's views once its layout is in place. */
    open fun setupViews(savedInstanceState: Bundle?) {}
}
