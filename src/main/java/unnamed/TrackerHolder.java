/*
 * Single-method interface for objects that return a SqliteConnection from getTracker.
 */
package unnamed;

public interface TrackerHolder {

    public SqliteConnection getTracker();

}
