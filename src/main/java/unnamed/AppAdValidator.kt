/*
 * Accepts only interstitial or app-open placements as valid ad types, inheriting everything else
 * from AdValidator.
 */
package unnamed

import android.content.Context

class AppAdValidator(context: Context) : AdValidator(context) {
    override fun isValidAdTypeForPlacement(placement: ResultEvent): Boolean =
        placement.isInterstitial || placement.isAppOpen
}
