/*
 * Runs one of many unrelated deferred jobs, picked by taskType, using two untyped slots, target
 * and payload, that each branch casts to the types it needs, so a taskType paired with the wrong
 * objects fails with ClassCastException. Branches cover channel name-resolution failure and
 * success, queuing calls while a config holder is idle, waiting on RecyclerView animations,
 * rotating metric buckets, hedged stream attempts, worker foreground and result handling, and
 * media player messages. Branches 8 and 9 feed each other: 9 posts an 8 task that wraps itself,
 * and 8 may schedule a new 9 after the hedging delay.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Worker;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import kotlin.Unit;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run; any value outside 0 to 23 takes the default data-source branch.
     */
    public final int taskType;
    /**
     * Object the branch acts on; its expected type depends on taskType, and in branch 8 it is the
     * branch 9 task that posted it.
     */
    public final Object target;
    /**
     * Argument for the branch, cast according to taskType in the same way as target.
     */
    public final Object payload;

    public TaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The objects land in the opposite slots from the three-argument constructor: the first
     * becomes payload and the third becomes target, while the boolean is not stored.
     */
    public TaskRunnable(Object parent, int taskType, Object key, boolean ignored) {
        this.taskType = taskType;
        this.payload = parent;
        this.target = key;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Handles a failed name resolution: logs it, clears an IDLE config holder, moves the
            // manager to state 3, and reports to the load-balancing policy only if this task's
            // helper is still current.
            case 0:
            {
                ResolutionTask task0 = (ResolutionTask) target;
                // Calling getClass on a null target throws NullPointerException here, before
                // anything is logged.
                task0.getClass();
                Status status0 = (Status) payload;
                AdManager.LOGGER.log(
                        Level.WARNING,
                        "[{0}] Failed to resolve name. status={1}",
                        new Object[]{task0.manager.name, status0});
                ConfigHolder configHolder0 = task0.manager.configHolder;
                // Only the IDLE marker is replaced with null; a config installed earlier stays in
                // place.
                if (configHolder0.ref.get() == AdManager.IDLE) {
                    configHolder0.set(null);
                }
                AdManager manager0 = task0.manager;
                // The channel log line is written only on the transition into state 3, so repeated
                // failures log once.
                if (manager0.state != 3) {
                    manager0.channelLogger.logFormat(
                            "Failed to resolve name: {0}",
                            3,
                            status0);
                    manager0.state = 3;
                }
                ChannelHelper helper0 = task0.helper;
                // A helper replaced since this task was created makes the result stale, so neither
                // the policy nor finish is called.
                if (helper0 == task0.manager.helper) {
                    ((DbCallbackBase) helper0.picker.policy).handleNameResolutionError(status0);
                    task0.finish();
                }
                return;
            }
            // Applies a successful resolution: picks the service config, installs the config or
            // selector in the holder, then hands addresses and attributes to the load-balancing
            // policy, switching policy when its name changes.
            case 1:
            {
                ResolutionTask task1 = (ResolutionTask) target;
                AdManager manager1 = task1.manager;
                // A result whose token no longer matches the manager's belongs to an older
                // resolution and is ignored completely.
                if (manager1.token == task1.token) {
                    ResolvedAddresses result = (ResolvedAddresses) payload;
                    List addresses = result.addresses;
                    Attributes attributes = result.attributes;
                    manager1.channelLogger.logFormat(
                            "Resolved address: {0}, config={1}",
                            1,
                            addresses,
                            attributes);
                    AdManager manager2 = task1.manager;
                    // As in the failure branch, state 2 is logged only when the manager enters it.
                    if (manager2.state != 2) {
                        manager2.channelLogger.logFormat(
                                "Address resolved: {0}",
                                2,
                                addresses);
                        manager2.state = 2;
                    }
                    manager2.pendingRefresh = null;
                    AttributeKey key = ConfigSelector.KEY;
                    // The config selector travels inside the resolver attributes under
                    // ConfigSelector.KEY; it is stripped again below before the attributes reach
                    // the policy.
                    ConfigSelector selector = (ConfigSelector) attributes.map.get(key);
                    ConfigOrError configOrError = result.configError;
                    ServiceConfig serviceConfig;
                    Object rawConfig;
                    // A config is taken only when configOrError exists and carries a non-null
                    // config; otherwise its status, if any, is treated as the error below.
                    if (configOrError != null && (rawConfig = configOrError.config) != null) {
                        serviceConfig = (ServiceConfig) rawConfig;
                    } else {
                        serviceConfig = null;
                    }
                    Status error = configOrError != null ? configOrError.status : null;
                    // When the channel disallows resolver configs, both the config and any
                    // selector are discarded with a log line, and EMPTY_CONFIG's getConfig()
                    // result goes into the holder; defaultConfig and fallbackAllowed are left
                    // untouched on this path.
                    if (!manager2.configAllowed) {
                        if (serviceConfig != null) {
                            manager2.channelLogger.log(
                                    2,
                                    "Service config from name resolver discarded by channel settings");
                        }
                        manager2.getClass();
                        serviceConfig = AdManager.EMPTY_CONFIG;
                        if (selector != null) {
                            manager2.channelLogger.log(
                                    2,
                                    "Config selector from name resolver discarded by channel settings");
                        }
                        manager2.configHolder.set(serviceConfig.getConfig());
                    } else {
                        if (serviceConfig != null) {
                            // A selector takes precedence: it goes into the holder, and any method
                            // configs in the service config are only logged as discarded.
                            if (selector != null) {
                                manager2.configHolder.set(selector);
                                if (serviceConfig.getConfig() != null) {
                                    manager2.channelLogger.log(
                                            1,
                                            "Method configs in service config will be discarded due to presence of"
                                                    + "config-selector");
                                }
                            } else {
                                manager2.configHolder.set(serviceConfig.getConfig());
                            }
                        } else if (error != null) {
                            // fallbackAllowed is set to true at the end of this branch, so once a
                            // result has been processed here, a later error reuses defaultConfig;
                            // while the flag is false, the error fails the task through
                            // handleFailure.
                            if (!manager2.fallbackAllowed) {
                                manager2.channelLogger.log(
                                        2,
                                        "Fallback to error due to invalid first service config without default config");
                                task1.handleFailure(error);
                                return;
                            }
                            serviceConfig = manager2.defaultConfig;
                        } else {
                            // With neither a config nor an error, the holder is cleared and the
                            // empty config is used.
                            serviceConfig = AdManager.EMPTY_CONFIG;
                            manager2.configHolder.set(null);
                        }
                        // Only a changed config is logged and stored as the new default; for
                        // example, reusing defaultConfig after an error compares equal and changes
                        // nothing.
                        if (!serviceConfig.equals(manager2.defaultConfig)) {
                            manager2.channelLogger.logFormat(
                                    "Service config changed{0}",
                                    2,
                                    serviceConfig == AdManager.EMPTY_CONFIG ? " to empty" : "");
                            manager2.defaultConfig = serviceConfig;
                        }
                        try {
                            manager2.fallbackAllowed = true;
                        } catch (RuntimeException e) {
                            AdManager.LOGGER.log(
                                    Level.WARNING,
                                    "[" + manager2.name + "] Unexpected exception from parsing service config",
                                    e);
                        }
                    }
                    ChannelHelper helper1 = task1.helper;
                    // The policy is updated only if this task's helper is still the manager's
                    // current one.
                    if (helper1 == task1.manager.helper) {
                        attributes.getClass();
                        // The builder starts from the resolver attributes. The selector key is
                        // stripped from its attributes by copying the IdentityHashMap first, so
                        // the shared Attributes object is not modified, and is removed from its
                        // pending map directly.
                        AttributesBuilder attrBuilder =
                                new AttributesBuilder(attributes, 3);
                        if (((Attributes) attrBuilder.attributes).map.containsKey(key)) {
                            IdentityHashMap oldMap =
                                    ((Attributes) attrBuilder.attributes).map;
                            IdentityHashMap copy =
                                    new IdentityHashMap<>(oldMap);
                            copy.remove(key);
                            attrBuilder.attributes = new Attributes(copy);
                        }
                        IdentityHashMap pendingMap = (IdentityHashMap) attrBuilder.map;
                        if (pendingMap != null) {
                            pendingMap.remove(key);
                        }
                        Map methodConfig = serviceConfig.methodConfigs;
                        // Method configs, when present, are added under METHOD_CONFIG_KEY so that
                        // they reach the policy along with the attributes.
                        if (methodConfig != null) {
                            attrBuilder.put(DbCallbackBase.METHOD_CONFIG_KEY, methodConfig);
                            attrBuilder.build();
                        }
                        Attributes newAttributes = attrBuilder.build();
                        LayoutState pickerManager = helper1.picker;
                        Attributes emptyAttributes = Attributes.EMPTY;
                        // Addresses must be non-null and are copied into an unmodifiable list, so
                        // later changes to the resolver's list don't reach the policy.
                        Collection addrCollection =
                                Preconditions.checkNotNull(addresses, "addresses");
                        ArrayList addrList =
                                new ArrayList<>(addrCollection);
                        List immutable =
                                Collections.unmodifiableList(addrList);
                        Attributes checkedAttrs =
                                Preconditions.checkNotNull(newAttributes, "attributes");
                        boolean accepted;
                        pickerManager.getClass();
                        PolicySelection policySelection =
                                (PolicySelection) serviceConfig.policySelection;
                        ChannelHelper lbHelper =
                                (ChannelHelper) pickerManager.helper;
                        // The labeled block exits early when no default policy can be loaded;
                        // accepted is then true, so the task is not finished below.
                        loadPolicy:
                        {
                            // Without a policy in the service config, the registry's default
                            // policy name is looked up. A missing provider puts the channel in
                            // TRANSIENT_FAILURE with an UNAVAILABLE picker, shuts down the old
                            // policy and swaps in an EmptyPicker.
                            if (policySelection == null) {
                                LoadBalancerProvider defaultProvider;
                                try {
                                    PolicyRegistryHolder registryHolder =
                                            (PolicyRegistryHolder) pickerManager.registry;
                                    String defaultPolicyName =
                                            registryHolder.policyName;
                                    defaultProvider = registryHolder.registry.getProvider(defaultPolicyName);
                                    if (defaultProvider == null) {
                                        String msg =
                                                "Trying to load '"
                                                        + defaultPolicyName
                                                        + "' because using default policy, but it's unavailable";
                                        throw new PolicyException(msg);
                                    }
                                } catch (PolicyException ex) {
                                    Status status = Status.UNAVAILABLE
                                            .withDescription(ex.getMessage());
                                    lbHelper.updateBalancingState(
                                            ConnectivityState.TRANSIENT_FAILURE,
                                            new FailingPicker(status, 0));
                                    DbCallbackBase oldPolicy =
                                            (DbCallbackBase)
                                                    pickerManager.policy;
                                    oldPolicy.shutdown();
                                    // Clearing the provider means the next successful load
                                    // compares against null and always builds a fresh policy.
                                    pickerManager.provider = null;
                                    DbCallbackBase newPolicy =
                                            new EmptyPicker(0);
                                    pickerManager.policy = newPolicy;
                                    accepted = true;
                                    break loadPolicy;
                                }
                                policySelection = new PolicySelection(defaultProvider, null);
                            }
                            Object providerObj =
                                    pickerManager.provider;
                            LoadBalancerProvider oldProvider =
                                    (LoadBalancerProvider)
                                            providerObj;
                            AdManager channel =
                                    lbHelper.channelImpl;
                            LoadBalancerProvider newProvider =
                                    policySelection.provider;
                            // The policy is rebuilt only when there was no provider or the policy
                            // name differs; for example, the same name with a new config keeps the
                            // existing policy and just passes it the new config.
                            if (oldProvider == null
                                    || !newProvider
                                    .getPolicyName()
                                    .equals(oldProvider.getPolicyName())) {
                                // The channel reports CONNECTING with a queuing picker before the
                                // old policy is shut down and the new one is created.
                                lbHelper.updateBalancingState(
                                        ConnectivityState.CONNECTING,
                                        new QueuingPicker());
                                DbCallbackBase oldPolicy =
                                        (DbCallbackBase)
                                                pickerManager.policy;
                                oldPolicy.shutdown();
                                pickerManager.provider = newProvider;
                                // Read before the reassignment below, so the log names the old
                                // policy class, which was already shut down.
                                Object oldHelper =
                                        pickerManager.policy;
                                DbCallbackBase newPolicy =
                                        newProvider.newLoadBalancer(lbHelper);
                                pickerManager.policy = newPolicy;
                                channel.channelLogger.logFormat(
                                        "Load balancer changed from {0} to {1}",
                                        2,
                                        ((DbCallbackBase) oldHelper).getClass().getSimpleName(),
                                        ((DbCallbackBase)
                                                pickerManager.policy).getClass().getSimpleName());
                            }
                            Object configObj =
                                    policySelection.config;
                            if (configObj != null) {
                                channel.channelLogger.logFormat(
                                        "Load-balancing config: {0}",
                                        1,
                                        configObj);
                            }
                            ResolvedAddressesArgs args =
                                    new ResolvedAddressesArgs(
                                            immutable, checkedAttrs, configObj);
                            // The policy's answer decides the outcome; a false result finishes the
                            // task below.
                            accepted =
                                    ((DbCallbackBase)
                                            pickerManager.policy)
                                            .acceptResolvedAddresses(args);
                        }
                        if (!accepted) {
                            task1.finish();
                        }
                    }
                }
                return;
            }
            case 2:
            {
                // Queue the call while the holder is IDLE; otherwise reprocess it with the config
                // installed since.
                ConfigHolder configHolder1 = (ConfigHolder) target;
                Object existing = configHolder1.ref.get();
                ChannelState idle = AdManager.IDLE;
                PendingCall call = (PendingCall) payload;
                if (existing == idle) {
                    AdManager manager3 = configHolder1.manager;
                    // The first call queued while idle creates the set and schedules the refresh
                    // task once; later calls only join the set, which keeps insertion order and
                    // ignores duplicates.
                    if (manager3.pendingCalls == null) {
                        manager3.pendingCalls = new LinkedHashSet<>();
                        manager3.scheduler.scheduleRefresh(manager3.refreshTask, true);
                    }
                    manager3.pendingCalls.add(call);
                } else {
                    call.reprocess();
                }
                return;
            }
            case 3:
            {
                ((Action) payload).run();
                // Runs the action on this thread first, then hands the call to its owner's context
                // executor, wrapped in a Task2 built with 27.
                PendingCall cancellingCall = (PendingCall) target;
                cancellingCall.owner.context.executor.execute(new Task2(cancellingCall, 27));
                return;
            }
            // With no item animator, or when f() returns false, pending is cleared and the view
            // relayouts at once; otherwise a ResetListener wrapping this task is added to the
            // animator's b list instead.
            case 4:
            {
                RecyclerView recyclerView = (RecyclerView) payload;
                androidx.recyclerview.widget.r animator =
                        recyclerView.getItemAnimator();
                AnimationHolder animationHolder = (AnimationHolder) target;
                if (animator != null) {
                    animator = recyclerView.getItemAnimator();
                    ResetListener listener =
                            new ResetListener(this);
                    boolean running = animator.f();
                    if (!running) {
                        animationHolder.pending = false;
                        animationHolder.view.requestLayout();
                    } else {
                        animator.b.add(listener);
                    }
                } else {
                    animationHolder.pending = false;
                    animationHolder.view.requestLayout();
                }
                return;
            }
            // Rotates metric counters, runs the aggregation steps, then decays or resets buckets,
            // all against one timestamp read at the start.
            case 5:
            {
                MetricsCollector collector = (MetricsCollector) target;
                // start is read once, so every step and the reset check below compare against the
                // same instant.
                collector.start = collector.clock.now();
                collector = (MetricsCollector) target;
                BucketRegistry registry0 = collector.registry;
                Aggregation aggregation = (Aggregation) payload;
                for (Bucket bucket : (Collection<Bucket>) ((HashMap) registry0.buckets).values()) {
                    // The inactive pair is zeroed and then swapped in as active, so new counts
                    // start from zero, while the pair that was active becomes inactive and keeps
                    // its counts.
                    CounterPair counters = bucket.inactiveCounters;
                    ((AtomicLong) counters.current).set(0L);
                    ((AtomicLong) counters.previous).set(0L);
                    CounterPair tmp = bucket.activeCounters;
                    bucket.activeCounters = bucket.inactiveCounters;
                    bucket.inactiveCounters = tmp;
                }
                ImmutableList.Builder<Action2> steps = ImmutableList.builder();
                // Step 1 is added before step 0, so listener1's step runs first when both
                // listeners exist; with neither, no step runs.
                if (aggregation.listener1 != null) {
                    steps.add(new Step(aggregation, 1));
                }
                if (aggregation.listener2 != null) {
                    steps.add(new Step(aggregation, 0));
                }
                for (Action2 step : steps.build()) {
                    collector = (MetricsCollector) target;
                    step.apply(collector.registry, collector.start);
                }
                collector = (MetricsCollector) target;
                BucketRegistry registry1 = collector.registry;
                Long now = collector.start;
                for (Bucket bucket : (Collection<Bucket>) ((HashMap) registry1.buckets).values()) {
                    // An inactive bucket loses one from its streak per run, and a streak of 0
                    // stays 0.
                    if (!bucket.isActive()) {
                        bucket.streak =
                                bucket.streak == 0 ? 0 : bucket.streak - 1;
                    }
                    if (bucket.isActive()) {
                        // The window end grows with the streak but is capped at the larger of
                        // minMs and maxMs. For example, windowMs 1,000, minMs 100, maxMs 500 and
                        // streak 3 give 1,000 + min(300, 500) = 1,300, so a start of 1,400 resets
                        // the bucket.
                        long windowEnd =
                                bucket.windowMs
                                        + Math.min(
                                        bucket.range.minMs * bucket.streak,
                                        Math.max(bucket.range.minMs, bucket.range.maxMs));
                        if (now > windowEnd) {
                            bucket.reset();
                        }
                    }
                }
                return;
            }
            case 6:
                ((Consumer2) payload).accept(target);
                return;

            case 7:
            {
                Update update = (Update) payload;
                Unit unit = Unit.INSTANCE;
                SeekTimelineHolder holder = (SeekTimelineHolder) target;
                holder.bind(update, unit);
                return;
            }
            // Handles one hedged stream attempt: under the hedging state's lock it records the
            // stream and decides whether to schedule another hedge, then outside the lock it
            // either fails the stream or commits it. target is the branch 9 task, whose own target
            // is the HedgingState and whose payload is the PeriodResult for this attempt.
            case 8:
            {
                PeriodResult scheduledHedge = null;
                boolean unneeded = true;
                Object stateLock = ((HedgingState) ((TaskRunnable) target).target).lock;
                synchronized (stateLock) {
                    TaskRunnable parentTask = (TaskRunnable) target;
                    // A cancelled PeriodResult means this attempt is no longer wanted; unneeded
                    // stays true and the stream is failed below.
                    if (!((PeriodResult) parentTask.payload).cancelled) {
                        HedgingState holderInner = (HedgingState) parentTask.target;
                        holderInner.state = holderInner.state.withStream((StreamState) payload);
                        boolean hedge = false;
                        if (holderInner.canHedge(holderInner.state)) {
                            // For example, tokens 5 with threshold 3 allows a hedge, while tokens
                            // 3 does not; a null throttle always allows it.
                            Throttle throttle = holderInner.throttle;
                            // Hedge only while the throttle has tokens above its threshold
                            hedge = throttle == null || throttle.tokens.get() > throttle.threshold;
                        }
                        if (hedge) {
                            // The new PeriodResult shares the state's lock and is published as
                            // pendingHedge before its future exists; setFuture attaches the
                            // scheduled task after the lock is released.
                            scheduledHedge = new PeriodResult(holderInner.lock);
                            holderInner.pendingHedge = scheduledHedge;
                        } else {
                            // Without another hedge, a state that isn't cancelled is copied with
                            // the argument after retryEnabled set to true, and pendingHedge is
                            // cleared.
                            FanOutState state = holderInner.state;
                            if (!state.cancelled) {
                                state =
                                        new FanOutState(
                                                state.streams,
                                                state.attempts,
                                                state.retries,
                                                state.stream,
                                                state.committed,
                                                state.retryEnabled,
                                                true,
                                                state.index);
                            }
                            holderInner.state = state;
                            holderInner.pendingHedge = null;
                        }
                        unneeded = false;
                    }
                }

                // The failure, the scheduling and the commit happen outside the synchronized
                // block, so this code does not call the stream callback or the scheduler while
                // holding the lock.
                if (unneeded) {
                    ((StreamState) payload).callback.fail(Status.CANCELLED.withDescription("Unneeded hedging"));
                } else {
                    if (scheduledHedge != null) {
                        HedgingState holderInner =
                                (HedgingState) ((TaskRunnable) target).target;
                        // The next hedge is a branch 9 task fired after hedgingDelayNanos; commit
                        // runs right after, whether or not a hedge was scheduled.
                        TaskRunnable hedgeTask =
                                new TaskRunnable(9, holderInner, scheduledHedge);
                        scheduledHedge.setFuture(
                                holderInner.scheduler.schedule(
                                        hedgeTask,
                                        holderInner.policy.hedgingDelayNanos,
                                        TimeUnit.NANOSECONDS));
                    }
                    HedgingState holderInner =
                            (HedgingState) ((TaskRunnable) target).target;
                    holderInner.commit((StreamState) payload);
                }
                return;
            }
            // Picks the stream at the state's current index and, if one is returned, runs a branch
            // 8 task on the state's executor with this task as its target, so branch 8 can check
            // this task's PeriodResult for cancellation.
            case 9:
            {
                HedgingState holderState = (HedgingState) target;
                int nextIndex = holderState.state.index;
                StreamState nextStream = holderState.pickStream(nextIndex, false);
                if (nextStream != null) {
                    ((HedgingState) target).executor.execute(new TaskRunnable(8, this, nextStream));
                }
                return;
            }
            // Branches 10 and 11 add a request to, or remove a wrapper from, the same client
            // listeners collection.
            case 10:
            {
                ClientHolder holder1 = (ClientHolder) target;
                holder1.client.listeners.add((Request2) payload);
                return;
            }
            case 11:
            {
                ClientHolder holder2 = (ClientHolder) target;
                holder2.client.listeners.remove((DelegateWrapper) payload);
                return;
            }
            case 12:
                ((PopupDialog) ((DialogHolder) target).dialog).show();
                return;

            // The releasable is released under its lock even if the target throws, because the
            // release sits in finally.
            case 13:
                try {
                    ((Runnable) target).run();
                } finally {
                    Releasable releasable = (Releasable) payload;
                    synchronized (releasable.lock) {
                        releasable.release();
                    }
                }
                return;

            case 14:
            {
                SignalsHolder holder3 = (SignalsHolder) target;
                HashMap map = (HashMap) holder3.signals;
                int size = map.size();
                SignalsCallback callback = (SignalsCallback) payload;
                // A non-empty map is sent as its JSON text; an empty map sends an empty string
                // rather than the text of an empty JSON object.
                if (size > 0) {
                    JSONObject json = new JSONObject(map);
                    String str = json.toString();
                    callback.onSignalsCollected(str);
                } else {
                    callback.onSignalsCollected("");
                }
                return;
            }
            case 15:
            {
                androidx.fragment.app.f fragmentManager =
                        (androidx.fragment.app.f) target;
                ArrayList fragments = fragmentManager.b;
                androidx.fragment.app.z entry =
                        (androidx.fragment.app.z) payload;
                fragments.remove(entry);
                fragmentManager.c.remove(entry);
                return;
            }
            case 16:
                cacheResult();
                return;

            // Continues a worker marked important once its foreground info is ready. It skips when
            // the result future's delegate is a CancellationMarker; otherwise it requests a
            // notification update and hands that update's future to the result.
            case 17:
            {
                SettableFuture2 inner = ((WorkerTask) target).result;
                Object dep = inner.delegate;
                if (!(dep instanceof CancellationMarker)) {
                    try {
                        // Any throw from get, the IllegalStateException for a null info, or a
                        // failure in a later step is caught below and set on the result.
                        NotificationInfo info =
                                (NotificationInfo) ((SettableFuture2) payload).get();
                        if (info == null) {
                            String msg =
                                    "Worker was marked important ("
                                            + ((WorkerTask) target).spec.id
                                            + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(msg);
                        }
                        Logger2 logger =
                                Logger2.get();
                        String tag = WorkerTask.TAG;
                        String id = "Updating notification for " + ((WorkerTask) target).spec.id;
                        logger.info(tag, id);
                        WorkerTask task =
                                (WorkerTask) target;
                        SettableFuture2 settable = task.result;
                        ForegroundUpdater updater = task.updater;
                        Context context = task.context;
                        UUID id2 =
                                task.params.getId();
                        updater.getClass();
                        // The update runs on the updater's executor with its own future, which is
                        // passed to the result's setFuture.
                        SettableFuture2 updateFuture =
                                new SettableFuture2();
                        NotificationUpdate updateRunnable =
                                new NotificationUpdate(
                                        updater, updateFuture, id2, info, context, 3);
                        updater.executor.execute(updateRunnable);
                        settable.setFuture(updateFuture);
                    } catch (Throwable t) {
                        SettableFuture2 failed =
                                ((WorkerTask) target).result;
                        failed.setException(t);
                    }
                }
                return;
            }
            case 18:
            {
                // Completes the payload future with the worker's foreground info, or with whatever
                // that call throws.
                SettableFuture2 fiFuture = (SettableFuture2) payload;
                try {
                    fiFuture.set(((Worker) target).getForegroundInfo());
                } catch (Throwable t) {
                    fiFuture.setException(t);
                }
                return;
            }
            // Calls startWork only after get on the payload future returns, and passes its future
            // to the outer future's setFuture. Any failure, including one from the wait, is set on
            // the outer future instead. The branch is skipped when the outer future's delegate is
            // a CancellationMarker.
            case 19:
            {
                SettableFuture2 check = ((ForegroundTask) target).future;
                Object dep2 = check.delegate;
                if (!(dep2 instanceof CancellationMarker)) {
                    try {
                        ((SettableFuture2) payload).get();
                        Logger2 logger2 = Logger2.get();
                        String tag2 = ForegroundTask.TAG;
                        String id3 = "Starting work for " + ((ForegroundTask) target).spec.id;
                        logger2.info(tag2, id3);
                        ForegroundTask taskF =
                                (ForegroundTask) target;
                        SettableFuture2 outer = taskF.future;
                        outer.setFuture(taskF.worker.startWork());
                    } catch (Throwable t) {
                        SettableFuture2 failed =
                                ((ForegroundTask) target).future;
                        failed.setException(t);
                    }
                }
                return;
            }
            case 20:
                collectFutureResult();
                return;

            // Resolves the service version only when the task reports ready. A service or parse
            // failure is reported and logged, and both failure and not-ready fall back to the same
            // default ServiceVersion.
            case 21:
            {
                CredentialsTask task2 = (CredentialsTask) target;
                ServiceVersion version;
                if (task2.isReady()) {
                    try {
                        String rawVersion = task2.service.version();
                        JSONObject json = new JSONObject(rawVersion);
                        version = LaunchActivity.parse(json);
                    } catch (Exception ex) {
                        Object[] tag = new Object[2];
                        tag[0] = "IgniteAuthenticationComponent";
                        ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, ex);
                        tag[1] = ex.toString();
                        TaggedWrapper2.logWarning(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                tag);
                        version = new ServiceVersion(3, "", false);
                    }
                } else {
                    version = new ServiceVersion(3, "", false);
                }
                // version is assigned on every path before the callback is posted, so the callback
                // finds it set.
                task2.version = version;
                Handlers.handler.post((ReadyCallback) payload);
                return;
            }
            // Branches 22, 23 and the default share one pattern: reset the player state, then,
            // only if the player has a handler, send it a message carrying the payload, with codes
            // 111, 110 and 107 respectively. Without a handler, the payload is dropped after the
            // reset.
            case 22:
            {
                MediaAdUtils.logDebug("setSurface() runnable exec");
                PlayerImpl player = (PlayerImpl) target;
                PlayerImpl.resetState(player);
                Object handler = PlayerImpl.getHandler(player);
                if (handler != null) {
                    PlayerImpl.getHandler(player)
                            .obtainMessage(111, (SurfaceTexture) payload)
                            .sendToTarget();
                }
                return;
            }
            case 23:
            {
                MediaAdUtils.logDebug("setDisplay() runnable exec");
                PlayerImpl displayPlayer = (PlayerImpl) target;
                PlayerImpl.resetState(displayPlayer);
                Object displayHandler = PlayerImpl.getHandler(displayPlayer);
                if (displayHandler != null) {
                    PlayerImpl.getHandler(displayPlayer)
                            .obtainMessage(110, (SurfaceHolder) payload)
                            .sendToTarget();
                }
                return;
            }
            default:
            {
                MediaAdUtils.logDebug("setDataSource() runnable exec ");
                PlayerImpl dataPlayer = (PlayerImpl) target;
                PlayerImpl.resetState(dataPlayer);
                Object dataHandler = PlayerImpl.getHandler(dataPlayer);
                if (dataHandler != null) {
                    PlayerImpl.getHandler(dataPlayer)
                            .obtainMessage(107, (StorageConfig) payload)
                            .sendToTarget();
                }
                return;
            }
        }
    }

    /**
     * Caches source bounds and a checkpoint for the work id in payload. The registry lock is held
     * only for the lookup; a missing task or an invalid spec returns without touching the caches.
     */
    private final void cacheResult() {
        Scanner scanner = (Scanner) target;
        ForegroundRegistry registry = scanner.host.registry;
        String workId = (String) payload;
        Object schedulerLock = registry.lock;
        SourceRect bounds;
        synchronized (schedulerLock) {
            ForegroundTask task = registry.getTask(workId);
            if (task != null) bounds = task.spec;
            else bounds = null;
        }
        if (bounds == null || !bounds.isValid()) {
            return;
        }
        Object cache = ((Scanner) target).lock;
        // The scanner's lock guards both maps, so sourceRects and checkpoints are updated together
        // under the same key from FileUtils.toBounds.
        synchronized (cache) {
            ((Scanner) target).sourceRects.put(FileUtils.toBounds(bounds), bounds);
            Scanner owner = (Scanner) target;
            Checkpoint checkpoint =
                    CheckpointFactory.create(
                            owner.context, bounds, owner.config.settings, owner);
            ((Scanner) target).checkpoints.put(FileUtils.toBounds(bounds), checkpoint);
        }
    }

    /**
     * Waits for the task's future and logs the outcome, storing a non-null result on the task;
     * finish runs in every case through finally.
     */
    private void collectFutureResult() {
        String workId = (String) payload;
        ForegroundTask task = (ForegroundTask) target;
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            Object result = task.future.get();
            WorkResult workerResult = (WorkResult) result;
            // A null result is logged as a failure but leaves task.result unchanged.
            if (workerResult == null) {
                Logger2 f = Logger2.get();
                String tag = ForegroundTask.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(task.spec.id);
                sb.append(" returned a null result. Treating it as a failure.");
                String msg = sb.toString();
                f.warning(tag, msg);
            } else {
                Logger2 f = Logger2.get();
                String tag = ForegroundTask.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append(task.spec.id);
                sb.append(" returned a ");
                sb.append(workerResult);
                sb.append(".");
                String msg = sb.toString();
                f.info(tag, msg);
                task.result = workerResult;
            }
        } catch (CancellationException e) {
            Logger2 f = Logger2.get();
            String tag = ForegroundTask.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(workId);
            sb.append(" was cancelled");
            String msg = sb.toString();
            // The cancellation is written to the Android log only when the logger level is 4 or
            // lower.
            if (f.level <= 4) {
                Log.i(tag, msg, e);
            }
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and execution failures are logged at error level together with the
            // exception.
            Logger2 f = Logger2.get();
            String tag = ForegroundTask.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(workId);
            sb.append(" failed because it threw an exception/error");
            String msg = sb.toString();
            f.error(tag, msg, e);
        } finally {
            task.finish();
        }
    }
}
