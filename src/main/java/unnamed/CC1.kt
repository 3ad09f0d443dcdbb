/*
 * Handles clicks on a displayed ad. `onImpressionDisplayed` picks the target (the creative URL,
 * the ad link, or an openable deep link) and blocks repeat clicks with `clickHandled`.
 * `notifyClick` signals the click to the measurement tracker, resolves the URL and sends a success
 * or error action to `impressionCallback`. `onClickSuccess` and `onClickError` record the result
 * and post callbacks to the UI thread. `onTrackClick` builds and submits the click-tracking
 * request, and `onClickReset` allows the next click.
 */
package unnamed

import com.iab.omid.library.chartboost.adsession.media.InteractionType

class AdClickHandler(
    @JvmField val adUnit: AdUnit,
    @JvmField val urlResolver: UrlResolver,
    @JvmField val intentResolver: IntentResolver,
    @JvmField val clickRequest: ClickRequest,
    @JvmField val clickTracking: ClickTracker,
    @JvmField val mediaType: AdMediaType,
    @JvmField val impressionCallback: ImpressionNotifier,
    @JvmField val openMeasurementImpressionCallback: OpenMeasurementCallback,
    @JvmField val adUnitRendererImpressionCallback: ImpressionNotifier
) : UrlClickCallback, ImpressionClickListener {
    /**
     * Becomes true on the first accepted click and blocks further clicks until `onClickReset`
     * runs.
     */
    @JvmField var clickHandled = false
    /**
     * Stays null until `onImpressionDisplayed` runs, then is true only when the deep link was
     * chosen. `onTrackClick` sends it as `retarget_reinstall` only when it is non-null.
     */
    @JvmField var clickAdditionalAnalytics: Boolean? = null
    /**
     * When true, a successful click dismisses a displayed ad that is not a banner (see
     * `onClickSuccess`).
     */
    @JvmField var clickNotified = false
    /**
     * Read once at construction. The cast throws if the registry returns some other type.
     */
    @JvmField val sdkConfig: SdkConfig =
        DependencyContainer.instance.registry.sdk().config().get() as SdkConfig

    override fun onClickError(url: String?, error: ImpressionError) {
        val impressionId = adUnit.impressionId
        adUnitRendererImpressionCallback.trackClickResult(TrackingEventType.FAILURE, error.name)
        val po = adUnitRendererImpressionCallback.listener
        if (po != null) {
            val failureReason = "Click error: ${error.name} url: $url"
            po.trackEvent(
                TrackingEventType.INVALID_URL_ERROR,
                failureReason,
                impressionId
            )
            // The two URI errors keep their kind, and every other `ImpressionError` becomes
            // `INTERNAL`.
            val aq = ClickFailure(
                when (error) {
                    ImpressionError.URI_INVALID -> ClickErrorType.URI_INVALID
                    ImpressionError.URI_UNRECOGNIZED -> ClickErrorType.URI_UNRECOGNIZED
                    else -> ClickErrorType.INTERNAL
                },
                Exception(failureReason)
            )
            // Listener callbacks run on the UI thread. The success path posts the same task kind
            // with a null failure.
            UiThread.post(
                CallbackTask(
                    po.ad,
                    po.callback,
                    impressionId,
                    aq,
                    po.dispatcher,
                    2
                )
            )
        }
    }

    override fun onClickSuccess() {
        val impressionId = adUnit.impressionId
        adUnitRendererImpressionCallback.trackClickResult(TrackingEventType.SUCCESS, "")
        val po = adUnitRendererImpressionCallback.listener
        if (po != null) {
            UiThread.post(
                CallbackTask(
                    po.ad,
                    po.callback,
                    impressionId,
                    null,
                    po.dispatcher,
                    2
                )
            )
        }
        // For example, a displayed interstitial closes after its click succeeds, while a banner
        // stays on screen.
        if (clickNotified) {
            val callback = impressionCallback
            if (callback.impression?.state == ImpressionStatus.DISPLAYED &&
                callback.format != AdFormat.BANNER
            ) {
                callback.renderer.dismiss()
            }
        }
    }

    override fun onClickLog(message: String) {
        clickTracking.log(message)
    }

    override fun onClickWarning(message: String) {
        clickTracking.warn(message)
    }

    override fun onCbUrlOpened(cbUrl: CbUrl) {
        notifyClick(cbUrl.url, cbUrl.shouldNotify)
    }

    /**
     * The resolver gets `false` as its last argument here, while `notifyClick` passes `true`.
     */
    override fun onCbUrlResolved(cbUrl: CbUrl) {
        val templateType = adUnit.templateType
        urlResolver.resolve(
            cbUrl.url,
            templateType,
            clickTracking,
            false
        )
    }

    // Builds the click tracking request from the ad unit and sends it.
    override fun onTrackClick(
        location: String,
        playbackTime: Float?,
        totalTime: Float?
    ) {
        val adId = adUnit.adId
        val to = adUnit.to
        val campaign = adUnit.campaign
        val creative = adUnit.creative
        val retargetReinstall = clickAdditionalAnalytics
        val params = ClickParams(
            location,
            adId,
            to,
            campaign,
            creative,
            playbackTime,
            totalTime,
            mediaType,
            retargetReinstall
        )
        val callback = RequestCallback(9)
        clickRequest.callback = callback
        // The click endpoint URL is split into its origin and path to build the request.
        val url = (clickRequest.endpoints as EndpointRepository).urlFor(Endpoint.CLICK)
        val request = ClickTrackingRequest(
            UrlParts.origin(url),
            url.path,
            (clickRequest.networkInfoSource as NetworkInfoSource).current(),
            RequestPriority.NORMAL,
            clickRequest,
            clickRequest.eventTracker as EventTracker,
            clickRequest.bodyBuilder as RequestBodyBuilder
        )
        request.isClickRequest = true
        request.appendParam("ad_id", adId)
        request.appendParam("to", to)
        request.appendParam("cgn", campaign)
        request.appendParam("creative", creative)
        request.appendParam("location", location)
        // Banners send no timing. For every other media type both times must be non-null, or `!!`
        // throws. Each time is divided by 1000, so 15000 is sent as 15.0.
        if (mediaType == AdMediaType.BANNER) {
            request.appendParam("creative", "")
        } else {
            request.appendParam("total_time", totalTime!! / 1000f)
            request.appendParam("playback_time", playbackTime!! / 1000f)
            SdkLog.debug("TotalDuration: $totalTime PlaybackTime: $playbackTime", null)
        }
        // This parameter is sent only after `onImpressionDisplayed` has set the flag.
        if (retargetReinstall != null) {
            request.appendParam("retarget_reinstall", retargetReinstall)
        }
        (clickRequest.networkService as NetworkService).submit(request)
    }

    override fun onImpressionFailed(cbUrl: CbUrl) {
        // A failed impression goes through the same error action (code 11) as a failed URL
        // resolution, with `LOAD_NOT_FINISHED` as the error.
        val action = CallbackAction(cbUrl.url, 11, ImpressionError.LOAD_NOT_FINISHED, this)
        val callback: ImpressionNotifier? = impressionCallback
        if (callback != null) {
            callback.impression?.registerInteraction()
            action.invoke(callback)
        } else {
            SdkLog.error("Impression callback is null", null)
        }
    }

    override fun onClickReset() {
        clickHandled = false
    }

    override fun onImpressionDisplayed(
        urlFromCreative: String,
        clickNotified: Boolean?,
        impressionState: ImpressionStatus
    ): Boolean {
        // A null argument keeps the earlier value.
        if (clickNotified != null) {
            this.clickNotified = clickNotified
        }
        // An impression that is not displayed gets no click: the method returns false and leaves
        // `clickHandled` unchanged.
        if (impressionState != ImpressionStatus.DISPLAYED) {
            return false
        }

        var clickArea: String = urlFromCreative
        // The creative's URL is used only when the config enables it and it is not blank. For
        // example, a blank string falls back to `adUnit.link`.
        if (!sdkConfig.creativeUrlEnabled || urlFromCreative.isBlank()) {
            clickArea = adUnit.link
        }

        val adAdditionalAnalytics = adUnit.deepLink
        // The deep link beats both other targets whenever the intent resolver can open it.
        if (intentResolver.canOpen(adAdditionalAnalytics)) {
            clickArea = adAdditionalAnalytics
            clickAdditionalAnalytics = true
        } else {
            clickAdditionalAnalytics = false
        }

        // The target and `clickAdditionalAnalytics` are updated even for a repeat click. Only the
        // notification below is blocked.
        if (clickHandled) {
            return false
        }
        clickHandled = true

        notifyClick(clickArea, this.clickNotified)
        return true
    }

    fun notifyClick(clickArea: String?, clickNotified: Boolean?) {
        // A failure while signalling the tracker is only logged, so the click still gets resolved
        // and reported.
        val tracker = openMeasurementImpressionCallback.tracker
        if (tracker != null) {
            try {
                tracker.mediaEvents("signalUserInteractionClick")
                    ?.adUserInteraction(InteractionType.CLICK)
            } catch (e: Exception) {
                SdkLog.error("Error", e)
            }
        } else {
            SdkLog.debug("onImpressionNotifyClick missing om tracker", null)
        }
        if (clickNotified != null) {
            this.clickNotified = clickNotified
        }

        val templateType = adUnit.templateType
        // A non-null error sends an error action (code 11). A null error sends a URL action (code
        // 9). In both cases the interaction is recorded on the impression first.
        val error = urlResolver.resolve(clickArea, templateType, clickTracking, true)
        val callback: ImpressionNotifier? = impressionCallback
        if (error != null) {
            val action = CallbackAction(clickArea, 11, error, this)
            if (callback != null) {
                callback.impression?.registerInteraction()
                action.invoke(callback)
            } else {
                SdkLog.error("Impression callback is null", null)
            }
        } else {
            val action = UrlCallbackAction(9, this, clickArea)
            if (callback != null) {
                callback.impression?.registerInteraction()
                action.invoke(callback)
            } else {
                SdkLog.error("Impression callback is null", null)
            }
        }
    }
}
