package unnamed

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics the base library asks the app for (AppConfigProvider.createAnalyticsHelper).
 */
class AnalyticsHelper(val context: Context, val analytics: FirebaseAnalytics)
