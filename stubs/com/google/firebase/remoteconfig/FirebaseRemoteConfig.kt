// Stand-in for Firebase Remote Config (com.google.firebase:firebase-remote-config), which is not
// served. It keeps the server's values apart from the defaults the app sets through
// setDefaultsAsync. There is no config server, so it holds no server values unless a test's own
// call to serve puts them there; a fetch activates what is served, and a key with no active value
// answers its default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private val served = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    /** Status of the last fetch; NO_FETCH_YET until fetchAndActivate runs. */
    val info: FirebaseRemoteConfigInfo = FirebaseRemoteConfigInfo()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) {
            this.defaults.clear()
            this.defaults.putAll(defaults)
        }
        return Tasks.forResult(null)
    }

    /** What the config server serves from now on; only a test's own call puts values here. */
    fun serve(values: Map<String, String>) {
        synchronized(served) {
            served.clear()
            served.putAll(values)
        }
    }

    /** Activates the served values; completes with true when they differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val activated = synchronized(served) {
            (active != served).also {
                active.clear()
                active.putAll(served)
            }
        }
        info.lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
        info.fetchTimeMillis = System.currentTimeMillis()
        return Tasks.forResult(activated)
    }

    private fun raw(key: String): Any? = synchronized(served) { active[key] } ?: synchronized(defaults) { defaults[key] }

    fun getString(key: String): String = raw(key)?.toString() ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = when (val v = raw(key)) {
        is Boolean -> v
        null -> DEFAULT_VALUE_FOR_BOOLEAN
        else -> v.toString().trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    }

    fun getLong(key: String): Long = when (val v = raw(key)) {
        is Number -> v.toLong()
        null -> DEFAULT_VALUE_FOR_LONG
        else -> v.toString().trim().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG
    }

    fun getDouble(key: String): Double = when (val v = raw(key)) {
        is Number -> v.toDouble()
        null -> DEFAULT_VALUE_FOR_DOUBLE
        else -> v.toString().trim().toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE
    }

    companion object {
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigInfo {
    var lastFetchStatus: Int = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
        internal set
    var fetchTimeMillis: Long = -1L
        internal set
}

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        var fetchTimeoutInSeconds: Long = 60L
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeoutInSeconds = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}
