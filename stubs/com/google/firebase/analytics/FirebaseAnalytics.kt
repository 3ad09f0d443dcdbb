// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served:
// it records every event, user property and user id it is given, in memory, and sends nothing.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** Every logged event, oldest first: its name and its parameters. */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    val userProperties: MutableMap<String, String?> = mutableMapOf()
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents.add(name to params) }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) { userProperties[name] = value }
    }

    companion object {
        /** One recorder per process; Firebase.analytics gives it. */
        @JvmStatic
        val instance = FirebaseAnalytics()
    }
}
