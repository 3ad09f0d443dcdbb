/*
 * Pairs a primary file and a backup file, both resolved at construction from one StorageConfig. It
 * keeps volatile loaded and closed flags and a list of StateListener callbacks that are notified
 * of state changes. Every notification holds a single class-wide lock while walking the list.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class FileBackedStore {
    public File backupFile;
    public final Context context;
    /**
     * Volatile, so a write from one thread is visible to readers on other threads without taking a
     * lock. Starts false.
     */
    public volatile boolean isClosed = false;
    public File primaryFile;
    public final ArrayList listeners = new ArrayList();
    public volatile boolean isLoaded = false;
    public final StorageConfig storageConfig;

    public FileBackedStore(Context context, StorageConfig storageConfig) {
        this.primaryFile = null;
        this.backupFile = null;
        this.context = context;
        this.storageConfig = storageConfig;
        // Both paths come from the same basePath and fileName, so the primary and backup always
        // belong to one config.
        this.primaryFile = FileUtils.resolvePrimaryFile(storageConfig.basePath, storageConfig.fileName());
        this.backupFile = FileUtils.resolveBackupFile(storageConfig.basePath, storageConfig.fileName());
    }

    /**
     * A null argument is ignored, and any Exception thrown by close is swallowed, so this can be
     * called during cleanup without a surrounding try.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Static form of notifyListeners that takes the store explicitly and also passes a message
     * through to onStateChangedWithMessage.
     */
    public static void notifyListenersWithMessage(FileBackedStore fileBackedStore, StorageConfig storageConfig, int state, String message) {
        // The lock is the StateListener class object, which every store shares. Notifications from
        // different stores therefore never run at the same time.
        synchronized (StateListener.class) {
            Iterator it = fileBackedStore.listeners.iterator();
            while (it.hasNext()) {
                StateListener stateListener = (StateListener) it.next();
                // Null entries are skipped instead of stopping the loop.
                if (stateListener != null) {
                    stateListener.onStateChangedWithMessage(storageConfig, state, message);
                }
            }
        }
    }

    public final void notifyListeners(StorageConfig storageConfig, int state) {
        synchronized (StateListener.class) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                StateListener stateListener = (StateListener) it.next();
                if (stateListener != null) {
                    stateListener.onStateChanged(storageConfig, state);
                }
            }
        }
    }
}
