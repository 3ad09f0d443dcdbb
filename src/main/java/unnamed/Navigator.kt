/*
 * Gathers static screen helpers that Java can also call. showDsCondition checks remote-config
 * flags, gets a store screen class name from storeFor and starts that screen by name with the
 * launch extras. The dialog helpers all pass through the private show, which commits only while
 * the fragment manager can still take a transaction. The flow and coroutine helpers launch in
 * lifecycleScope or in a given scope, and the network check uses the application context. The
 * object keeps no mutable state.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Screen-level helpers: opening the direct store, showing dialogs, starting coroutines and
 * checking the network.
 */
object Navigator {

    /**
     * Opens the direct store for [dsCondition]. The launch condition obeys
     * open_direct_store_at_launch and enableAutoShowDs; day 0 gets the lucky offer and day 1 the
     * day-1 offer when enable_ds_offer allows them; any other day gets the variant named by
     * ds_type.
     */
    @JvmStatic
    fun showDsCondition(
        activity: Activity,
        dsCondition: String,
        isAtLaunch: Boolean,
        hasConnected: Boolean,
        dsDay: DsDay,
        params: Map<String, String>
    ) {
        // An automatic show at launch needs both flags to read exactly "true". Any other value, an
        // unset one included, drops the call. Calls with isAtLaunch false skip this gate entirely.
        if (isAtLaunch && (RemoteConfig.openDirectStoreAtLaunch.second != "true" ||
                    RemoteConfig.enableAutoShowDs.second != "true")
        ) return
        // The config values arrive as plain strings. storeFor absorbs bad JSON, so a malformed
        // enableDsOffer value just falls back to the dsType mapping.
        val storeClass = storeFor(dsDay, RemoteConfig.enableDsOffer.second, RemoteConfig.dsType.second)
        // The store is addressed only by class name in this app's package, so a wrong name is
        // noticed only when startActivity runs. KEY_IS_AUTO_SHOW repeats isAtLaunch. params is
        // copied into a HashMap so it goes in as a Serializable extra.
        val intent = Intent().setClassName(activity, storeClass)
            .putExtra("KEY_DS_CONDITION", dsCondition)
            .putExtra("KEY_AT_LAUNCH", isAtLaunch)
            .putExtra("KEY_IS_AUTO_SHOW", isAtLaunch)
            .putExtra("KEY_HAS_CONNECTED", hasConnected)
            .putExtra("KEY_EXTRA_INFO", HashMap(params))
        activity.startActivity(intent)
    }

    /**
     * The class name of the store screen for a day, the day offers JSON ({"day0":true,...}) and
     * the ds_type name. Stores are named, not referenced, so each one is only loaded when shown.
     */
    @JvmStatic
    fun storeFor(dsDay: DsDay, dayOffers: String, dsType: String): String {
        // Any parse failure leaves offers null, which turns every day offer off. Valid JSON that
        // is not an object also does this, because asJsonObject throws.
        val offers = try {
            JsonParser.parseString(dayOffers).asJsonObject
        } catch (e: Exception) {
            null
        }
        // A key counts as on only when it holds a primitive that Gson reads as true. For example,
        // {"day0":true} and {"day0":"true"} are on, while {"day0":1}, {"day0":{}} or a missing key
        // are off.
        fun offerOn(key: String) = offers?.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean == true
        return when {
            // Day offers take priority over dsType. DS_DAY_0 with {"day0":true} opens the lucky
            // store whatever dsType says. DS_DAY_0 with only {"day1":true} falls through to the
            // dsType mapping.
            dsDay == DsDay.DS_DAY_0 && offerOn("day0") -> "$STORE.DirectStoreLuckyActivity"
            dsDay == DsDay.DS_DAY_1 && offerOn("day1") -> "$STORE.DirectStoreDay1Activity"
            else -> when (dsType) {
                "v3" -> "$STORE.v3.DirectStoreV3Activity"
                "v4" -> "$STORE.v4.DirectStoreV4Activity"
                "weekly" -> "$STORE.dsweekly.DSWeeklyActivity"
                "nov" -> "$STORE.nov.DirectStoreNovView"
                "sept_v1" -> "$STORE.sept.DirectStoreSeptV1View"
                "sept_v2" -> "$STORE.sept.DirectStoreSeptV2View"
                "sept_v3" -> "$STORE.sept.DirectStoreSeptV3View"
                else -> "$STORE.toggle.DirectStoreToggleActivity"
            }
        }
    }

    /**
     * Package prefix shared by every class name storeFor returns.
     */
    private const val STORE = "co.solvaza.psremote.ui.store"

    // A dialog is shown only while its host can still commit fragments.
    private fun show(manager: FragmentManager, fragment: DialogFragment, tag: String) {
        // After onSaveInstanceState, isStateSaved is true and a commit would throw. In that
        // window, and after destruction, the dialog is dropped rather than queued.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            fragment.show(manager, tag)
        }
    }

    @JvmStatic
    fun showDialog(activity: FragmentActivity, fragment: DialogFragment, tag: String) {
        // A finishing activity is skipped before the manager state is checked.
        if (!activity.isFinishing) show(activity.supportFragmentManager, fragment, tag)
    }

    @JvmStatic
    fun showDialogFragment(activity: FragmentActivity, fragment: DialogFragment, tag: String) =
        showDialog(activity, fragment, tag)

    @JvmStatic
    fun show(host: Fragment, fragment: DialogFragment, tag: String) {
        // The child manager makes the dialog belong to the host fragment. A host that is not added
        // shows nothing.
        if (host.isAdded) show(host.childFragmentManager, fragment, tag)
    }

    /**
     * Uses the app-wide context from AppContextProvider, so callers need no context of their own.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = BrowserUtils.isNetworkAvailable(AppContextProvider.getContext())

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    /** Collects [flow] for as long as [owner]'s lifecycle lasts. */
    @JvmStatic
    fun <T> collectFlow(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>): Job =
        owner.lifecycleScope.launch { flow.collect(collector) }

    /**
     * Same as collectFlow. The job ends when the owner's lifecycleScope is cancelled on
     * destruction.
     */
    @JvmStatic
    fun <T> collectEvents(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>): Job =
        collectFlow(flow, owner, collector)

    /** Starts [block] in [scope]; [flags] is the unused default mask of the compiled call. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Forwards to launch, where a null context becomes EmptyCoroutineContext, so the job inherits
     * only the scope's context.
     */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int
    ): Job = launch(scope, context, block, flags)

    /**
     * Launches with the scope's own context and the default start mode.
     */
    @JvmStatic
    fun launchTask(scope: CoroutineScope, requestTask: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = requestTask)
}
