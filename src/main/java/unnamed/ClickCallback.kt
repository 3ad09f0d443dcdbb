/*
 * Acts as the click handler for an ad impression and forwards each ImpressionClick call unchanged
 * to the wrapped impressionClick, while its other methods work on the remaining collaborators. The
 * reward and completion paths are gated by counters on impressionDependency, which rise after each
 * send, so later calls do nothing. Rendered, completed and error state goes to impressionView, and
 * handleAppRequest uses the session reached through that view.
 */
package unnamed

class ClickCallback(
    @JvmField val impressionDependency: ImpressionDependency,
    @JvmField val impressionClick: ImpressionClick,
    @JvmField val impressionDismiss: ImpressionDismiss,
    @JvmField val impressionComplete: ImpressionComplete,
    @JvmField val impressionView: ImpressionView
) : ImpressionClick {
    /**
     * Starts as LOADING; handleCreativeUrl forwards its own impressionState parameter, not this
     * field.
     */
    @JvmField
    var impressionState: ImpressionState = ImpressionState.LOADING

    override fun onClickFailure(url: String?, error: ClickError) {
        this.impressionClick.onClickFailure(url, error)
    }

    override fun onClickSuccess() {
        this.impressionClick.onClickSuccess()
    }

    override fun openUrl(cbUrl: ClickUrl) {
        this.impressionClick.openUrl(cbUrl)
    }

    override fun trackUrl(cbUrl: ClickUrl) {
        this.impressionClick.trackUrl(cbUrl)
    }

    override fun onClick(location: String, width: Float?, height: Float?) {
        this.impressionClick.onClick(location, width, height)
    }

    override fun handleUrl(cbUrl: ClickUrl) {
        this.impressionClick.handleUrl(cbUrl)
    }

    override fun onClickEnd() {
        this.impressionClick.onClickEnd()
    }

    override fun handleCreativeUrl(
        urlFromCreative: String,
        shouldRunInSdk: Boolean?,
        impressionState: ImpressionState
    ): Boolean {
        return this.impressionClick.handleCreativeUrl(urlFromCreative, shouldRunInSdk, impressionState)
    }

    fun sendRewardedEvent() {
        val dependency = this.impressionDependency
        // Sends while the counter is 0 or 1 and increments after queueing, so a count of 0 allows
        // two sends and from 2 on the method does nothing.
        if (dependency.counters.videoCompleteCount <= 1) {
            val location = dependency.location
            val playback = dependency.playback
            val playbackTime = playback.playbackTime
            val totalDuration = playback.totalDuration
            val complete = this.impressionComplete
            val adUnit = complete.adUnit as AdUnit
            val adId = adUnit.adId
            val cgn = adUnit.cgn
            val reward = adUnit.rewardAmount
            val rewardCurrency = adUnit.rewardCurrency
            val params = EventParams()
            val pendingParams = ParamMap(10)
            val tracker = complete.eventTracker as EventTracker
            // A fresh empty parameter map is set on the tracker before the request is built,
            // replacing whatever it held.
            tracker.pendingParams = pendingParams
            val type = AnalyticsEventType.VIDEO_COMPLETE
            // The VIDEO_COMPLETE endpoint is split into base URL and path for the request
            // constructor.
            val url = (tracker.endpoints as EndpointRepository).urlFor(type)
            val baseUrl = UrlUtils.baseUrl(url)
            val path = url.path
            val body = (tracker.bodyFactory as RequestBodyFactory).build()
            val request = AnalyticsRequest(
                baseUrl,
                path,
                body,
                RequestPriority.NORMAL,
                tracker,
                tracker.callback as NetworkCallback,
                tracker.logger as EventLogger
            )
            request.put("location", location)
            request.put("reward", reward)
            request.put("currency-name", rewardCurrency)
            request.put("ad_id", adId)
            request.put("force_close", false)
            request.put("cgn", cgn)
            // Both durations are divided by 1000 before sending, so a total of 15000 goes out as
            // 15.0 and a playback time of 7500 as 7.5.
            val millisPerSecond = 1000f
            request.put("total_time", totalDuration / millisPerSecond)
            request.put("playback_time", playbackTime / millisPerSecond)
            Logger.debug("TotalDuration: $totalDuration PlaybackTime: $playbackTime", null)
            (tracker.requestQueue as RequestQueue).add(request)
            // The counter rises only after the request is queued, so an exception while building
            // it leaves the count unchanged and a later call tries again.
            dependency.counters.videoCompleteCount++
        }
    }

    fun reportError(error: ImpressionError) {
        this.impressionView.onError(error)
    }

    fun markRendered() {
        this.impressionView.rendered = true
    }

    fun markCompleted() {
        this.impressionView.completed = true
    }

    /**
     * Marks the session's current callback as closed, stores this view's app request under its
     * impression ID, reports a missing dismiss for every ad type except banners, and then removes
     * the request again if the session's current callback has already rendered.
     */
    fun handleAppRequest() {
        val view = this.impressionView
        val session = view.session
        val appRequest = view.appRequest
        val current = session.currentCallback
        if (current != null) {
            current.impressionView.closed = true
        }
        val impressionId = appRequest.adUnit?.impressionId
        // Without an impression ID nothing is stored and only a warning is logged; the removal
        // below may still be called with the null ID.
        if (impressionId != null) {
            session.appRequests.put(impressionId, appRequest)
        } else {
            Logger.warn(
                "Unable to store app request because impression ID is missing. Impression tracking will not work.",
                null
            )
        }
        val location = appRequest.location
        val adType = session.adType
        if (adType != BannerType.instance) {
            session.track(
                TrackingEvent(
                    TrackingEventType.DISMISS_MISSING,
                    "dismiss_missing due to ad not finished",
                    adType.name,
                    location,
                    session.mediation,
                    32,
                    0
                )
            )
        }
        val latest = session.currentCallback
        if (latest != null && latest.impressionView.rendered) {
            session.removeAppRequest(impressionId)
        }
    }

    fun sendInterstitialCompletion() {
        val dependency = this.impressionDependency
        // Uses the same gate as sendRewardedEvent on its own counter: counts 0 and 1 pass, and the
        // counter rises for every ad type that passes, including those that send nothing.
        if (dependency.counters.completionCount <= 1) {
            val complete = this.impressionComplete
            val adType = complete.adType as AdType
            // Compares by identity against the singleton type instances; an interstitial only logs
            // a warning.
            if (adType === InterstitialType.instance) {
                Logger.warn("didCompleteInterstitial delegate used to be sent here", null)
            } else if (adType === RewardedType.instance) {
                val adUnit = complete.adUnit as AdUnit
                val impressionId = adUnit.impressionId
                val rewardAmount = adUnit.rewardAmount
                val delegate = (complete.session as AdSession).rewardDelegate
                // With no reward delegate set, the rewarded branch sends nothing but still counts
                // as a completion.
                if (delegate != null) {
                    val notification = RewardNotification(delegate.listener, delegate.ad, impressionId, rewardAmount)
                    // The notification carries the impression ID and reward amount and is posted
                    // to run on the UI thread.
                    UiThread.post(notification)
                }
            }
            dependency.counters.completionCount++
        }
    }
}
