/*
 * Base activity that inflates a view binding from a class object, plays enter and exit slides, and
 * turns PermissionRequest events from a shared Rx bus into platform permission requests. onCreate
 * sets the binding as the content view, registers the loading-view holder, subscribes under this
 * screen's event key, restores holder fragments, and only then calls setupViews. Each request's
 * callback waits in permissionCallbacks until onRequestPermissionsResult answers its code.
 */
package co.solvaza.library.views.base

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity
import unnamed.AndroidSchedulers
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import unnamed.DialogAnimResources
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.EventSubscriber
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LoadingViewFactory
import unnamed.QuotaEventSource
import androidx.viewbinding.ViewBinding

abstract class CommonBaseActivity<T : ViewBinding>(private val clazz: Class<*>) :
    AppCompatActivity(), LayoutProvider, EventSubscriber {

    /**
     * Pending permission answers keyed by request code; an entry lives from onPermissionRequested
     * until its result arrives.
     */
    val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Next request code; it starts at 1 and grows by one per request, so the first two requests
     * use 1 and 2.
     */
    private var sessionCounter = 1
    /**
     * Computed once per instance from the factory's initializer and reused for every event-bus
     * lookup.
     */
    private val cachedEventKey: Int by lazy(LoadingViewFactory.activityEventKey)
    private val lifecycleHelper: LifecycleAwareLazy by lazy {
        LifecycleAwareLazy(
            this
        )
    }
    private val onPermissionActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private val permissionLifecycleHelper: LifecycleAwareLazy by lazy {
        LifecycleAwareLazy(
            this
        )
    }
    /**
     * Fragment holders keyed by name; the key is also the bundle key used to save and restore the
     * holder's fragment.
     */
    protected val fragmentHolders = HashMap<String, FragmentHolder>()

    /**
     * Set only when inflateBinding returns a binding; if it returns null, reading this throws
     * because it was never initialized.
     */
    lateinit var viewBinding: T

    final override fun getEventKey(): Int {
        return cachedEventKey
    }

    open val isDirectStoreScreen: Boolean
        get() = this is DirectStoreToggleActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The direct store screen slides up over a still screen, and finish mirrors this; every
        // other screen slides in from the right.
        if (isDirectStoreScreen) {
            overridePendingTransition(
                DialogAnimResources.slide_up,
                DialogAnimResources.stay
            )
        } else {
            overridePendingTransition(
                DialogAnimResources.slide_from_right,
                DialogAnimResources.slide_to_left
            )
        }

        BrowserUtils.inflateBinding<T>(layoutInflater, clazz)?.let {
            this.viewBinding = it
            setContentView(it.root)
        }
        val loadingView = LoadingViewFactory.activityLoadingView
        fragmentHolders["LoadingView"] = FragmentHolder(loadingView)
        // The composite is created only when none exists for this key, so an existing one is
        // reused rather than replaced.
        if (QuotaEventSource.disposables[getEventKey()] == null) {
            QuotaEventSource.disposables[getEventKey()] = CompositeDisposable()
        }
        BrowserUtils.logDebug("Rxbus, New event listener: ${getEventKey()}")

        // Permission requests posted on the bus are handled on the main thread, and the
        // subscription is kept in this key's composite.
        QuotaEventSource.disposables[getEventKey()]?.let { disposables ->
            QuotaEventSource.rxBus.ofType(PermissionRequest::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onPermissionRequested(it.permissionList, it.callback)
                }.apply { disposables.add(this) }
        }

        // Runs after the loading-view holder is registered, so its fragment is restored too;
        // holders added later in setupViews are not restored here. With no saved state, an empty
        // bundle is read and each fragment is left null.
        fragmentHolders.keys.toMutableList().forEach {
            fragmentHolders[it]?.apply {
                fragment = supportFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(),
                    it
                )
            }
        }

        // setupViews runs last so it sees the binding, holders and subscription; any exception it
        // throws is logged and creation carries on.
        try {
            setupViews(savedInstanceState)
        } catch (tr: Exception) {
            BrowserUtils.logError(tr)
        }
    }

    override fun finish() {
        super.finish()
        if (isDirectStoreScreen) {
            overridePendingTransition(
                DialogAnimResources.stay,
                DialogAnimResources.slide_down
            )
        } else {
            overridePendingTransition(
                DialogAnimResources.slide_from_left,
                DialogAnimResources.slide_to_right
            )
        }
    }

    override fun onDestroy() {
        // Unregistering follows super.onDestroy; an exception from either is caught and not
        // rethrown.
        try {
            super.onDestroy()
            QuotaEventSource.unregister(this)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallbacks[requestCode]
        // Reports true only if no result differs from PERMISSION_GRANTED, so [granted, denied]
        // gives false and an empty array gives true. Unknown codes find no callback, and removing
        // the entry means each callback fires at most once.
        callback?.invoke(!grantResults.any { it != PackageManager.PERMISSION_GRANTED })
        permissionCallbacks.remove(requestCode)
    }

    abstract fun getBillingManager(): BillingClientManager

    /** Sets up the screen's views once its binding is the content view. */
    open fun setupViews(savedInstanceState: Bundle?) {}

    /**
     * Asks for [permissions] under a new request code; [callback] gets the answer in
     * onRequestPermissionsResult.
     */
    private fun onPermissionRequested(permissions: List<String>, callback: (Boolean) -> Unit) {
        val requestCode = sessionCounter++
        permissionCallbacks[requestCode] = callback
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val highActiveFragments: MutableList<String> = mutableListOf()
        // Only fragments that are still added are saved, because putFragment needs a fragment the
        // manager currently holds; the keys match those read back in onCreate.
        fragmentHolders.keys.toMutableList().forEach {
            fragmentHolders[it]?.fragment?.let { fragment ->
                if (fragment.isAdded) highActiveFragments.add(it)
            }
        }
        highActiveFragments.forEach {
            fragmentHolders[it]?.fragment?.let { fragment ->
                supportFragmentManager.putFragment(outState, it, fragment)
            }
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
