package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Supplies readable and writable SQLite databases to callers.
 */
public interface DatabaseProvider {

    /**
     * Returns a readable database.
     */
    SQLiteDatabase getReadableDatabase();

    /**
     * Returns a writable database.
     */
    SQLiteDatabase getWritableDatabase();

}
