package sqlite

/**
 * Adds execution to binding, so bind parameters before calling either execute method.
 */
interface ExecutableStatement : BindableStatement {
    /**
     * Execute the SQL statement represented by the Statement.
     *
     * @return the number of rows changed as the result of running the SQL statement.
     */
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
