/*
 * Gives a load balancer access to the AdManager channel: the scheduled executor, the
 * synchronization context, subchannel creation, name-resolution refresh, and balancing-state
 * updates. Every mutating call first checks that it is running inside the channel's sync context.
 * Refreshes and state changes are queued as tasks on that context instead of being applied inline.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ChannelHelper extends LoadBalancerHelper {
    public final AdManager channelImpl;
    public LayoutState picker;
    public ChannelHelper(AdManager adManager) {
        this.channelImpl = adManager;
    }
    @Override
    public final Subchannel createSubchannel(CreateSubchannelArgs createSubchannelArgs) {
        AdManager adManager = this.channelImpl;
        adManager.syncContext.throwIfNotInThisContext();
        // Guava's checkState throws IllegalStateException with this message once the channel is
        // terminating.
        Preconditions.checkState(!adManager.terminating, "Channel is being terminated");
        return new SubchannelImpl(adManager, createSubchannelArgs, this);
    }
    @Override
    public final ScheduledExecutorService getScheduledExecutorService() {
        return this.channelImpl.scheduledExecutor;
    }
    @Override
    public final SynchronizationContext getSynchronizationContext() {
        return this.channelImpl.syncContext;
    }
    @Override
    public final void refreshNameResolution() {
        AdManager adManager = this.channelImpl;
        adManager.syncContext.throwIfNotInThisContext();
        // The task is queued with execute rather than run immediately, and it receives this
        // helper.
        Task2 task = new Task2(this, 26);
        adManager.syncContext.execute(task);
    }
    @Override
    public final void updateBalancingState(ConnectivityState connectivityState, AdDispatcher adDispatcher) {
        AdManager adManager = this.channelImpl;
        adManager.syncContext.throwIfNotInThisContext();
        // Both arguments are checked before anything is queued, so a null throws
        // NullPointerException and no task is posted.
        Preconditions.checkNotNull(connectivityState, "newState");
        Preconditions.checkNotNull(adDispatcher, "newPicker");
        StateUpdateTask task = new StateUpdateTask(this, 4, adDispatcher, connectivityState);
        adManager.syncContext.execute(task);
    }
}
