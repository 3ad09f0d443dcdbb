/*
 * Reports an ad's playback to the Open Measurement SDK through a single tracker object.
 * startAndLoadSession must run first: it destroys any earlier session, builds a new AdSession with
 * its ad and media events, and wraps it in a tracker. It then starts the session and signals the
 * loaded event. Each notify method forwards one player event through the tracker's media events
 * and logs any exception instead of throwing. When no tracker exists, it only logs a message.
 * Quartile events are guarded by per-tracker flags that notifyVideoStarted resets.
 */
package unnamed

import com.iab.omid.library.chartboost.Omid
import com.iab.omid.library.chartboost.adsession.AdEvents
import com.iab.omid.library.chartboost.adsession.AdSession
import com.iab.omid.library.chartboost.adsession.AdSessionContext
import com.iab.omid.library.chartboost.adsession.media.MediaEvents
import com.iab.omid.library.chartboost.adsession.media.PlayerState
import com.iab.omid.library.chartboost.adsession.media.Position
import com.iab.omid.library.chartboost.adsession.media.VastProperties

internal class OmidVideoTracker(
    private val openMeasurementManager: OpenMeasurementManager,
    private val openMeasurementSessionBuilder: OpenMeasurementSessionBuilder,
) {

    private var lastState: AdSessionState? = null
    /**
     * Stays null until startAndLoadSession builds a session, and again whenever that build fails;
     * every notify call then only logs a missing-tracker message.
     */
    private var tracker: OmidSessionTracker? = null

    fun notifyVolumeChanged(volume: Float) {
        tracker?.let {
            try {
                it.mediaEventsFor("signalMediaVolumeChange volume: $volume")?.volumeChange(volume)
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVolumeChanged missing om tracker", null)
        }
    }

    /**
     * Clears the quartile flags before signalling start, so each quartile can be reported once
     * more for the new playback.
     */
    fun notifyVideoStarted(duration: Float, volume: Float) {
        tracker?.let {
            it.didSignalFirstQuartile = false
            it.didSignalMidpoint = false
            it.didSignalThirdQuartile = false
            try {
                it.mediaEventsFor("signalMediaStart duration: $duration and volume $volume")?.start(duration, volume)
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoStarted missing om tracker", null)
        }
    }

    fun notifyStateChanged(state: PlayerState) {
        tracker?.let {
            try {
                it.mediaEventsFor("signalMediaStateChange state: ${state.name}")?.playerStateChange(state)
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyStateChanged missing om tracker", null)
        }
    }

    /**
     * Each quartile is sent at most once per start. Its flag is set only after the call returns,
     * so a throwing call leaves the flag false and a later call retries. A null media events
     * object still sets the flag. Quartile values other than the three handled here are ignored.
     */
    fun notifyVideoProgress(quartile: VideoQuartile) {
        tracker?.let { omidSessionTracker ->
            when (quartile) {
                VideoQuartile.FIRST -> {
                    try {
                        if (!omidSessionTracker.didSignalFirstQuartile) {
                            Logger2.log("Signal media first quartile", null)
                            omidSessionTracker.mediaEventsFor("signalMediaFirstQuartile")?.firstQuartile()
                            omidSessionTracker.didSignalFirstQuartile = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }

                VideoQuartile.MIDPOINT -> {
                    try {
                        if (!omidSessionTracker.didSignalMidpoint) {
                            Logger2.log("Signal media midpoint", null)
                            omidSessionTracker.mediaEventsFor("signalMediaMidpoint")?.midpoint()
                            omidSessionTracker.didSignalMidpoint = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }

                VideoQuartile.THIRD -> {
                    try {
                        if (!omidSessionTracker.didSignalThirdQuartile) {
                            Logger2.log("Signal media third quartile", null)
                            omidSessionTracker.mediaEventsFor("signalMediaThirdQuartile")?.thirdQuartile()
                            omidSessionTracker.didSignalThirdQuartile = true
                        }
                    } catch (e: Exception) {
                        Logger2.error("Error", e)
                    }
                }

                else -> Unit
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoProgress missing om tracker", null)
        }
    }

    /**
     * true sends bufferStart and false sends bufferFinish; the two calls fail independently and
     * each logs its own exception.
     */
    fun notifyVideoBuffer(buffering: Boolean) {
        tracker?.let {
            if (buffering) {
                try {
                    it.mediaEventsFor("signalMediaBufferStart")?.bufferStart()
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            } else {
                try {
                    it.mediaEventsFor("signalMediaBufferFinish")?.bufferFinish()
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoBuffer missing om tracker", null)
        }
    }

    fun notifyVideoPaused() {
        tracker?.let {
            try {
                it.mediaEventsFor("signalMediaPause")?.pause()
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoPaused missing om tracker", null)
        }
    }

    fun startAndLoadSession(
        mediaType: MediaType,
        webView: AdWebView,
        skipOffset: Int?,
        vendors: List<Vendor>,
    ) {
        openMeasurementManager.fetchIfMissing()
        // The previous session is destroyed and the tracker cleared before any new work. If the
        // build below fails, no stale tracker remains to receive events.
        tracker?.destroySession()
        tracker = null

        val partner = OpenMeasurementManager.getPartner()
        val assets = openMeasurementManager.injectedAssets
        // With no SDK config, the verification list is empty and verification counts as disabled
        // when the vendor script is built.
        val users = openMeasurementManager.sdkConfig.get()?.omSdkConfig?.verificationList.orEmpty()
        val isAdsEnabled = openMeasurementManager.sdkConfig.get()?.omSdkConfig?.verificationEnabled ?: false
        var session: OmidSessionHolder? = null
        try {
            val config = openMeasurementSessionBuilder.getSessionConfiguration(mediaType)
            // HTML ads get a context built on the web view; every other media type gets a native
            // context from the injected assets and the vendor script. An IllegalArgumentException
            // here yields a null context, which is still handed to createAdSession below.
            val context = if (mediaType == MediaType.HTML) {
                try {
                    AdSessionContext.createHtmlAdSessionContext(partner, webView, null, null)
                } catch (e: IllegalArgumentException) {
                    Logger2.log("buildHtmlContext error", e)
                    null
                }
            } else {
                try {
                    val nativeVendors = openMeasurementSessionBuilder.getMultiVendorScript(vendors, users, isAdsEnabled)
                    AdSessionContext.createNativeAdSessionContext(
                        partner,
                        assets,
                        nativeVendors,
                        null,
                        null
                    )
                } catch (e: IllegalArgumentException) {
                    Logger2.log("buildNativeContext error", e)
                    null
                }
            }
            // Any exception from here to the holder's creation is caught by the outer handler,
            // leaving session null and so no tracker.
            val adSession = AdSession.createAdSession(config, context)
            adSession.registerAdView(webView)
            val adEvents = AdEvents.createAdEvents(adSession)
            // HTML sessions carry no MediaEvents object, so only non-HTML sessions hold media
            // events for the video notify calls.
            val mediaEvents = if (mediaType == MediaType.HTML) {
                null
            } else {
                MediaEvents.createMediaEvents(adSession);
            }
            session = OmidSessionHolder(
                adSession = adSession,
                adEvents = adEvents,
                mediaEvents = mediaEvents
            )
        } catch (e: Exception) {
            Logger2.error("OMSDK create session exception", e)
        }

        // A tracker is created only when a session holder was built; it pairs the holder with the
        // time service from the manager.
        session?.let {
            val fresco = openMeasurementManager.getFrescoTimeService()
            tracker = OmidSessionTracker(it, fresco)
        }

        tracker?.let {
            // The tracker's session must be an OmidSessionHolder, or this cast throws outside any
            // try block.
            val session = it.session as OmidSessionHolder
            // When the tracker reports disabled, both the start and the loaded signal are skipped,
            // each with its own error log.
            val enabled = it.enabled

            // Start Omid session
            if (!enabled) {
                Logger2.error("OMSDK start session OM is disabled by the cb config!", null)
            } else {
                // start is attempted before the loaded signal. A start that throws is only logged,
                // and the loaded signal is still attempted afterwards.
                try {
                    session.adSession?.let { adSession ->
                        adSession.start()
                        Logger2.log("Omid session started successfully! Version: ${Omid.getVersion()}", null)
                    } ?: Logger2.log("Omid start session is null!", null)
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }

            // Signal om ad event loaded
            if (!enabled) {
                Logger2.error("OMSDK signal load OM is disabled by the cb config!", null)
            } else {
                try {
                    session.adEvents?.let { adEvents ->
                        if (skipOffset != null && skipOffset > 0) {
                            adEvents.loaded(
                                VastProperties.createVastPropertiesForSkippableMedia(
                                    skipOffset.toFloat(),
                                    true,
                                    Position.STANDALONE
                                )
                            )
                        } else {
                            adEvents.loaded()
                        }

                        Logger2.log("Signal om ad event loaded!", null)
                    } ?: Logger2.log("Omid load event is null!", null)
                } catch (e: Exception) {
                    Logger2.error("Error", e)
                }
            }


        } ?: run {
            Logger2.log("startAndLoadSession missing tracker", null)
        }
    }

    fun notifyVideoComplete() {
        tracker?.let {
            try {
                it.mediaEventsFor("signalMediaComplete")?.complete()
                // The complete flag is set only when the complete call did not throw; a null media
                // events object still sets it.
                it.didSignalComplete = true
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoComplete missing om tracker", null)
        }
    }

    fun notifyVideoResumed() {
        tracker?.let {
            try {
                it.mediaEventsFor("signalMediaResume")?.resume()
            } catch (e: Exception) {
                Logger2.error("Error", e)
            }
        } ?: run {
            Logger2.log("onImpressionNotifyVideoResumed missing om tracker", null)
        }
    }
}
