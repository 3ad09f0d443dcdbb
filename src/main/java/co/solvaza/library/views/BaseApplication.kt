/*
 * Base application that apps extend to supply billing, config keys, ads settings and config
 * defaults. It ties together Firebase Remote Config loading, in-app update prompts and the loading
 * of store and IAP products. onCreate registers the activity tracker, publishes the singleton,
 * gives each extra process its own WebView data directory, sets up analytics and starts
 * StartupTask on an IO coroutine. reloadConfig fetches the subclass pairs together with the
 * ConfigSeeds entries and reports through a StartupHandler. checkForceUpdate and
 * loadStoreAndIapData read the current values of those ConfigSeeds entries.
 */
package co.solvaza.library.views

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import androidx.activity.ComponentActivity

import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.reflect.TypeToken

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.ActivityTracker
import unnamed.AdsConfig
import unnamed.AnalyticsTracker
import unnamed.AnalyticsLogger
import unnamed.AppInitializer
import unnamed.ApplicationDelegate
import unnamed.BillingClientManager
import unnamed.ConfigSeeds
import unnamed.AppContextProvider
import unnamed.DefaultStrings
import unnamed.DialogCancelListener
import unnamed.DialogDismissListener
import unnamed.DialogShowListener
import unnamed.EnvironmentCheck
import unnamed.InitOp
import unnamed.NegativeButtonListener
import unnamed.ReloadCallback
import unnamed.StartupHandler
import unnamed.RemoteConfigHolder
import unnamed.RemoteConfigSetup
import unnamed.Stack
import unnamed.StartupTask
import unnamed.UpdateConfig
import unnamed.UpdateDialogs
import unnamed.UpdateState
import unnamed.UpdateType
import unnamed.getGson
import unnamed.printLog

abstract class BaseApplication : Application() {

    /**
     * Subclasses supply these. loadStoreAndIapData parses the strings from getConfigKey and
     * getBaseKey as JSON lists of store configs and IAP items.
     */
    abstract fun provideBillingClientManager(): BillingClientManager
    abstract fun getConfigKey(): String
    abstract fun getBaseKey(): String
    abstract fun loadRemoteConfig()
    /**
     * By default this is the key of the force-update seed pair, its first element.
     */
    open fun getForceUpdateKey(): String = ConfigSeeds.forceUpdateConfig.first
    abstract fun getAdsConfig(): AdsConfig
    abstract fun getConfigPairs(): List<MyPair<String, Any>>

    /**
     * The key the signature check decrypts the allowed certificate hashes with. The native library
     * that holds it is not part of this build, and no key is made: it answers an empty key, so
     * nothing decrypts, nothing matches, and an enabled check takes its warning branch.
     */
    fun getRawKey(): String = ""

    /** The activity in front (resumed), null when none is. */
    var currentActivity: Activity? = null

    private val pendingState = Stack<Any>()
    val lazyHelper = lazy { AnalyticsLogger(this) }
    private var configVersion: Int = 0

    private var updateState = UpdateState()
    private val loadingState = Stack<Boolean>(false)

    init {
        HashMap<Any, Any>()
    }

    private val applicationDelegate = ApplicationDelegate(this)

    /**
     * With SupervisorJob, a failure in one launched child does not cancel the scope or its other
     * children.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val activityTracker = ActivityTracker(this)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // The application is registered with AppContextProvider as soon as it has a base context,
        // which is earlier than onCreate.
        AppContextProvider.attach(this)
    }

    open fun createUpdateConfig(): UpdateConfig? = null

    /**
     * The update manager is created on first use and then reused.
     */
    private val appUpdateManagerLazy = lazy { AppUpdateManagerFactory.create(this) }

    fun getAppUpdateManager(): AppUpdateManager = appUpdateManagerLazy.value

