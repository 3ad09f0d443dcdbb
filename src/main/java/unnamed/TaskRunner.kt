/*
 * Runs one deferred action chosen by an integer code, casting the two stored objects to the types
 * that code expects. Most codes pass the pair straight to a static handler. A few branches hold
 * their own logic: writing pending app events to disk, counting queued events to choose between an
 * immediate and a delayed flush, applying token refresh results, and recording which optional
 * classes are on the classpath. The casts are checked only when run executes, so a wrong pairing
 * throws ClassCastException there.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.hardware.SensorEventListener
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.impl.MaxErrorHandler
import com.applovin.impl.MediatedAd
import com.applovin.impl.MessageHandler
import com.applovin.impl.SensorHandler
import com.applovin.impl.WebViewHandler
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.mediation.MediationCallback
import com.applovin.impl.mediation.MediationListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.NativeAdHandler
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.EventCollection
import com.facebook.GraphRequestBatch
import com.facebook.GraphRequestCallback
import com.facebook.GraphResponse
import com.facebook.RefreshBatchCallback
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsState
import com.facebook.appevents.EventDiskStore
import com.facebook.appevents.EventQueue
import com.facebook.appevents.EventStore
import com.facebook.appevents.EventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.internal.TaskQueue
import com.facebook.login.LoginEventLogger
import com.inmobi.media.MediaEventHandler
import com.ironsource.BannerListenerWrapper
import com.ironsource.ErrorListenerWrapper
import com.ironsource.RewardListenerWrapper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.mbridge.msdk.config.component.base.BaseComponent
import com.mbridge.msdk.config.component.info.provider.subprovider.ContextInfoSubProvider
import com.mbridge.msdk.config.component.info.provider.subprovider.ContextSubProvider
import com.mbridge.msdk.config.component.pipeline.Pipeline
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.mbridge.msdk.config.component.wei.model.WeiModel
import com.mbridge.msdk.config.dynamic.utils.image.ImageUtils
import com.mbridge.msdk.video.dynview.shape.ViewShape
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.mediation.rewarded.LevelPlayReward

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The meaning of first and second depends entirely on type. Most branches expect a handler first
 * and its argument second, but codes 11, 24 and 25 use a different order.
 */
