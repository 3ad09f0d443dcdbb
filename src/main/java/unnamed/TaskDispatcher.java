/*
 * Wraps one deferred call in a Runnable: a selector `kind` and up to three captured arguments are
 * fixed at construction, and `run()` casts those arguments and forwards them to one target chosen
 * by `kind`. The targets span ad SDK callbacks, Firestore client and queue helpers, ExoPlayer
 * event dispatchers, an HTTP call wrapper, emoji font loading, list view state updates and surface
 * sync. The object is built with the arguments first, then handed to whatever thread runs it. The
 * fields are final and are only read, so a `kind` that does not match the argument types fails
 * with a `ClassCastException` inside `run()`.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/* Runnable that performs one of several deferred callbacks, selected by kind. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in `run()`; 0 to 28 have their own cases, and any other value falls
     * through to the surface sync branch in `default`.
     */
    public final int kind;
    /**
     * Argument slot whose type and role depend on `kind`; several branches pass it to the callee
     * in a different position than its name suggests.
     */
    public final Object second;
    public final Object third;
    /**
     * Declared last but filled from the first constructor argument, and usually the receiver or
     * owner object of the forwarded call.
     */
    public final Object first;

    /**
     * Fixes `kind` to 20 and stores the error in `third` and the string in `second`, which is
     * exactly where case 20 reads them back; for example, (state, error, "id") reaches
     * `LoadOperationState.b(state, error, "id")`.
     */
    public TaskDispatcher(LoadOperationState loadOperationState, UnityAds.UnityAdsLoadError unityAdsLoadError, String str) {
        this.kind = 20;
        this.first = loadOperationState;
        this.third = unityAdsLoadError;
        this.second = str;
    }

    /**
     * Argument order is (first, kind, second, third), so the selector sits between the first and
     * second payload values.
     */
    public TaskDispatcher(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SdkErrorCallback sdkErrorCallback = (SdkErrorCallback) this.third;
                // The callback held in `third` is passed last, after the error value and the
                // message string.
                SdkErrorReporter.report((Sdk$SDKError.b) this.first, (String) this.second, sdkErrorCallback);
                return;
            case 1:
                // Here `third` (the ad) is passed before `second` (the listener), while case 2
                // passes `second` (the error) before `third` (the listener), so the listener's
                // slot differs between these two kinds.
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) this.first, (AppLovinAd) this.third, (AppLovinAdLoadListener) this.second);
                return;
            case 2:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.first, (AppLovinError) this.second, (AppLovinAdLoadListener) this.third);
                return;
            case 3:
                RequestDispatcher.dispatch((RequestState) this.first, (RequestDispatcher) this.second, (ResultCallback) this.third);
                return;
            case 4:
                AsyncEventListener.a((AsyncEventListener) this.first, this.second, (FirebaseFirestoreException) this.third);
                return;
            case 5:
                AsyncQueue.b((Runnable) this.first, (Throwable[]) this.second, (Semaphore) this.third);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 7:
                ConfigGetParameterHandler.a((BiConsumer) this.first, (String) this.second, (ConfigContainer) this.third);
                return;
            case 8:
                BundleCache$Handler.handle((BundleCache) this.first, (ResultEvent) this.second, (DataUpdate) this.third);
                return;
            case 9:
                // Cancellation is checked on the call's `delegate` at the moment this runs, not
                // when the response arrived.
                OkHttpCall call = (OkHttpCall) ((CallHolder) this.first).value;
                boolean isCanceled = call.delegate.isCanceled();
                CallListener callListener = (CallListener) this.second;
                // A call cancelled in the meantime gets `onFailure` with an `IOException` saying
                // "Canceled" instead of the response held in `third`, so the listener never sees a
                // success after a cancel.
                if (isCanceled) {
                    callListener.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callListener.onResponse(call, (CallResponse) this.third);
                    return;
                }
            case 10:
                // Unlike case 9, this branch does not check cancellation; the throwable in `third`
                // is always delivered as the failure.
                OkHttpCall failedCall = (OkHttpCall) ((CallHolder) this.first).value;
                ((CallListener) this.second).onFailure(failedCall, (Throwable) this.third);
                return;
            case 11:
                com.inmobi.media.Dk.a((com.inmobi.media.l1) this.first, (com.inmobi.media.Dk) this.second, (InMobiAdRequestStatus) this.third);
                return;
            case 12:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 13:
                EmojiFontInitializer emojiFontInitializer = (EmojiFontInitializer) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // `getClass()` forces a `NullPointerException` here if `first` is null, before any
                // font work starts.
                emojiFontInitializer.getClass();
                try {
                    FontRequestConfig fontRequestConfig = FontProviderLoader.loadProvider(emojiFontInitializer.mContext);
                    // A missing provider is turned into an exception, so it ends up in the same
                    // catch path as any other load failure.
                    if (fontRequestConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestWorker fontRequestWorker = (FontRequestWorker) ((FontRequestCallback) fontRequestConfig.callback);
                    // The executor is assigned as the worker's handler while holding the worker's
                    // own lock, not written unguarded.
                    synchronized (fontRequestWorker.lock) {
                        fontRequestWorker.handler = threadPoolExecutor;
                    }
                    ((FontRequestCallback) fontRequestConfig.callback).register(new FontLoadCallback(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 14:
                EnhancedIntentService.a((EnhancedIntentService) this.first, (Intent) this.second, (TaskCompletionSource) this.third);
                return;
            case 15:
                com.ironsource.Fa.j((LevelPlayAdInfo) this.first, (LevelPlayAdError) this.second, (com.ironsource.Fa) this.third);
                return;
            case 16:
                FirestoreClient.f((FirestoreClient) this.first, (List) this.second, (TaskCompletionSource) this.third);
                return;
            case 17:
                FirestoreClient.j((FirestoreClient) this.first, (String) this.second, (TaskCompletionSource) this.third);
                return;
            case 18:
                FirestoreClient.c((FirestoreClient) this.first, (BundleReader) this.second, (LoadBundleTask) this.third);
                return;
            case 19:
                ImageViewUtils.f((com.applovin.impl.sdk.k) this.first, (Bitmap) this.second, (ImageView) this.third);
                return;
            case 20:
                LoadOperationState.b((LoadOperationState) this.first, (UnityAds.UnityAdsLoadError) this.third, (String) this.second);
                return;
            case 21:
                MaxAdViewImpl.m((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a.a_2) this.second, (com.applovin.impl.i) this.third);
                return;
            case 22:
                // Cases 22 and 23 both target `MaxFullscreenAdImpl.b`; the payload types in
                // `second` and `third` are the only difference between them.
                MaxFullscreenAdImpl.b.c((MaxFullscreenAdImpl.b) this.first, (com.applovin.impl.c3) this.second, (MaxAd) this.third);
                return;
            case 23:
                MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 24:
                final ListUpdateTask listUpdateTask = (ListUpdateTask) this.first;
                listUpdateTask.getClass();
                // The list is built from the builder only when this runs, so anything added to the
                // builder before then is included.
                final List list = ((ImmutableList.Builder) this.second).build();
                final ViewState listViewState = listUpdateTask.viewState;
                final ListContext listContext = listViewState.context;
                // Both the context and the content state are required; if either is missing,
                // `requireNonNull` throws a `NullPointerException` before any field is changed.
                Objects.requireNonNull(listContext);
                final ContentState contentState = listViewState.content;
                Objects.requireNonNull(contentState);
                contentState.items = ImmutableList.copyOf(list);
                // Selection changes only for a non-empty list: for [A, B], `selectedItem` becomes
                // A and `pendingItem` becomes `third`, which must then be non-null; an empty list
                // keeps the previous selection and pending item.
                if (!list.isEmpty()) {
                    contentState.selectedItem = (ListItem) list.get(0);
                    contentState.pendingItem = (ListItem) Objects.requireNonNull((ListItem) this.third);
                }
                // The cache is created only once, from the items, selection and layout current at
                // that time; later runs reuse it and do not rebuild it.
                if (contentState.cache == null) {
                    contentState.cache = ContentState.create(listContext, contentState.items, contentState.selectedItem, contentState.layout);
                }
                // Update is driven by the context's item count, not by the size of the new list.
                contentState.update(listContext.getItemCount());
                return;
            case 25:
                RangeTracker rangeTracker = (RangeTracker) this.first;
                // The index and item are read from the tracker when this runs, so they reflect its
                // state at run time, not when the task was created.
                int index = rangeTracker.index;
                ListItemListener listItemListener = (ListItemListener) this.third;
                ((ReplayHandler) this.second).notifyChange(index, rangeTracker.item, listItemListener);
                return;
            case 26:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaLoadData) this.third);
                return;
            case 27:
                // The holder's value must be a `ViewHost`; the state changed is that host's
                // `ViewState`.
                ViewState viewState = ((ViewHost) ((CallHolder) this.first).value).state;
                Pair pair = (Pair) this.second;
                // The pair's first value is unboxed, so a null index throws a
                // `NullPointerException` here.
                viewState.onItemChanged(((Integer) pair.first).intValue(), (ListItem) pair.second, (ListItemListener) this.third);
                return;
            case 28:
                com.inmobi.media.Ok.b((InMobiUnifiedIdInterface) this.first, (JSONObject) this.second, (Error) this.third);
                return;
            default:
                // Any `kind` outside 0 to 28 lands here, so an unexpected selector value ends up
                // in this surface sync branch.
                SurfaceSyncHelper surfaceSyncHelper = (SurfaceSyncHelper) this.first;
                // `getRootSurfaceControl` returns null while the view is not attached to a window.
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) this.second).getRootSurfaceControl();
                // With no root surface, nothing happens: no sync group is created and the pending
                // runnable in `third` is never run.
                if (rootSurfaceControl != null) {
                    // Start a new sync group on the root surface before running the pending work
                    Checks.checkState((surfaceSyncHelper.syncGroup = ApiHelper.createSyncGroup()).add(rootSurfaceControl, new SyncCallback(14)));
                    ((Runnable) this.third).run();
                    // Runs after the pending work, so the transaction applied on the next draw of
                    // the root surface comes after whatever that work changed.
                    SurfaceControlHelper.applyOnDraw(rootSurfaceControl, TransactionFactory.create());
                }
                return;
        }
    }
}
