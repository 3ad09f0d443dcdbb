/*
 * Base activity for screens without a view binding: it sets the layout from getLayoutId, slides in
 * from the right and out from the left, and otherwise follows the same order as the binding
 * variant. onCreate registers the loading-view holder, subscribes to PermissionRequest events
 * under this screen's event key, restores holder fragments from saved state, then calls
 * setupViews. Permission callbacks wait in permissionCallbacks under their request code until
 * onRequestPermissionsResult answers them. finish, onSaveInstanceState and
 * onRequestPermissionsResult are final here.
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
import unnamed.AndroidSchedulers
import unnamed.AnimResources
import unnamed.BrowserUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.EventSubscriber
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LoadingViewFactory
import unnamed.QuotaEventSource

abstract class CommonBaseActivityNoBinding : AppCompatActivity(), LayoutProvider, EventSubscriber {

    /**
     * Callbacks keyed by request code; each is removed once its result is delivered.
     */
    val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Request codes start at 1 and rise by one per request.
     */
    private var sessionCounter = 1
    private val cachedEventKey: Int by lazy(LoadingViewFactory.noBindingEventKey)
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
     * Holder names double as the bundle keys for saving and restoring their fragments.
     */
    protected val fragmentHolders = HashMap<String, FragmentHolder>()

    final override fun getEventKey(): Int {
        return cachedEventKey
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(
            AnimResources.slide_from_right,
            AnimResources.slide_to_left
        )
        // Needs a subclass override of getLayoutId, whose default of 0 is not a layout resource.
        setContentView(getLayoutId())
        val loadingViewCreator = LoadingViewFactory.noBindingLoadingView
        fragmentHolders["LoadingViewNoBinding"] = FragmentHolder(loadingViewCreator)
        // A composite for this key is made only if absent, and the bus subscription is then added
        // to it.
        if (QuotaEventSource.disposables[getEventKey()] == null) {
            QuotaEventSource.disposables[getEventKey()] = CompositeDisposable()
        }
        BrowserUtils.logDebug("Rxbus, New event listener: ${getEventKey()}")

        QuotaEventSource.disposables[getEventKey()]?.let { disposables ->
            QuotaEventSource.rxBus.ofType(PermissionRequest::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onPermissionRequested(it.permissionList, it.callback)
                }.apply { disposables.add(this) }
        }

        // On a fresh start the empty bundle holds no keys, so each holder's fragment is set to
        // null.
        fragmentHolders.keys.toMutableList().forEach {
            fragmentHolders[it]?.apply {
                fragment = supportFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(),
                    it
                )
            }
        }

        // An exception from setupViews is logged, not rethrown.
        try {
            setupViews(savedInstanceState)
        } catch (tr: Exception) {
            BrowserUtils.logError(tr)
        }
    }

    final override fun finish() {
        super.finish()
        overridePendingTransition(
            AnimResources.slide_from_left,
            AnimResources.slide_to_right
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        QuotaEventSource.unregister(this)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallbacks[requestCode]
        // True only when every grant result is PERMISSION_GRANTED, so [granted, granted] gives
        // true and [granted, denied] gives false. A code with no stored callback is ignored.
        callback?.invoke(!grantResults.any { it != PackageManager.PERMISSION_GRANTED })
        permissionCallbacks.remove(requestCode)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val highActiveFragments: MutableList<String> = mutableListOf()
        // Keys of fragments that are still added are gathered first, then each fragment is written
        // under its own key for onCreate to read back.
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

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    open fun getLayoutId(): Int = 0

    /** Sets up the screen's views once its layout is in place. */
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
}
