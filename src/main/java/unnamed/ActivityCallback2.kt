/*
 * Reacts to observed value changes for one of three targets, chosen by type: 0 treats the target
 * as a splash activity, 1 as a DialogFragment, and any other value as a base activity. The value
 * is cast to Boolean for type 0 and the default branch and to LifecycleOwner for type 1, so
 * pairing a type with the wrong target or value throws ClassCastException on the first change.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import co.solvaza.psremote.ui.BasePSSplashActivity
import co.solvaza.psremote.ui.PsBaseActivity

class ActivityCallback2(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (type){
            0 -> {
                val data = result as Boolean
                // Only a false value loads the splash ad, and the observer then detaches itself
                // from premiumState so later changes cannot load it again.
                if (!data) {
                    (target as BasePSSplashActivity<*>).loadSplashAd()
                    (target as BasePSSplashActivity<*>).billingClientManager.premiumState.removeObserver(this)
                }
                return
            }
            1 -> {
                // A null owner ends the callback without touching the dialog.
                if (result as LifecycleOwner? == null) return
                val activity = target as DialogFragment
                if (activity.showsDialog) {
                    val view = activity.requireView()
                    // The view must have no parent, because it is about to be installed as the
                    // dialog's content.
                    check(view.parent == null) { "DialogFragment can not be attached to a container view" }
                    if (activity.dialog != null) {
                        if (Log.isLoggable("FragmentManager", 3)) {
                            Log.d(
                                "FragmentManager",
                                "DialogFragment " + this + " setting the content view on " + activity.dialog
                            )
                        }
                        activity.dialog?.setContentView(view)
                    }
                }
                return
            }
            else -> {
                val data = result as Boolean
                val activity = target as PsBaseActivity<*>
                // Quotas stay off whenever data is true; otherwise they follow the
                // enableAutoShowDs flag, so flag "true" with data false enables them.
                activity.quotaManager.enabled = RemoteConfig.enableAutoShowDs.second.toBoolean() && !data
                activity.psAdsManager.setAdsEnabled(!data)
                val simpleName: String = activity.javaClass.simpleName
                val bannerStub = activity.rootLayout
                if (bannerStub != null) {
                    // The denied list is a comma-separated config string with empty pieces
                    // dropped; a parse failure is logged and treated as no denials.
                    val list = try {
                        RemoteConfig.bannerTriggersDenied.second.split(",").filter { it.isNotEmpty() }
                    } catch (e: Exception) {
                        BrowserUtils.logException(e)
                        emptyList()
                    }
                    // A case-insensitive substring match against the activity's simple class name
                    // skips the banner, e.g. entry "Main" blocks MainActivity.
                    list.forEach {
                        if (simpleName.lowercase().contains(it.lowercase())) {
                            return
                        }
                    }

                    activity.psAdsManager
                        .showBanner(
                            activity,
                            bannerStub,
                            activity::getScreenNameForTracking,
                            "banner_others"
                        )
                }
            }
        }

    }
}
