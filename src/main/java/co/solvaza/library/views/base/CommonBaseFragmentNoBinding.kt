/*
 * Keeps the same child-fragment bookkeeping as the binding base, but inflates the view from the
 * resource id that getLayoutId returns instead of from a binding class. onViewCreated registers
 * the loading view holder, restores each holder's fragment from the saved bundle by key, then runs
 * setupViews. onSaveInstanceState stores every added child under its key.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingViewNoBinding
import unnamed.EventSubscriber
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LoadingViewFactory
import unnamed.BrowserUtils
import unnamed.QuotaEventSource

abstract class CommonBaseFragmentNoBinding() : Fragment(), LayoutProvider, EventSubscriber {

    private val cachedEventKey by lazy(LoadingViewFactory.fragmentNoBindingEventKey)

    final override fun getEventKey(): Int = cachedEventKey

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutId(), container, false)

    val fragmentHolders = HashMap<String, FragmentHolder>()

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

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
        fragmentHolders[LoadingViewNoBinding::class.java.simpleName] =
            FragmentHolder(LoadingViewFactory.fragmentNoBindingLoadingView)

        // Keys are copied to a list before the loop, and a key missing from the bundle yields
        // null.
        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        try {
            setupViews(savedInstanceState)
        } catch (e: Exception) {
            BrowserUtils.reportError(e)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        QuotaEventSource.unregister(this)
    }


    /**
     * Resource id 0 is not a valid layout, so a subclass whose view is shown returns its own id
     * here.
     */
    open fun getLayoutId(): Int = 0

    /** Sets up the screen's views once its layout is in place. */
    open fun setupViews(savedInstanceState: Bundle?) {}
}
