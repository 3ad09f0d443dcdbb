/*
 * Wraps one untyped object, trackedPrivacy, and forwards each interface call to it after casting
 * it to the type that call needs: IndexedVectorSpec for merging and comparing, TrackingEventCache
 * when a config request fails, and an ElementEntry array for indexed access. fromJson stores a set
 * of privacy standard names there instead, and the three-argument constructor stores a
 * ViewModelProviderImpl, so an instance supports only the calls matching what it holds; the others
 * throw ClassCastException.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet

class TrackingRequestCache(var trackedPrivacy: Any?) : ImpressionComplete, StoreCache, ConfigListener {
    constructor() : this(null)
    constructor(
        store: ViewModelStore,
        factory: ViewModelFactory,
        defaultCreationExtras: Disposable
    ) : this(ViewModelProviderImpl(store, factory, defaultCreationExtras))

    override fun merge(first: IndexedVector?, second: IndexedVector?, third: IndexedVector?): IndexedVector? {
        return (trackedPrivacy as IndexedVectorSpec).merge(first, second, third)
    }

    override fun mergeTimed(time: Long, first: IndexedVector?, second: IndexedVector?, third: IndexedVector?): IndexedVector? {
        return (trackedPrivacy as IndexedVectorSpec).mergeTimed(time, first, second, third)
    }

    override fun mergeWithDelay(time: Long, first: IndexedVector?, second: IndexedVector?, third: IndexedVector?): IndexedVector? {
        return (trackedPrivacy as IndexedVectorSpec).mergeWithDelay(time, first, second, third)
    }

    override val impressionComplete: Boolean
        get() {
            // The cast still runs, so a wrongly typed holder fails here even though the answer is
            // false.
            trackedPrivacy as IndexedVectorSpec
            return false
        }

    override fun onResponse(request: ConfigRequest?, obj: JSONObject) {}
    /**
     * Each event of a failed request is saved into the cache's preferences under its name followed
     * by its timestamp, so "open" at 1700 becomes key "open1700" and a repeat of that pair
     * overwrites the earlier entry.
     */
    override fun onFailure(request: ConfigRequest?, error: ConfigError2?) {
        ErrorLog.log("Request " + request?.url + " failed!", null)
        if (request != null) {
            val events = request.events
            if (events != null) {
                val eventCache = trackedPrivacy as TrackingEventCache
                // Any exception, including a missing field, stops the remaining events and is only
                // logged.
                try {
                    for (event in JsonArrays.toObjectList(events)) {
                        eventCache.preferences.edit()
                            .putString(event.getString("event_name") + event.getLong("event_timestamp"), event.toString())
                            .apply()
                    }
                } catch (e: Exception) {
                    ErrorLog.log("cacheEventToTrackingRequestBodyAndSave error $e", null)
                }
            }
        }
    }

    override fun compare(first: IndexedVector?, second: IndexedVector?, third: IndexedVector?): Long {
        return (trackedPrivacy as IndexedVectorSpec).compare(first, second, third)
    }

    override operator fun get(i: Int): Element? {
        return (trackedPrivacy as Array<ElementEntry>)[i]
    }
    companion object {
        @Throws(JSONException::class)
        fun fromJson(obj: JSONObject): TrackingRequestCache {
            val cache = TrackingRequestCache()
            // Starts with three default standards; a present privacyStandards array adds its
            // entries, an empty array clears everything, and a missing one keeps the defaults. For
            // example ["gdpr"] yields four names, while ["coppa"] stays at three because the set
            // drops the duplicate.
            val set: MutableSet<String> = HashSet()
            set.add("us_privacy")
            set.add("coppa")
            set.add("lgpd")
            val array = obj.optJSONArray("privacyStandards")
            if (array != null) {
                val length = array.length()
                for (i in 0 until length) {
                    set.add(array.getString(i))
                }
                if (length == 0) {
                    set.clear()
                }
            }
            cache.trackedPrivacy = set
            return cache
        }
    }
}
