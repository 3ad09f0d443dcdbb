/*
 * Gson TypeToken subclass that captures List<BannerAdsKeyConfigItem> for generic deserialization.
 */
package unnamed

import co.solvaza.psremote.management.BannerAdsKeyConfigItem
import com.google.gson.reflect.TypeToken

class BannerAdsKeyConfigListType : TypeToken<List<BannerAdsKeyConfigItem>>()
