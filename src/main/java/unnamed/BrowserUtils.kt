/*
 * Static helpers that Java can call through @JvmStatic. Several alias methods all lead to one
 * private preferences file, one shared Gson and one logging path: Logcat first, then Crashlytics
 * when Firebase is set up. The intent helpers start a viewer or chooser and record the time in
 * lastOpenedExternal when the start succeeds. On failure they fall back to a callback or a toast.
 * No call order is needed, and lastOpenedExternal is the only shared state that changes.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import co.solvaza.psremote.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer

/**
 * The app's small shared helpers: its preferences file, logging and crash reports, browser, store
 * and mail intents, unit conversion and binding inflation.
 */
object BrowserUtils {
    /**
     * Logcat tag for every helper that takes no tag of its own.
     */
    private const val TAG = "PsRemote"
    /**
     * The fixed legal pages opened by openTermsOfUse and openPrivacyPolicy.
     */
    const val TERMS_OF_USE_URL = "http://company.example/terms-of-use/"
    const val PRIVACY_POLICY_URL = "http://company.example/privacy-policy/"

    @JvmField
    val emptySerializers: Array<KSerializer<*>> = emptyArray()

    /** Time of the last hand-off to an outside page, so a return from it can be told apart. */
    @JvmField
    var lastOpenedExternal: Long = 0L

    /**
     * A single Gson instance, handed out by getGson.
     */
    private val gson = Gson()

    // -- Preferences: one file for the whole app -----------------------------------------------

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * preferences, getSharedPreferences and defaultPreferences are aliases. All of them open the
     * same private file named after the package, so a package a.b uses "a.b_preferences". Values
     * written through one alias are read by the others.
     */
    @JvmStatic
    fun preferences(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun defaultPreferences(context: Context): SharedPreferences = getPreferences(context)

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * Each call returns a new, unshared flow, so a caller that needs shared state must keep the
     * instance it gets.
     */
    @JvmStatic
    fun <T> createStateFlow(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    // -- Logging and crash reports -------------------------------------------------------------

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * Always logs under TAG; use log or logTagged to choose another tag.
     */
    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Same as log but with the arguments swapped: message first, then tag. Passing them in log's
     * order logs the tag as the message.
     */
    @JvmStatic
    fun logTagged(message: String, tag: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logMessage(key: String, message: String) {
        // The key goes only into the Crashlytics breadcrumb. Logcat gets the bare message at info
        // level, and it is written before the Crashlytics call so it survives if that call throws.
        Log.i(TAG, message)
        try {
            FirebaseCrashlytics.getInstance().log("$key $message")
        } catch (e: Exception) {
            // Crash reporting is not set up (no Firebase app): the log line above stays.
        }
    }

    @JvmStatic
    fun recordException(e: Throwable) {
        // Logs a warning with the full stack trace, then records a non-fatal report when
        // Crashlytics is available.
        Log.w(TAG, e)
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ignored: Exception) {
            // Crash reporting is not set up (no Firebase app): the log line above stays.
        }
    }

    /**
     * logException, logError, reportException and reportError all lead to recordException and can
     * be used interchangeably.
     */
    @JvmStatic
    fun logException(e: Throwable) = recordException(e)

    @JvmStatic
    fun logError(e: Throwable) = recordException(e)

    @JvmStatic
    fun reportException(e: Throwable) = recordException(e)

    @JvmStatic
    fun reportError(e: Throwable) = recordException(e)

    // -- Outside pages -------------------------------------------------------------------------

    /**
     * Views [uri]; when no app can, [onNotFound] runs instead (nothing when it is null).
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri, onNotFound: (() -> Any?)?) {
        // Only ActivityNotFoundException is caught here. Any other exception from startActivity
        // reaches the caller, unlike in openUrl.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Starting an activity from a context that is not an Activity needs NEW_TASK, or the
            // platform throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The timestamp is set only after startActivity returns, so a failed launch keeps the
            // previous value.
            lastOpenedExternal = System.currentTimeMillis()
        } catch (e: ActivityNotFoundException) {
            // The callback's result is ignored, and with a null callback the failure is silent.
            onNotFound?.invoke()
        }
    }

    /**
     * Opens [url] through a chooser titled [title]; a failure is logged and shown as a message.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String, title: String?) {
        try {
            // The chooser makes the user pick a handler each time. A null title gives the system's
            // default chooser title.
            val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title)
            if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
            lastOpenedExternal = System.currentTimeMillis()
        } catch (e: Exception) {
            // Every exception is caught here: it is reported through recordException and shown as
            // the no-browser toast.
            logException(e)
            showMessage(context, context.getString(R.string.no_browser_message))
        }
    }

    @JvmStatic
    fun openInBrowser(context: Context, url: String, title: String?) = openUrl(context, url, title)

    /** Opens [url] from the application context (for callers that hold no context). */
    @JvmStatic
    fun openWebPage(url: Any?) {
        // A null url becomes an empty string before parsing, so this method never throws on null
        // input.
        val context = AppContextProvider.getContext()
        openUrl(context, url?.toString().orEmpty(), null)
    }

    /**
     * Opens a fixed address, with a chooser title taken from resources.
     */
    @JvmStatic
    fun openTermsOfUse(context: Context) =
        openUrl(context, TERMS_OF_USE_URL, context.getString(R.string.open_term_and_conditions))

    @JvmStatic
    fun openPrivacyPolicy(context: Context) =
        openUrl(context, PRIVACY_POLICY_URL, context.getString(R.string.open_privacy_url))

    /** Notes that [activity] has just handed the user to an outside page. */
    @JvmStatic
    fun markOpened(activity: Activity) {
        // Records the time only and starts nothing itself. It is for callers that launched the
        // outside page on their own.
        lastOpenedExternal = System.currentTimeMillis()
        logDebug("External page opened from " + activity.javaClass.simpleName)
    }

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The label comes from the manifest's application entry and is resolved through the package
     * manager.
     */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing manager, or no active network, gives false. Connected means a link is up, not
        // that the internet is reachable.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    // -- Views ---------------------------------------------------------------------------------

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** [value] dp in whole pixels. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** [value] dp in pixels. */
    @JvmStatic
    fun toPx(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    /**
     * Inflates the view binding [clazz] through its static inflate(LayoutInflater); null (and
     * a logged error) when that fails.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> inflateBinding(inflater: LayoutInflater, clazz: Class<*>): T? =
        try {
            // Calls the binding class's static one-argument inflate by reflection, with a null
            // receiver. A class without that method, or an inflate that throws, ends in the catch.
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T
        } catch (e: Exception) {
            // The failure is reported and the caller gets null, so every caller must null-check
            // the binding.
            logError(e)
            null
        }
}
