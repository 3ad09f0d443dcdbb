/*
 * Declares the screen interfaces and a factory of event keys and loading-view fragments.
 */
package unnamed

import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.library.views.customs.LoadingViewNoBinding

/** A screen with a key of its own on the app's event bus. */
interface EventSubscriber {
    fun getEventKey(): Int
}

/** A screen that inflates its own layout (binding) and shows the loading view. */
interface LayoutProvider

/** The screens' event keys (one new key per screen) and loading views. */
object LoadingViewFactory {
    private fun nextKey(): Int = QuotaEventSource.create()

    /**
     * All six key providers call the same function, so each call asks QuotaEventSource.create()
     * again, and the screen kind doesn't change which key comes back.
     */
    val activityEventKey: () -> Int = ::nextKey
    val noBindingEventKey: () -> Int = ::nextKey
    val dialogEventKey: () -> Int = ::nextKey
    val dialogNoBindingEventKey: () -> Int = ::nextKey
    val fragmentEventKey: () -> Int = ::nextKey
    val fragmentNoBindingEventKey: () -> Int = ::nextKey

    /**
     * Each call builds a new fragment; the bound and unbound kinds differ only in which loading
     * view class they create.
     */
    val activityLoadingView: () -> Fragment = { LoadingView() }
    val dialogLoadingView: () -> Fragment = { LoadingView() }
    val fragmentLoadingView: () -> Fragment = { LoadingView() }
    val noBindingLoadingView: () -> Fragment = { LoadingViewNoBinding() }
    val dialogNoBindingLoadingView: () -> Fragment = { LoadingViewNoBinding() }
    val fragmentNoBindingLoadingView: () -> Fragment = { LoadingViewNoBinding() }
}
