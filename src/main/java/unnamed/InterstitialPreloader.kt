/*
 * Preloader for one interstitial ad unit: start and stop each hand TaskRunner a labelled task
 * carrying this object, and isReady returns false.
 */
package unnamed

import kotlin.Pair

class InterstitialPreloader(val adUnitId: String, val retryCount: Int, private var preloading: Boolean) : PreloaderBase() {
    var lastPreloadTime: Long = 0
    var pendingRequest: Pair<Any?, Any?>? = null

    override fun isReady(): Boolean = false

    override fun setPreloading(preloading: Boolean) {
        this.preloading = preloading
    }

    override fun startPreloading() {
        TaskRunner.execute("startPreloading inter", StartPreloadTask(this))
    }

    override fun stopPreloading() {
        TaskRunner.execute("stopPreloading inter", StopPreloadTask(this))
    }
}
