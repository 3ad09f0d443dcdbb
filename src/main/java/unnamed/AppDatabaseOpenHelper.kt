/*
 * Room open-helper delegate for a version-1 database with two tables: registered consoles and
 * manually entered hosts, each host optionally linked to a registered console. Room calls
 * createAllTables on first creation, which also stores the identity hash for later opens to
 * compare. onOpen runs on every open: it turns on foreign keys and then hands the database to
 * AppDatabase_Impl, so the RoomDatabase passed in must be that class or the cast throws.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import co.solvaza.psremote.data.local.AppDatabase_Impl

/**
 * Creates, opens and checks the schema of AppDatabase (version 1).
 */
class AppDatabaseOpenHelper(private val db: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `registered_host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target` INTEGER NOT NULL, `ap_ssid` TEXT, `ap_bssid` TEXT, `ap_key` TEXT, `ap_name` TEXT, `server_mac` INTEGER NOT NULL, `server_nickname` TEXT, `rp_regist_key` BLOB, `rp_key_type` INTEGER NOT NULL, `rp_key` BLOB)")
        // Deleting a registered_host row sets the linked manual_host.registered_host to null and
        // keeps the manual host. The index serves lookups by that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `manual_host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host` TEXT, `registered_host` INTEGER, FOREIGN KEY(`registered_host`) REFERENCES `registered_host`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_manual_host_registered_host` ON `manual_host` (`registered_host`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single hash row, so running creation again does not fail on
        // the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `registered_host`")
        db.execSQL("DROP TABLE IF EXISTS `manual_host`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        db.execSQL("PRAGMA foreign_keys = ON")
        (this.db as AppDatabase_Impl).onDatabaseOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("registered_host", "manual_host")) {
            // A table that does not exist reads back with no columns and fails validation. For
            // example, a missing manual_host gives the message "manual_host is missing".
            if (TableInfo.read(db, table).columns.isEmpty()) {
                return RoomOpenHelper.ValidationResult(false, "$table is missing")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        const val IDENTITY_HASH = "5a1c0f7e3b2d4c6a8e9f0b1d2c3e4f50"
    }
}
