package sqlite

import java.io.Closeable

/**
 * bindDouble and bindBlob take the value before the index, while bindNull, bindLong and bindString
 * take the index first. Callers must follow each signature.
 */
interface BindableStatement : Closeable {
    /**
     * Bind `null` to the parameter at position [index]. Parameter
     * indexes are 1-based to match the syntax of the underyling SQLite database interfaces.
     */
    fun bindNull(index: Int)

    /**
     * Bind an long value to the parameter at position [index] in the
     * Statement. Parameter indexes are 1-based to match the syntax of the underyling SQLite
     * database interfaces.
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Bind a double value to the parameter at position [index] in the
     * Statement. Parameter indexes are 1-based to match the syntax of the underyling SQLite
     * database interfaces.
     */
    fun bindDouble(value: Double, index: Int)

    /**
     * Bind a String value to the parameter at position [index] in the
     * Statement. Parameter indexes are 1-based to match the syntax of the underyling SQLite
     * database interfaces.
     */
    fun bindString(index: Int, value: String)

    /**
     * Bind a ByteArray value to the parameter at position [index] in the
     * Statement. Parameter indexes are 1-based to match the syntax of the underyling SQLite
     * database interfaces.
     */
    fun bindBlob(value: ByteArray, index: Int)
}
