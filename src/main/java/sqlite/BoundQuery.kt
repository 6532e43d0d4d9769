/*
 * Wraps a plain SQL string as an SqlQuery whose bindTo binds nothing. The nested ArgBinder
 * separately binds an argument array onto a BindableStatement by each value's runtime type.
 */
package sqlite

import android.annotation.SuppressLint

class BoundQuery(override val query: String) : SqlQuery {
    /**
     * No arguments are stored, so passing this query binds no parameters.
     */
    override fun bindTo(statement: BindableStatement) {}

    internal object ArgBinder {
        // Binds each argument to its 1-based parameter index by its runtime type
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bindArgs(statement: BindableStatement, args: Array<Any?>?) {
            // A null array binds nothing and does not throw.
            args ?: return
            val max = args.size
            var i = 0
            // An unsupported type throws after earlier arguments have already been bound.
            while (i < max) {
                // For example, arrayOf("a", true, null) binds "a" to 1, 1L to 2 and null to 3.
                // bindDouble and bindBlob take the value before the index.
                when (val arg = args[i]) {
                    null -> statement.bindNull(i + 1)
                    is Boolean -> statement.bindLong(i + 1, if (arg) 1 else 0)
                    is String -> statement.bindString(i + 1, arg)
                    is Byte -> statement.bindLong(i + 1, arg.toLong())
                    is Short -> statement.bindLong(i + 1, arg.toLong())
                    is Int -> statement.bindLong(i + 1, arg.toLong())
                    is Long -> statement.bindLong(i + 1, arg)
                    is Double -> statement.bindDouble(arg, i + 1)
                    is Float -> statement.bindDouble(arg.toDouble(), i + 1)
                    is ByteArray -> statement.bindBlob(arg, i + 1)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index " + (i + 1)
                                + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
                i++
            }
        }
    }
}
