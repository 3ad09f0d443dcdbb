/*
 * Runs one of several small actions chosen by caseNumber, each using the captured values first and
 * second plus the call argument. The cases append list items to a lazy column scope, set a toggle
 * button label, cancel a scheduled handler task, forward ad callbacks, write manual_host and
 * registered_host rows through SQLite statements, and complete a deferred. Each case casts its
 * inputs to the types it expects, so a mismatched capture throws ClassCastException.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import co.solvaza.psremote.databinding.ActivityDsToggleBinding
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va

class MultiCaseLambda(
    @JvmField val caseNumber: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Cases 0, 1, 2 and 7 return Unit, case 6 returns null and case 8 returns a Long; the others
     * return whatever the forwarded call returns.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseNumber) {
            0 -> {
                val lazyScope = arg as LazyColumnScope
                val items = first as List<*>
                val size = items.size
                val itemKey = ListItemLambda(items, 6)
                val itemContent = ItemRowContent(items, second as Function1<*, *>)
                val composable = ComposableLambdaHolder(641682926, itemContent, true)
                val interval = LazyListInterval(itemKey, 25, SharedLambdas.NULL_CONTENT_TYPE, composable)
                val intervals = lazyScope.intervals
                if (size < 0) {
                    ErrorHelper.throwIllegalArgument("size should be >=0")
                }
                // One interval covers all list items, starting after the current ones
                if (size != 0) {
                    // The new entry starts at the current total: with 10 existing items and a
                    // 3-item list it spans 10 to 12, and the total becomes 13.
                    val entry = IntervalEntry(intervals.size, size, interval)
                    intervals.size += size
                    (intervals.entries as ObjectVector).add(entry)
                }
                Unit
            }

            1 -> {
                val activeOfferLanding = arg as Boolean
                val binding = first as ActivityDsToggleBinding
                val context = second as DirectStoreToggleActivity

                // A true argument shows the free-trial label, and false shows the claim label.
                val stringId =
                    if (activeOfferLanding) StringIds.msg_try_for_free else StringIds.msg_claim_now
                binding.btnClaimNow.text = context.getString(stringId)
                Unit
            }

            2 -> {
                val mainHandler = first as CoroutineJob
                // Only a task still pending on the handler is removed; a task that has already run
                // is unaffected.
                mainHandler.handler.removeCallbacks(second as ScheduledTask)
                Unit
            }

            // Cases 3 to 5 differ only in the type of second, which selects the Hc.a overload.
            3 -> Hc.a(first as Hc, second as AdMetaInfo, arg as InMobiNative)

            4 -> Hc.a(first as Hc, second as InMobiAdRequestStatus, arg as InMobiNative)

            5 -> Hc.a(first as Hc, second as gk, arg as InMobiNative)

            6 -> {
                val connection = arg as SupportSQLiteDatabase
                val manualHost = second as ManualHost
                // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id instead of
                // replacing row 0.
                connection.compileStatement("INSERT OR REPLACE INTO `manual_host` (`id`,`host`,`registered_host`) VALUES (nullif(?, 0),?,?)")
                    .use { statement ->
                        statement.bindLong(1, manualHost.id)
                        val host = manualHost.host
                        if (host == null) {
                            statement.bindNull(2)
                        } else {
                            statement.bindString(2, host)
                        }
                        val registeredHost = manualHost.registeredHost
                        if (registeredHost == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindLong(3, registeredHost)
                        }
                        statement.executeInsert()
                    }
                null
            }

            7 -> {
                (first as kotlinx.coroutines.CompletableDeferred<Any?>).complete(null)
                Unit
            }

            8 -> {
                val connection = arg as SupportSQLiteDatabase
                val insertAdapter = first as RegisteredHostDao
                val registeredHost = second as RegisteredHost
                connection.compileStatement("INSERT OR REPLACE INTO `registered_host` (`id`,`target`,`ap_ssid`,`ap_bssid`,`ap_key`,`ap_name`,`server_mac`,`server_nickname`,`rp_regist_key`,`rp_key_type`,`rp_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)")
                    .use { statement ->
                        insertAdapter.bind(statement, registeredHost)
                        statement.executeInsert()
                    }
                // changes() counts the rows written by the latest statement on this connection, so
                // it must run right after executeInsert.
                val changes = connection.query("SELECT changes()").use { statement ->
                    statement.moveToFirst()
                    statement.getLong(0)
                }
                // -1 when nothing was written, otherwise the new row id
                if (changes.toInt() == 0) {
                    -1L
                } else {
                    // With an id of 0 this yields the id SQLite has just assigned.
                    connection.query("SELECT last_insert_rowid()").use { statement ->
                        statement.moveToFirst()
                        statement.getLong(0)
                    }
                }
            }

            else -> va.a(first as va, second as Ff, arg as ci)
        }
    }
}
