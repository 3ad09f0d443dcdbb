/*
 * Reads and writes the registered_host table through Room's low-level API with hand-written SQL.
 * Queries run SELECT_ALL and readAll maps each cursor row by column position, so the column order
 * in both must match. Writes compile INSERT and fill it with bind, whose parameter order must
 * match INSERT's column list. Writes run inside transactions, and Room's invalidation tracker then
 * re-runs the flow and Observable queries that watch registered_host.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.Observable
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import co.solvaza.chiaki.Target
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Consoles registered with this app. Reads are also offered as flows that re-query when
 * registered_host changes.
 */
class RegisteredHostDao(val __db: RoomDatabase) {

    /**
     * The query is not run in a transaction (the false flag), and every change to registered_host
     * re-runs getAllList and emits the new list.
     */
    fun getAll(): Flow<List<RegisteredHost>> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("registered_host"), Callable { getAllList() })

    /** getAll() as an Observable: Room's invalidation tracker runs the query again on each change. */
    fun getAllObservable(): Observable<List<RegisteredHost>> = roomObservable(__db, arrayOf("registered_host")) { getAllList() }

    fun getAllList(): List<RegisteredHost> = __db.query(SELECT_ALL, null).use { it.readAll() }

    /** The host saved under [mac], or null. */
    fun getByMac(mac: ServerMac): RegisteredHost? =
        __db.query(SimpleSQLiteQuery("$SELECT_ALL WHERE `server_mac` = ?", arrayOf(mac.value))).use { it.readAll().firstOrNull() }

    /** Inserts or replaces; returns the row id, or -1 when nothing was written. */
    fun insert(host: RegisteredHost): Long = __db.runInTransaction(Callable {
        __db.compileStatement(INSERT).use { s ->
            bind(s, host)
            // executeInsert returns the new row id, which RegistHostTask uses as the saved host's
            // id.
            s.executeInsert()
        }
    })

    /** Binds [host] to the 11 parameters of INSERT. */
    fun bind(s: SupportSQLiteStatement, host: RegisteredHost) {
        // An id of 0 becomes NULL through nullif in INSERT, so SQLite assigns a new row id; any
        // other id replaces that row.
        s.bindLong(1, host.id)
        // The target is stored as its integer value and read back with Target.fromValue.
        s.bindLong(2, host.target.value.toLong())
        host.apSsid?.let { s.bindString(3, it) } ?: s.bindNull(3)
        host.apBssid?.let { s.bindString(4, it) } ?: s.bindNull(4)
        host.apKey?.let { s.bindString(5, it) } ?: s.bindNull(5)
        host.apName?.let { s.bindString(6, it) } ?: s.bindNull(6)
        s.bindLong(7, host.serverMac.value)
        host.serverNickname?.let { s.bindString(8, it) } ?: s.bindNull(8)
        host.rpRegistKey?.let { s.bindBlob(9, it) } ?: s.bindNull(9)
        s.bindLong(10, host.rpKeyType.toLong())
        host.rpKey?.let { s.bindBlob(11, it) } ?: s.bindNull(11)
    }

    /** Removes [host]; manual hosts that pointed at it lose their registration (foreign key). */
    fun delete(host: RegisteredHost) {
        __db.runInTransaction {
            __db.compileStatement("DELETE FROM `registered_host` WHERE `id` = ?").use {
                it.bindLong(1, host.id)
                it.executeUpdateDelete()
            }
        }
    }

    fun deleteAll() {
        __db.runInTransaction {
            __db.compileStatement("DELETE FROM registered_host").use { it.executeUpdateDelete() }
        }
    }

    private fun Cursor.readAll(): List<RegisteredHost> {
        val result = mutableListOf<RegisteredHost>()
        while (moveToNext()) {
            // server_mac and rp_key_type are read without a null check, so a NULL comes back as 0.
            result.add(
                RegisteredHost(
                    getLong(0), Target.fromValue(getLong(1).toInt()),
                    str(2), str(3), str(4), str(5),
                    ServerMac(getLong(6)), str(7),
                    if (isNull(8)) null else getBlob(8),
                    getLong(9).toInt(),
                    if (isNull(10)) null else getBlob(10),
                )
            )
        }
        return result
    }

    private fun Cursor.str(i: Int): String? = if (isNull(i)) null else getString(i)

    companion object {
        // The column order here is the index order readAll reads, 0 to 10.
        const val SELECT_ALL =
            "SELECT `registered_host`.`id` AS `id`, `registered_host`.`target` AS `target`, `registered_host`.`ap_ssid` AS `ap_ssid`, `registered_host`.`ap_bssid` AS `ap_bssid`, `registered_host`.`ap_key` AS `ap_key`, `registered_host`.`ap_name` AS `ap_name`, `registered_host`.`server_mac` AS `server_mac`, `registered_host`.`server_nickname` AS `server_nickname`, `registered_host`.`rp_regist_key` AS `rp_regist_key`, `registered_host`.`rp_key_type` AS `rp_key_type`, `registered_host`.`rp_key` AS `rp_key` FROM registered_host"
        // The columns here follow the order of bind's parameters 1 to 11.
        const val INSERT =
            "INSERT OR REPLACE INTO `registered_host` (`id`,`target`,`ap_ssid`,`ap_bssid`,`ap_key`,`ap_name`,`server_mac`,`server_nickname`,`rp_regist_key`,`rp_key_type`,`rp_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    }
}
