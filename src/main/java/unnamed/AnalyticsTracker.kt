/*
 * Keeps one process-wide tracker in instance; of() builds it and track() uses it, so events sent
 * before of() runs are dropped. The constructor registers a lifecycle listener that records each
 * resumed activity's simple name in the shared currentScreen. log converts event parameters to
 * Bundle types and hands them to Firebase Analytics.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Sends the app's analytics events to Firebase Analytics (nothing when not [enabled]) and keeps
 * the name of the screen in front. isFirstInitApp gates the app-open ad on a return to the
 * foreground (MyApplication).
 */
class AnalyticsTracker(context: Context, val firebaseAnalytics: FirebaseAnalytics, private val enabled: Boolean) {

    var isFirstInitApp = true

    /** The analytics threshold from remote config (StartupHandler sets it). */
    var threshold: Float = 0f

    /**
     * Registered only when the context's application context is an Application; otherwise
     * currentScreen is never updated. Every tracker created registers its own listener.
     */
    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    currentScreen = activity.javaClass.simpleName
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
        )
    }

    fun log(event: AnalyticsEvent) {
        if (!enabled) return
        val bundle = Bundle()
        for ((key, value) in event.eventParam) {
            // Ints widen to long and floats to double; any other value, booleans included, is sent
            // as its toString, so true becomes "true".
            when (value) {
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(event.eventType, bundle)
    }

    companion object {
        @JvmStatic
        var instance: AnalyticsTracker? = null

        /** Simple name of the activity last resumed; empty before the first. */
        @JvmStatic
        var currentScreen: String = ""
            private set

        /** The app's tracker, made on first use. */
        @JvmStatic
        fun of(application: Application): AnalyticsTracker =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads calling of() together build only
                // one tracker and the later caller gets the first one.
                instance ?: AnalyticsTracker(application, Firebase.analytics, true).also { instance = it }
            }

        @JvmStatic
        fun track(event: AnalyticsEvent) {
            // Does nothing until of() has created the instance.
            instance?.log(event)
        }

        /**
         * Alias of track for callers that use this name.
         */
        @JvmStatic
        fun logEvent(event: AnalyticsEvent) = track(event)
    }
}
