/*
 * Inflates a view binding from the class given to the constructor and tracks child fragments by
 * key so they survive recreation. onViewCreated registers the loading view holder, re-links every
 * holder to the child saved under its key, then calls setupViews. onSaveInstanceState saves the
 * children that are still added. Lifecycle overrides are final, so subclasses hook in only through
 * setupViews.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingView
import unnamed.BrowserUtils
import unnamed.EventSubscriber
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LoadingViewFactory
import unnamed.QuotaEventSource
import androidx.viewbinding.ViewBinding

abstract class CommonBaseFragment<T : ViewBinding>(private val clazz: Class<*>) :
    Fragment(),
    LayoutProvider, EventSubscriber {

    /**
     * Set only between onCreateView and onDestroyView, so read it as binding?.
     */
    var binding: T? = null
        private set
    private val cachedEventKey by lazy(LoadingViewFactory.fragmentEventKey)


    final override fun getEventKey(): Int = cachedEventKey

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrowserUtils.inflateBinding(
            inflater,
            clazz
        )
        return binding?.root
    }

    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    val fragmentHolders = HashMap<String, FragmentHolder>()

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only added fragments are saved, so the !! below never sees null, and each one goes under
        // its map key.
        fragmentHolders.keys.toList().filter { key ->
            fragmentHolders[key]?.fragment?.isAdded == true
        }.forEach { key ->
            childFragmentManager.putFragment(
                outState,
                key,
                fragmentHolders[key]?.fragment!!
            )
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SETTING UP FRAGMENT
        fragmentHolders[LoadingView::class.java.simpleName] =
            FragmentHolder(LoadingViewFactory.fragmentLoadingView)

        // A fresh start passes an empty bundle, so each holder's fragment becomes null.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // Failures in subclass setup are reported, not rethrown.
        try {
            setupViews(savedInstanceState)
        } catch (e: Exception) {
            BrowserUtils.reportError(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        QuotaEventSource.unregister(this)
    }

    /** Sets up the screen's views once its layout is in place. */
    open fun setupViews(savedInstanceState: Bundle?) {}
}
