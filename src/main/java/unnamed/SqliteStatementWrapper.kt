/*
 * Adapts an Android SQLiteStatement to Statement, exposing its update-or-delete execution, which
 * returns the affected row count.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

/** A wrapper around [SQLiteStatement]. */
internal class SqliteStatementWrapper(@JvmField val delegate: SQLiteStatement) : StatementBase(delegate), Statement {
  fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
}
