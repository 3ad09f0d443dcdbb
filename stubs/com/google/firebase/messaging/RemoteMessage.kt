// Stand-in for Firebase Cloud Messaging's message type (com.google.firebase:firebase-messaging),
// not served. Built from the message bundle as FCM lays it out: "gcm.notification.*" keys make the
// notification part, "google.*"/"gcm.*"/"from" keys are envelope, every other string is data.
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()
    }

    val notification: Notification? by lazy {
        if (bundle.keySet().any { it.startsWith(NOTIFICATION_PREFIX) }) Notification(bundle) else null
    }

    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString(NOTIFICATION_PREFIX + "title")
        val body: String? = bundle.getString(NOTIFICATION_PREFIX + "body")
        val clickAction: String? = bundle.getString(NOTIFICATION_PREFIX + "click_action")
        val imageUrl: Uri? = bundle.getString(NOTIFICATION_PREFIX + "image")?.let { Uri.parse(it) }
    }

    /** Builds a message addressed to [to] carrying [data], as FCM's upstream builder does. */
    class Builder(private val to: String) {
        private val data = mutableMapOf<String, String>()

        fun setData(data: Map<String, String>): Builder = apply {
            this.data.clear()
            this.data.putAll(data)
        }

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun build(): RemoteMessage = RemoteMessage(Bundle().apply {
            putString("google.to", to)
            data.forEach { (k, v) -> putString(k, v) }
        })
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
