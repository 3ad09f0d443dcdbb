/*
 * Adapts SqliteDatabase lifecycle callbacks to a SchemaDelegate. Each event wraps the raw database
 * in a FrameworkDatabase and forwards it. Downgrades go through the upgrade path with the same
 * version numbers. onOpen stores the raw database on the delegate after the delegate's own onOpen
 * has run.
 */
package unnamed

public class DatabaseSchemaCallback(
    val delegate: SchemaDelegate,
    i: Int,
) : DbCallbackBase(i, 3) {
    public override fun onCreate(db: SqliteDatabase) {
        val connection = FrameworkDatabase(db)
        delegate.onCreate(connection)
    }

    public override fun onDowngrade(sqLiteDatabase: SqliteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(sqLiteDatabase, oldVersion, newVersion)
    }

    public override fun onOpen(db: SqliteDatabase) {
        val connection = FrameworkDatabase(db)
        delegate.onOpen(connection)
        delegate.database = db
    }

    public override fun onUpgrade(db: SqliteDatabase, oldVersion: Int, newVersion: Int) {
        val connection = FrameworkDatabase(db)
        delegate.onUpgrade(connection, oldVersion, newVersion)
    }
}
