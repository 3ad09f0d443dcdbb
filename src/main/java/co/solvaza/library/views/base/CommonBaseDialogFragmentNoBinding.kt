/*
 * Base dialog fragment that inflates a layout resource from getLayoutId instead of a view binding,
 * always with the translucent no-title style. onCreate registers the loading-view holder and
 * restores holder fragments through the child fragment manager. onViewCreated then calls
 * setupViews, and onSaveInstanceState writes added holder fragments back under the same keys. All
 * lifecycle overrides here are final, so subclasses hook in only through getLayoutId and
 * setupViews.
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

abstract class CommonBaseDialogFragmentNoBinding :
    DialogFragment(), LayoutProvider, EventSubscriber {

    /**
     * Private and fixed at true, so the translucent style is always applied.
     */
    private val useTranslucentTheme = true
    protected val fragmentHolders = HashMap<String, FragmentHolder>()

    private val cachedEventKey: Int by lazy(LoadingViewFactory.dialogNoBindingEventKey)
    final override fun getEventKey(): Int {
        return cachedEventKey
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useTranslucentTheme) {
            setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar
            )
        }
        val loadingViewCreator = LoadingViewFactory.dialogNoBindingLoadingView
        fragmentHolders["LoadingViewNoBinding"] = FragmentHolder(loadingViewCreator)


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
        // Inflated with no parent, so the root's layout params are not applied from a container;
        // the default layout id of 0 needs a subclass override.
        return View.inflate(context, getLayoutId(), null)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val highActiveFragments: MutableList<String> = mutableListOf()
        // Only fragments that are still added are saved, matching the keys read back in onCreate.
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
            setupViews(savedInstanceState)
        } catch (tr: Exception) {
            BrowserUtils.logError(tr)
        }
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    open fun getLayoutId(): Int = 0

    /** Sets up the screen's views once its layout is in place. */
    open fun setupViews(savedInstanceState: Bundle?) {}
}
