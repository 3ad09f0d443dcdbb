package unnamed

import androidx.room.CoroutinesRoom
import androidx.room.InvalidationTracker
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Hosts added by address. Reads are also offered as flows that re-query when manual_host changes.
 */
class ManualHostDao(val __db: RoomDatabase) {

    fun getAll(): Flow<List<ManualHost>> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("manual_host"), Callable { getAllList() })

    /** getAll() as an Observable: Room's invalidation tracker runs the query again on each change. */
    fun getAllObservable(): Observable<List<ManualHost>> = roomObservable(__db, arrayOf("manual_host")) { getAllList() }

    fun getAllList(): List<ManualHost> =
        __db.query(SELECT_ALL, null).use { c ->
            val result = mutableListOf<ManualHost>()
            while (c.moveToNext()) {
                // The constructor takes registered_host before host, the reverse of the column order.
                result.add(ManualHost(c.getLong(0), if (c.isNull(2)) null else c.getLong(2), if (c.isNull(1)) null else c.getString(1)))
            }
            result
        }

    fun insert(manualHost: ManualHost): Long = __db.runInTransaction(Callable {
        __db.compileStatement(INSERT).use { statement ->
            // nullif turns an id of 0 into NULL, so a zero id makes SQLite assign a new row id.
            statement.bindLong(1, manualHost.id)
            manualHost.host?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            manualHost.registeredHost?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
            statement.executeInsert()
        }
    })

    fun delete(manualHost: ManualHost) {
        __db.runInTransaction {
            __db.compileStatement("DELETE FROM `manual_host` WHERE `id` = ?").use {
                it.bindLong(1, manualHost.id)
                it.executeUpdateDelete()
            }
        }
    }

    fun deleteAll() {
        __db.runInTransaction {
            __db.compileStatement("DELETE FROM manual_host").use { it.executeUpdateDelete() }
        }
    }

    companion object {
        const val SELECT_ALL =
            "SELECT `manual_host`.`id` AS `id`, `manual_host`.`host` AS `host`, `manual_host`.`registered_host` AS `registered_host` FROM manual_host"
        const val INSERT = "INSERT OR REPLACE INTO `manual_host` (`id`,`host`,`registered_host`) VALUES (nullif(?, 0),?,?)"
    }
}

/** [query]'s result now and after every change of [tables], computed off the main thread. */
fun <T : Any> roomObservable(db: RoomDatabase, tables: Array<String>, query: () -> T): Observable<T> =
    Observable.create<T> { emitter ->
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) {
                if (!emitter.isDisposed) emitter.onNext(query())
            }
        }
        db.invalidationTracker.addObserver(observer)
        emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
        emitter.onNext(query())
    }.subscribeOn(Schedulers.io())
