package co.solvaza.psremote.management

/** One entry of the "ads_banner_keys" remote config list: a banner unit id and its keys. */
data class BannerAdsKeyConfigItem(val banner_id: String, val keys: String)
