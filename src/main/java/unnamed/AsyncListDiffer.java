/*
 * Keeps a current list and an unmodifiable view of it, and turns each submitted list into adapter
 * notifications. submitList handles four cases: the same instance just runs the callback, null
 * removes everything, a first list inserts everything, and any other list is handed to
 * configExecutor's background executor as a ListDiffTask. After a synchronous change, every
 * registered listener's adapter receives the previous and the new read-only lists, and then the
 * callback runs.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public final class AsyncListDiffer {
    public static final ItemDiffCallback DEFAULT_CALLBACK = new ItemDiffCallback(1);
    public List currentList;
    public final EventDispatcher configExecutor;

    /**
     * Goes up by one on each submitList call, even when nothing changes, and the new value is
     * passed to ListDiffTask.
     */
    public int maxScheduledGeneration;

    public final ItemDiffCallback diffCallback;
    public List readOnlyList;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final TaggedWrapper updateCallback;

    public AsyncListDiffer(TaggedWrapper adapterListUpdateCallback, EventDispatcher asyncDifferConfig) {
        this.readOnlyList = Collections.emptyList();
        this.updateCallback = adapterListUpdateCallback;
        this.configExecutor = asyncDifferConfig;
        this.diffCallback = DEFAULT_CALLBACK;
    }

    /**
     * The list argument is the previous read-only list, and each listener gets it together with
     * the current readOnlyList.
     */
    public final void notifyListeners(List list, Runnable runnable) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AdapterListChangeListener) it.next()).adapter.onCurrentListChanged(list, this.readOnlyList);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void submitList(List list, final Runnable runnable) {
        final int i = this.maxScheduledGeneration + 1;
        this.maxScheduledGeneration = i;
        List list2 = this.currentList;
        // The check is identity, not equals, so resubmitting the same instance after changing its
        // contents sends no notifications. Submitting null when the current list is already null
        // also ends here.
        if (list == list2) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        final List list3 = this.readOnlyList;
        TaggedWrapper adapterListUpdateCallback = this.updateCallback;
        // Clearing example: with three current items, currentList becomes null, readOnlyList
        // becomes empty, and notifyItemsRemoved(0, 3) is sent before the listeners are told.
        if (list == null) {
            int size = list2.size();
            this.currentList = null;
            this.readOnlyList = Collections.emptyList();
            adapterListUpdateCallback.notifyItemsRemoved(0, size);
            notifyListeners(list3, runnable);
            return;
        }
        if (list2 != null) {
            // Both lists are present: compute the difference in the background
            ((ExecutorService) this.configExecutor.backgroundExecutor).execute(new ListDiffTask(this, list2, list, i, runnable));
            return;
        }
        this.currentList = list;
        // With no earlier list there is nothing to compare against, so every item is reported as
        // inserted from position 0.
        this.readOnlyList = Collections.unmodifiableList(list);
        adapterListUpdateCallback.notifyItemsInserted(0, list.size());
        notifyListeners(list3, runnable);
    }
}
