// Stand-ins for third-party library types named by library cases of the merged unnamed.DsCallback:
// an SDK's named-database opener (case 1), a pending callback (4), Room's framework SQLite open
// helper set-up (case 10: FrameworkSQLiteOpenHelper's fields, its OpenHelper and error handler,
// internal to androidx.sqlite), a plain callback (14) and a value supplier (20). Only the members
// those cases use; the app never builds DsCallback with those cases.
package unnamed

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

interface NamedDatabaseOpener {
    fun open(name: String): Any?
}

fun interface PendingAction {
    fun invoke()
}

fun interface Callback {
    fun invoke()
}

fun interface ValueSupplier {
    fun get(): Any?
}

class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDir: Boolean,
    @JvmField val allowDataLoss: Boolean
) {
    @JvmField var writeAheadLogging = false
}

// Room's corruption handler: the database file is handed to the callback's onCorruption.
class DbErrorHandler(@JvmField val kind: Int) : DatabaseErrorHandler {
    /**
     * Room's handler passes the corrupt database to callback.onCorruption; this stub deletes the
     * file and ignores kind.
     */
    override fun onCorruption(dbObj: SQLiteDatabase) {
        dbObj.path?.let { SQLiteDatabase.deleteDatabase(java.io.File(it)) }
    }
}

class DatabaseOpenHelper(
    context: Context,
    name: String?,
    errorHandler: DatabaseErrorHandler,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val allowDataLoss: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version, errorHandler) {
    /**
     * Room's OpenHelper forwards these to callback.onCreate and onUpgrade; here they do nothing.
     */
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
