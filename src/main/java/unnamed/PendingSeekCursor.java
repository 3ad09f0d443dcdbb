/*
 * Holds at most one pending seek position, with -1 meaning that none is pending. updatePending
 * records a query's position and, if needed, lowers the query's minPosition to it. consumePending
 * clears the pending state and releases the query with the stored position.
 */
package unnamed;

public final class PendingSeekCursor extends TimelineQueryHandler {

    public long pendingSeekMs = -1L;
    public SeekTimelineHolder pendingTimeline;

    @Override
    public final boolean updatePending(TimelineQuery query) {
        SeekQuery seekQuery = (SeekQuery) query;
        // A pending seek takes priority: later queries get false until consumePending resets the
        // field. For example, with position 200 and minPosition 500, minPosition becomes 200.
        if (this.pendingSeekMs >= 0L) return false;
        long target = seekQuery.position;
        if (target < seekQuery.minPosition) {
            seekQuery.minPosition = target;
        }
        this.pendingSeekMs = target;
        return true;
    }

    @Override
    public final Continuation3[] consumePending(TimelineQuery query) {
        SeekQuery seekQuery = (SeekQuery) query;
        long seekMs = this.pendingSeekMs;
        this.pendingSeekMs = -1L;
        this.pendingTimeline = null;
        return seekQuery.release(seekMs);
    }
}
