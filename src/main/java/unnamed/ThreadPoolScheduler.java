/*
 * Schedules runnables on a ScheduledExecutorService and tracks each wrapped task in a shared
 * DisposableSet, so that dispose() disposes them together. After disposal, or after the executor
 * rejects a task, scheduling returns EmptyDisposable.INSTANCE instead of a live handle.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolScheduler extends AbstractScheduler {

    public final ScheduledExecutorService executor;
    public final DisposableSet tasks;

    /**
     * Volatile, so a dispose() on one thread is seen by schedule() calls on other threads.
     */
    public volatile boolean disposed;

    public ThreadPoolScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
        this.tasks = new DisposableSet();
    }

    @Override
    public final TaskHandle schedule(Runnable job, long delay, TimeUnit unit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(job, this.tasks);
        // The task is added to the set before it is submitted, so it is tracked from the moment it
        // can run.
        this.tasks.add(scheduledRunnable);
        try {
            // A delay of zero or less submits the task for immediate execution. For example, a
            // delay of 0 goes through submit, while a delay of 5 in SECONDS goes through schedule.
            Future<?> schedule = delay <= 0L ? this.executor.submit((Callable) scheduledRunnable) : this.executor.schedule((Callable) scheduledRunnable, delay, unit);
            scheduledRunnable.setFuture(schedule);
            return scheduledRunnable;
        } catch (RejectedExecutionException e) {
            dispose();
            EventUtils.reportUncaught(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }
    }
}