class TaskRunner(
  val type: Int,
  val first: Any,
  val second: Any) : Runnable {

  /**
   * Holds the EventStore class lock so that no other read-and-write of the disk store can
   * interleave with this one. Inside it, the in-memory list is swapped out under the state's own
   * lock, then appended to what was already on disk and saved as one set.
   */
  private fun flushAppEvents() {
    val accessTokenAppId = first as AccessTokenAppIdPair
    val appEvents = second as AppEventsState
    synchronized(EventStore::class.java) {
      // The stored events are read first so that the save below writes them back together with the
      // new ones.
      val persistedEvents = EventDiskStore.readAndClearStore()
      // Take the pending events and leave an empty list in their place.
      val eventsToPersist = synchronized(appEvents) {
        val events = appEvents.accumulatedEvents
        // Events added after the swap go into the fresh list and wait for a later flush.
        appEvents.accumulatedEvents = ArrayList()
        events
      }
      persistedEvents.addEvents(accessTokenAppId, eventsToPersist)
      EventDiskStore.saveEventsToDisk(persistedEvents)
    }
  }

  /**
   * The else branch takes every code outside 0 through 28, so an unknown code is treated as the
   * error-handler case.
   */
  override fun run() {
    when (type) {
      0 -> WeiCpt.applyModel(
        first as WeiCpt,
        second as WeiModel)

      1 -> {
        val task = first as WorkerTask
        val future = second as SettableFuture2
        // If the task's result already holds the cancellation marker, the dependent future is
        // cancelled. Otherwise it is linked to the worker's foreground info.
        if (task.resultFuture.value is CancellationMarker) {
          future.cancel(true)
        } else {
          future.setFuture(task.worker.getForegroundInfoAsync())
        }
      }

      2 -> {
        val task = first as ForegroundTask
        val future = second as SettableFuture2
        // Only cancellation is passed on here. Otherwise the future is left as it is.
        if (task.resultFuture.value is CancellationMarker) {
          future.cancel(true)
        }
      }

      3 -> Pipeline.runComponent(
        first as Pipeline,
        second as BaseComponent)

      4 -> AdViewController.handleTouchEvent(
        first as AdViewController,
        second as MotionEvent)

      5 -> ContextSubProvider.collect(
        first as ContextSubProvider,
        second as Context)

      6 -> AdViewController.handleWebView(
        first as AdViewController,
        second as WebView)

      7 -> AdViewController.handleAd(
        first as AdViewController,
        second as AppLovinAd)

      8 -> MessageHandler.handleMessage(
        first as MessageHandler,
        second as String)

      9 -> NativeAdHandler.handleNativeAd(
        first as NativeAdHandler,
        second as AppLovinNativeAdImpl)

      10 -> MediationListener.notifyAd(
        first as MediationListener,
        second as MediatedAd)

      11 -> ImageUtils.setBitmaps(
        first as Array<Bitmap>,
        second as ImageView)

      12 -> ImageUtils.applyShape(
        first as ImageView,
        second as ViewShape)

      13 -> MediationCallback.notifyAd(
        first as MediationCallback,
        second as MediatedAd)

      14 -> ErrorListenerWrapper.notifyError(
        first as ErrorListenerWrapper,
        second as IronSourceError)

      15 -> RewardListenerWrapper.notifyReward(
        first as RewardListenerWrapper,
        second as LevelPlayReward)

      16 -> MediaEventHandler.handleEvent(
        first as MediaEventHandler,
        second as String)

      17 -> {
        val listOfRequestsAndCallbacks = first as ArrayList<Pair<GraphRequestCallback, GraphResponse>>
        val responses = second as GraphRequestBatch
        // Every request callback gets its response before any token refresh callback runs.
        for (pair in listOfRequestsAndCallbacks) {
          pair.first.onCompleted(pair.second)
        }
        // Each refresh callback is handled on its own. A continue inside the try still runs
        // finally, so the in-progress flag is cleared on every path.
        for (batchCallback in responses.callbacks as ArrayList<RefreshBatchCallback>) {
          val oldAccessToken = batchCallback.accessToken
          val newAccessToken = batchCallback.refreshResult
          val permissionCallsSucceeded = batchCallback.permissionsCallSucceeded
          val grantedPermissions = batchCallback.permissions
          val declinedPermissions = batchCallback.declinedPermissions
          val expiredPermissions = batchCallback.expiredPermissions
          val manager = batchCallback.manager
          // These fields are read as nullable so that missing values from the refresh fall back to
          // the old token below.
          val refreshedToken = newAccessToken.accessToken as String?
          val expiresAt = newAccessToken.expiresAt
          val dataAccessExpirationTime = newAccessToken.dataAccessExpirationTime as Long?
          val graphDomain = newAccessToken.graphDomain as String?
          try {
            val current = AccessTokenManager.getInstance()
            if (current.currentAccessTokenField == null) {
              continue
            }
            val activeToken = current.currentAccessTokenField
            if (activeToken?.userId != oldAccessToken.userId) {
              // Differing user ids, just short-circuit
              continue
            }
            // Skipped only when the permission calls failed and the refresh brought neither a
            // token nor an absolute expiry.
            if (!permissionCallsSucceeded.get() && refreshedToken == null && expiresAt == 0) {
              // No change, bail
              continue
            }
            var expires = oldAccessToken.expires
            // An absolute expiry in seconds wins. Otherwise expiresIn is added to the current
            // time, so 3600 gives a date one hour from now. If both are 0, the old expiry stays.
            if (newAccessToken.expiresAt != 0) {
              expires = Date(newAccessToken.expiresAt * 1000L)
            } else if (newAccessToken.expiresIn != 0) {
              expires = Date(newAccessToken.expiresIn * 1000L + Date().time)
            }
            // Each field missing from the refresh keeps the old token's value. The three
            // permission lists come from the refresh only when the permission calls succeeded.
            val newToken = AccessToken(
              refreshedToken ?: oldAccessToken.token,
              oldAccessToken.applicationId,
              oldAccessToken.userId,
              if (permissionCallsSucceeded.get()) grantedPermissions else oldAccessToken.permissions,
              if (permissionCallsSucceeded.get()) declinedPermissions else oldAccessToken.declinedPermissions,
              if (permissionCallsSucceeded.get()) expiredPermissions else oldAccessToken.expiredPermissions,
              oldAccessToken.source,
              expires,
              Date(),
              if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else oldAccessToken.dataAccessExpirationTime,
              graphDomain ?: oldAccessToken.graphDomain)
            current.setCurrentAccessToken(newToken, true)
          } finally {
            // Runs even when the branch is skipped or the update throws, so the manager is never
            // left marked as refreshing.
            manager.tokenRefreshInProgress.set(false)
          }
        }
      }

      18 -> {
        val accessTokenAppId = first as AccessTokenAppIdPair
        val appEvent = second as AppEvent
        val collection: EventCollection = EventQueue.eventCollection
        // The event is added under the collection lock. If no state exists for this pair, the
        // event is dropped.
        synchronized(collection) {
          val store = collection.getEventsState(accessTokenAppId)
          store?.addEvent(appEvent)
        }
        synchronized(EventsLogger.staticLock) {}
        val countedCollection: EventCollection = EventQueue.eventCollection
        var accumulatedEventCount = 0
        // Counts pending events across all pairs, locking each state just as flushAppEvents does
        // when it swaps the list.
        synchronized(countedCollection) {
          for (eventsForAccessToken in (countedCollection.stateMap as HashMap<*, AppEventsState>).values) {
            synchronized(eventsForAccessToken) {
              accumulatedEventCount += eventsForAccessToken.accumulatedEvents.size
            }
          }
        }
        // flush at once past 100 pending events, otherwise schedule a flush
        if (accumulatedEventCount > 100) {
          // For example, 101 pending events flush at once, while exactly 100 wait for the
          // scheduled flush.
          EventQueue.flush(FlushReason.EVENT_THRESHOLD)
        } else if (EventQueue.scheduledFlush == null) {
          EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
        }
      }

      19 -> flushAppEvents()

      20 -> {
        val context = first as Context
        val logger = second as EventsLogger
        val params = Bundle()
        val classNames = arrayOf(
          "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
          "com.facebook.places.Places", "com.facebook.messenger.Messenger",
          "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
          "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
          "com.android.billingclient.api.BillingClient",
          "com.android.vending.billing.IInAppBillingService")
        // Index-aligned with classNames; both arrays must keep the same order and length.
        val paramKeys = arrayOf(
          "core_lib_included", "login_lib_included", "share_lib_included",
          "places_lib_included", "messenger_lib_included", "applinks_lib_included",
          "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
          "billing_client_lib_included", "billing_service_lib_included")
        // one bit for each of the classes above found at runtime
        var bitmask = 0
        for (index in classNames.indices) {
          try {
            // Checks only whether the class exists.
            Class.forName(classNames[index])
            params.putInt(paramKeys[index], 1)
            // The bit position equals the array index. If only the first and third classes exist,
            // the bitmask is 0b101, which is 5.
            bitmask = bitmask or (1 shl index)
          } catch (ignored: ClassNotFoundException) {
          }
        }
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences: SharedPreferences =
          context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
        // The event is logged only when the set of present classes differs from the stored one.
        // Because the default is 0, a run where none of the classes is found logs nothing the
        // first time.
        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
          sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
          logger.logInternalEvent(params, "fb_sdk_initialize")
        }
      }

      21 -> {
        val node = first as Node
        val workQueue = second as TaskQueue
        // finishItem runs even if the runnable throws, so the queue always gets the node back.
        try {
          (node.runnable as Runnable).run()
        } finally {
          workQueue.finishItem(node)
        }
      }

      22 -> {
        val loginLogger = first as LoginEventLogger
        val bundle = second as Bundle
        loginLogger.logger.logEvent(bundle, "fb_mobile_login_heartbeat")
      }

      23 -> ContextInfoSubProvider.collect(
        first as ContextInfoSubProvider,
        second as Context)

      // Here the view comes first and the listener second, the reverse of most branches.
      24 -> BannerListenerWrapper.notifyLoaded(
        first as BannerAdView,
        second as BannerListenerWrapper)

      25 -> BannerListenerWrapper.notifyLoadFailed(
        first as IronSourceError,
        second as BannerListenerWrapper)

      26 -> SensorHandler.handleListener(
        first as SensorHandler,
        second as SensorEventListener)

      27 -> WebViewHandler.handleText(
        first as WebViewHandler,
        second as String)

      28 -> WebViewHandler.handleWebView(
        first as WebViewHandler,
        second as WebView)

      else -> MaxErrorHandler.handleError(
        first as MaxErrorHandler,
        second as MaxErrorImpl)
    }
  }
}
