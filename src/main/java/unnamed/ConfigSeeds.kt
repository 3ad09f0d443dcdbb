/*
 * Each entry is a MyPair of a remote config key and its default value, and the default's type
 * (string, boolean or integer) gives the entry its type. Most string defaults are empty, which for
 * the documented entries means the feature is off until a remote value arrives.
 */
package unnamed

import co.solvaza.library.objects.MyPair

/**
 * The base library's own remote config entries (key and default), loaded after the app's own
 * ([RemoteConfig]).
 */
object ConfigSeeds {
    val versionConfig = MyPair("version_config", "")

    /** ForceUpdateModel JSON; empty means no update prompt. */
    val forceUpdateConfig = MyPair("force_update_config", "")

    val storeConfig = MyPair("store_config", "")

    val iapItemConfig = MyPair("iap_item_config", "")

    val adsConfig = MyPair("ads_config", "")

    val ratingConfig = MyPair("rating_config", "")

    /**
     * Defaults to false, so the flag stays off until the remote config sets it.
     */
    val enabledFlag = MyPair("enabled_flag", false)

    val debugConfig = MyPair("debug_config", false)

    /** Screen (class name suffix) the update prompt shows on; "skip" or empty means the splash. */
    val updateActivityName = MyPair("update_activity_name", "")

    /** Extra store configs (StoreConfigItem JSON list). */
    val subExtraConfig = MyPair("sub_extra_config", "")

    /** {"isEnabled":..,"signatures":[..],"action":..,"title":..,"content":..}; empty means no check. */
    val signatureConfig = MyPair("signature_config", "")

    val userSegmentName = MyPair("user_segment_name", "")

    /**
     * Off by default, like the other boolean entries.
     */
    val startupTaskEnabled = MyPair("startup_task_enabled", false)

    /**
     * An integer entry whose default is 0.
     */
    val analyticsThreshold = MyPair("analytics_threshold", 0)

    /** Extra tracking events JSON for the tracking manager; empty means none. */
    val eventMoreConfig = MyPair("event_more_config", "")
}
