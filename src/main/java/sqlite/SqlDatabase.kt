/*
 * Declares the database operations the sqlite types rely on: status checks, raw SQL, compiled
 * statements, cursor queries and transaction calls.
 */
package sqlite

import android.database.Cursor
import android.os.CancellationSignal

import java.io.Closeable

interface SqlDatabase : Closeable {
    fun inTransaction(): Boolean
    fun isOpen(): Boolean
    fun isReadOnly(): Boolean
    fun execSQL(
        sql: String,
    )

    fun compileStatement(sql: String): ExecutableStatement
    fun query(sqlQuery: SqlQuery): Cursor
    /**
     * The cancellation signal may be null.
     */
    fun queryWithSignal(
        sqlQuery: SqlQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor

    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    fun release()
}
