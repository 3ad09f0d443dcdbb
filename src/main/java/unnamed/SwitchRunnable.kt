/*
 * Runs one of many deferred actions on a single target object and picks the action by an integer
 * kind, so one Runnable class can be posted for all of them. Most kinds cast the target and call
 * one method. A few carry inline logic: delivering a request's results to its callback, trimming a
 * file cache under a lock and signalling waiters, starting an ad render after connectivity and
 * asset checks, and refreshing a screen model with a new generation number.
 */
package unnamed

import com.appsflyer.AFLogger
import java.net.HttpURLConnection
import java.util.PriorityQueue

/**
 * The target is cast to a different type for each kind, so a mismatched pair fails with a
 * ClassCastException only when run executes.
 */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind other than 0 through 28, including negative values, falls to the last branch.
        when (kind) {
            0 -> com.applovin.impl.sdk.b.a(target as com.applovin.impl.sdk.b)
            1 -> com.mbridge.msdk.config.component.status.b.a(target as com.mbridge.msdk.config.component.status.b)
            2 -> com.applovin.impl.sdk.network.b.d(target as com.applovin.impl.sdk.network.b)
            3 -> (target as HttpURLConnection).disconnect()
            4 -> (target as dramerex.b20).a()
            5 -> (target as dramerex.bl3).d()
            6 -> com.mbridge.msdk.config.component.common.network.connect.socket.c.a(
                target as com.mbridge.msdk.config.component.common.network.connect.socket.c
            )
            7 -> com.applovin.impl.c6.e(target as com.applovin.impl.c6)
            8 -> com.inmobi.media.ci.a(target as com.inmobi.media.ci)
            9 -> AFLogger.b(target as (Any?) -> Unit)
            10 -> (target as com.facebook.f).a()
            11 -> com.facebook.appevents.h.a(target as com.facebook.appevents.l)
            12 -> com.facebook.internal.q.g(target as com.facebook.internal.q)
            13 -> {
                val postBack = target as com.facebook.internal.t
                // The results are computed from the stored value before the callback is invoked
                // with them.
                val postRequestWithResults = com.facebook.internal.u.b(postBack.b)
                postBack.a.a(postRequestWithResults)
            }
            14 -> {
                val runnable = target as com.facebook.internal.H
                val runnableCondition = runnable.e
                // The flag is cleared under the same lock that guards signalling, so threads
                // holding that lock see a consistent value.
                runnable.d.lock()
                try {
                    runnable.c = false
                } finally {
                    runnable.d.unlock()
                }
                try {
                    com.facebook.b.s(
                        com.facebook.I.CACHE,
                        "H",
                        "trim started"
                    )
                    // The removal loop takes files from the queue head in the wrapper's natural
                    // order, while size and count total every listed file.
                    val priorityQueue = PriorityQueue<com.facebook.internal.F>()
                    var size: Long = 0
                    var count: Long = 0
                    val filter = com.facebook.internal.U.b_3
                    // listFiles returns null when the directory can't be read, and then nothing is
                    // queued and nothing is removed.
                    runnable.b_3.listFiles(filter)?.forEach { file ->
                        val instance = com.facebook.internal.F(file)
                        priorityQueue.add(instance)
                        com.facebook.b.s(
                            com.facebook.I.CACHE,
                            "H",
                            "  trim considering time=${instance.b} name=${file.name}"
                        )
                        size += file.length()
                        count++
                    }
                    // Trimming continues while the total exceeds 1048576 bytes or 1024 files. For
                    // example, 1030 small files lose their first 6 queue entries and end at
                    // exactly 1024.
                    while (size > 1048576 || count > 1024) {
                        val oldestPair = priorityQueue.remove()
                        val oldest = oldestPair.a
                        com.facebook.b.s(
                            com.facebook.I.CACHE,
                            "H",
                            "  trim removing ${oldest.name}"
                        )
                        size -= oldest.length()
                        count--
                        oldest.delete()
                    }
                } finally {
                    // Waiters are signalled even if listing or deleting throws, so threads blocked
                    // on the condition are not left waiting.
                    runnable.d.lock()
                    try {
                        runnableCondition.signalAll()
                    } finally {
                        runnable.d.unlock()
                    }
                }
            }
            15 -> {
                val renderRunnable = target as AdSession2
                val appRequest = renderRunnable.controller.appRequest
                // Without an app request, nothing is rendered and only an error is logged.
                if (appRequest != null) {
                    val renderer = renderRunnable.renderer
                    renderer.callback = renderRunnable
                    // The checks run in order: lost connectivity reports a show failure, while a
                    // missing ad unit or missing assets report render failures.
                    if (!NetworkUtils.isConnected(renderer.environment.context)) {
                        renderer.onShowFailure(appRequest, ShowError.INTERNET_UNAVAILABLE_AT_SHOW)
                    } else {
                        val adUnit = appRequest.adUnit
                        if (adUnit == null) {
                            renderer.onRenderFailure(appRequest, ShowError.NO_AD_FOUND)
                        } else if (!renderer.assetChecker.hasAssets(adUnit)) {
                            renderer.onRenderFailure(appRequest, ShowError.ASSET_MISSING)
                        } else {
                            // The start event is sent only once per request
                            if (!appRequest.started) {
                                appRequest.started = true
                                renderer.track(
                                    TrackingEvent(EventType.START, "", renderer.adConfig.typeName, appRequest.adId, null, 48, 0)
                                )
                            }
                            val currentAdUnit = appRequest.adUnit
                            // Units with media are downloaded first and rendered through the
                            // download callback. A null URL or file becomes an empty string.
                            if (currentAdUnit != null && currentAdUnit.hasMedia) {
                                val mediaUrl = currentAdUnit.mediaUrl ?: ""
                                val mediaFile = currentAdUnit.mediaFile ?: ""
                                renderer.downloader.download(
                                    mediaUrl,
                                    mediaFile,
                                    true,
                                    RenderRequestCallback(renderer, appRequest)
                                )
                            } else {
                                renderer.render(appRequest)
                            }
                        }
                    }
                } else {
                    ErrorLog.error("Missing app request on render", null)
                }
            }
            16 -> (target as com.applovin.impl.d1).notifyDataSetChanged()
            17 -> com.ironsource.dc.P(target as com.ironsource.dc)
            18 -> com.applovin.impl.e5.b(target as com.applovin.impl.e5)
            19 -> com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            20 -> com.applovin.impl.f6.g(target as com.applovin.impl.f6)
            21 -> {
                val screenModel = target as ScreenModel
                // Each run takes a new value from the atomic generation counter, so two posted
                // runs never pass the same number.
                screenModel.update(null, screenModel.generation.incrementAndGet(), false)
            }
            22 -> com.applovin.impl.mediation.h.k(target as com.applovin.impl.mediation.h)
            23 -> com.inmobi.media.hi.a(target as com.inmobi.media.hi)
            24 -> com.applovin.impl.l5.e(target as com.applovin.impl.l5)
            25 -> com.applovin.impl.l8.c(target as com.applovin.impl.l8)
            26 -> com.inmobi.media.mo.a(target as com.inmobi.media.mo)
            27 -> (target as com.applovin.impl.o3).notifyDataSetChanged()
            28 -> (target as dramerex.p12).c()
            else -> (target as com.applovin.impl.s2).notifyDataSetChanged()
        }
    }
}