    fun reloadConfig(callback: ReloadCallback?) {
        // Fetching is skipped only when the environment check is off and no Firebase app exists.
        // In that case the callback gets false and loadRemoteConfig runs instead.
        if (!EnvironmentCheck.isEnabled(this)) {
            if (FirebaseApp.getApps(this).isEmpty()) {
                callback?.invoke(false)
                loadRemoteConfig()
                return
            }
        }

        val remoteConfigHolder = RemoteConfigHolder.seekQuery
        val remote = Firebase.remoteConfig

        // The subclass pairs come first, then every ConfigSeeds entry in this fixed order, all in
        // one list handed to updateConfig.
        val configs = getConfigPairs()
            .asSequence()
            .plus(ConfigSeeds.versionConfig)
            .plus(ConfigSeeds.forceUpdateConfig)
            .plus(ConfigSeeds.storeConfig)
            .plus(ConfigSeeds.iapItemConfig)
            .plus(ConfigSeeds.adsConfig)
            .plus(ConfigSeeds.ratingConfig)
            .plus(ConfigSeeds.enabledFlag)
            .plus(ConfigSeeds.debugConfig)
            .plus(ConfigSeeds.updateActivityName)
            .plus(ConfigSeeds.subExtraConfig)
            // Then the entries the start-up step (StartupHandler kind 0) reads.
            .plus(ConfigSeeds.signatureConfig)
            .plus(ConfigSeeds.userSegmentName)
            .plus(ConfigSeeds.startupTaskEnabled)
            .plus(ConfigSeeds.analyticsThreshold)
            .plus(ConfigSeeds.eventMoreConfig)
            .toList()
        val task = StartupHandler(0, this, callback)
        printLog("reloadConfig", "CUSTOM_LOG")
        // The settings are applied asynchronously, and the update below does not wait for them.
        remote.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSetup.settings))
        try {
            remoteConfigHolder.updateConfig(remote, configs, task, false)
        } catch (e: Exception) {
            e.fillInStackTrace()
            // If updateConfig throws on this thread, the same handler is still invoked, with all
            // three flags false.
            task.invoke(false, false, false)
        }
    }

    /**
     * At most one update dialog at a time: dialogs is set before showing one and cleared when the
     * optional prompt is cancelled or dismissed.
     */
    fun checkForceUpdate(activity: Activity, source: Int) {
        // This is stored before the early returns, so the last activity passed in is kept even
        // when no dialog is shown.
        this.activity = activity
        val packageManager = packageManager
        val info = packageManager.getPackageInfo(packageName, 0)
        val oldVersion = info.versionCode
        // Once a dialog is flagged as showing, every later check returns here.
        if (dialogs == true) return
        val flag = ConfigSeeds.forceUpdateConfig.second.toString()
        var forceUpdateModel: ForceUpdateModel? = null
        try {
            // A malformed JSON value leaves the model null, and the method returns without any
            // prompt.
            forceUpdateModel = getGson().fromJson(flag, ForceUpdateModel::class.java)
        } catch (e: Exception) {
        }
        // A value that is not a string counts as null, the same as "skip".
        val activityName = ConfigSeeds.updateActivityName.second as? String
        if (forceUpdateModel == null) return

        // Priority mode takes precedence over isForceUpdate and skips the version checks entirely.
        if (forceUpdateModel.usePriority) {
            // Check required activities
            if (activityName == "skip" || activityName.isNullOrEmpty()) {
                // Without a target activity, the prompt appears only when source is 1.
                if (source == 1) {
                    dialogs = true
                    UpdateDialogs.showPriorityUpdate(
                        getAppUpdateManager(),
                        activity,
                        AppInitializer(this, InitOp.PRIORITY_UPDATE_SKIP)
                    )
                }
            } else if (activityName.isNotEmpty()) {
                val currentActivity = activity.javaClass.simpleName
                // The match is a case-insensitive suffix of the class's simple name. For example,
                // a configured "activity" matches MainActivity, but "Main" does not.
                if (currentActivity.endsWith(activityName, true)) {
                    dialogs = true
                    UpdateDialogs.showPriorityUpdate(
                        getAppUpdateManager(),
                        activity,
                        AppInitializer(this, InitOp.PRIORITY_UPDATE_CHECK)
                    )
                }
            }
        } else if (forceUpdateModel.isForceUpdate) {
            try {
                // Check version
                val type = forceUpdateModel.type
                var trueType = UpdateType.TO
                // An empty type defaults to TO. An unknown name makes valueOf throw, which the
                // catch turns into no prompt.
                trueType = if (type.isEmpty()) {
                    trueType
                } else {
                    UpdateType.valueOf(type.uppercase(Locale.ROOT))
                }
                when (trueType) {
                    UpdateType.TO -> {
                        // TO prompts only when the installed version equals the configured
                        // version.
                        if (forceUpdateModel.version != oldVersion) {
                            return
                        }
                    }
                    UpdateType.FROM -> {
                        // FROM prompts only when the installed version is below the configured
                        // version.
                        if (forceUpdateModel.version <= oldVersion) {
                            return
                        }
                    }
                    UpdateType.RANGE -> {
                        // RANGE prompts only when version < installed < endVersion. With 10 and
                        // 20, installed 15 prompts, but installed 10 or 20 does not.
                        if (forceUpdateModel.version < oldVersion) {
                            if (forceUpdateModel.endVersion <= oldVersion) {
                                return
                            }
                        } else {
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            // Check required activities
            if (activityName == "skip" || activityName.isNullOrEmpty()) {
                if (source == 1) {
                    dialogs = true
                    // A required update shows a dialog without a skip callback. An optional one
                    // gets an initializer for its skip path.
                    if (forceUpdateModel.isRequire) {
                        UpdateDialogs.showRequiredUpdate(
                            getAppUpdateManager(),
                            activity,
                        )
                    } else {
                        UpdateDialogs.showOptionalUpdate(
                            getAppUpdateManager(),
                            activity,
                            AppInitializer(this@BaseApplication, InitOp.UPDATE_OPTIONAL_SKIP)
                        )
                    }
                    return
                }
            } else if (activityName.isNotEmpty()) {
                val currentActivity = activity.javaClass.simpleName
                if (currentActivity.endsWith(activityName, true)) {
                    dialogs = true
                    if (forceUpdateModel.isRequire) {
                        UpdateDialogs.showRequiredUpdate(
                            getAppUpdateManager(),
                            activity
                        )
                    } else {
                        UpdateDialogs.showOptionalUpdate(
                            getAppUpdateManager(),
                            activity,
                            AppInitializer(this@BaseApplication, InitOp.UPDATE_OPTIONAL_CHECK)
                        )
                    }
                }
            }
        }
    }


    var dialogs: Boolean = false
    private var activity: Activity? = null

    override fun onCreate() {
        // The tracker is registered first so it observes every activity created after start-up.
        registerActivityLifecycleCallbacks(activityTracker)
        // instance is lateinit, so reading it before this line throws.
        instance = this
        super.onCreate()
        try {
            // From Android 9, WebView data cannot be shared across an app's processes, so each
            // process other than the main one gets a directory suffix named after that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                if (packageName != processName) WebView.setDataDirectorySuffix(processName)

            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        AnalyticsTracker.instance = AnalyticsTracker(this, Firebase.analytics, true)

        // Start-up work runs on IO threads, and onCreate returns without waiting for it.
        this.appScope.launch(Dispatchers.IO) {
            StartupTask(this@BaseApplication).start()
        }
    }

    companion object {
        lateinit var instance: BaseApplication
        @JvmStatic
        fun showUpdateDialog(application: BaseApplication, activity: ComponentActivity, function: () -> Unit, themeResId: Int, title: String = activity.getString(DefaultStrings.string_warning), message: String = activity.getString(DefaultStrings.string_content_update)) {
            // The update button gets no listener here. Because the dialog cannot be cancelled by
            // back or by touching outside it, it closes only through its buttons.
            val dialog = AlertDialog.Builder(activity, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(DefaultStrings.string_btn_update, null)
                .setNegativeButton(DefaultStrings.string_btn_no_thank, NegativeButtonListener(function))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()

            dialog?.also {
                it.setCanceledOnTouchOutside(false)
                it.setCancelable(false)
                it.setOnShowListener(DialogShowListener(themeResId, activity))
                it.setOnCancelListener(DialogCancelListener(application))
                it.setOnDismissListener(DialogDismissListener(application))
                it.show()
            }
        }
    }

    fun loadStoreAndIapData() {
        // The enabled flag is copied before the product lists are built.
        provideBillingClientManager().enabledFlag = ConfigSeeds.enabledFlag.second
        val storeConfig = ConfigSeeds.subExtraConfig.second

        var configList: ArrayList<StoreConfigItem> = ArrayList()
        try {
            // An empty config becomes "[]". A parse failure, or a null result (the !! then throws
            // inside the try), leaves the empty list.
            configList = getGson().fromJson<ArrayList<StoreConfigItem>>(
                storeConfig.ifEmpty { "[]" },
                object : TypeToken<ArrayList<StoreConfigItem>>() {}.type
            )!!
        } catch (e: Exception) {

        }

        provideBillingClientManager().apply {
            // Under the lock of the current list, the old list is emptied and then replaced by the
            // parsed one.
            synchronized(subExtra) {
                subExtra.clear()
                subExtra = if (configList.isEmpty()) ArrayList() else configList
            }
        }
        // Product ids are every item of every store config followed by each IAP item, with
        // duplicates removed in first-seen order. For example, store ["a","b"] and IAP ["b","c"]
        // give ["a","b","c"].
        val storeItems = StoreConfigItem.parseList(getConfigKey()).map { it.items }.flatten()
        val iapItems = IAPItem.parseList(getBaseKey()).map { it.item }
        provideBillingClientManager().applyItems((storeItems + iapItems).distinct())
    }
}
