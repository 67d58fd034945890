/*
 * Wraps JDBC access to a SQLite file opened through the SQLDroid driver, turning table names and
 * column-to-value maps into SQL text and binding the values as positional parameters. A caller
 * first gets a Connection from establishConnection and then passes it to every other call; the
 * object itself keeps no state. Each builder joins map keys into column lists or "col=?" clauses,
 * and setValues binds the values in the same key order, so the order of keys decides the parameter
 * positions. Queries hand back ResultSets, while the write helpers close their statements before
 * returning.
 */
package com.fenletix.android.mbtiles

import java.io.File
import java.sql.Connection
import java.sql.Date
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Time
import java.sql.Timestamp

internal object SQLHelper {
    /**
     * Loading the driver class by name lets it register with DriverManager before the
     * jdbc:sqldroid URL is resolved against the file's absolute path.
     */
    fun establishConnection(file: File): Connection {
        Class.forName("org.sqldroid.SQLDroidDriver")
        return DriverManager.getConnection("jdbc:sqldroid:${file.absolutePath}")
    }

    /**
     * The schema is appended straight after the name, so tableName "tiles" with schema "(x
     * INTEGER)" gives "CREATE TABLE  tiles(x INTEGER);". The onSuccess statements run in order
     * only when the table did not exist before, and their results are not checked.
     */
    fun createTable(connection: Connection, tableName: String, schema: String, vararg onSuccess: String) {
        if (!tableExists(connection, tableName)) {
            execute(connection, "CREATE TABLE  $tableName$schema;")
            onSuccess.forEach {
                execute(connection, it)
            }
        }
    }

    /**
     * Returns true when sqlite_master holds a table row with this name. A SQLException counts as
     * not existing.
     */
    private fun tableExists(connection: Connection, tableName: String): Boolean {
        return try {
            executeQuery(connection, "SELECT name FROM sqlite_master WHERE type='table' AND name='$tableName';").use { it.next() }
        } catch (e: SQLException) {
            false
        }
    }

    /**
     * Clears the rows but keeps the table, and does nothing when the table is absent; onSuccess
     * statements then run in order.
     */
    fun truncateTable(connection: Connection, tableName: String, vararg onSuccess: String) {
        if (tableExists(connection, tableName)) {
            execute(connection, "DELETE FROM $tableName;")
            onSuccess.forEach {
                execute(connection, it)
            }
        }
    }

    /**
     * The caller owns the returned ResultSet and must close it. A SQLException reaches the caller.
     */
    @Throws(SQLException::class)
    fun executeQuery(connection: Connection, sql: String): ResultSet = connection.createStatement().executeQuery(sql)

    /**
     * Returns the JDBC execute result: true only when the first result is a ResultSet. A
     * SQLException also gives false, so false does not show whether the statement succeeded.
     */
    fun execute(connection: Connection, sql: String): Boolean {
        return try {
            connection.createStatement().use { it.execute(sql) }
        } catch (e: SQLException) {
            false
        }
    }

    fun exists(connection: Connection, table: String, vararg conditions: Pair<String, Any?>): Boolean {
        return exists(connection, table, conditions.toMap())
    }

    fun exists(connection: Connection, table: String, conditions: Map<String, Any?>): Boolean {
        val keys = conditions.keys.toList()
        // Keys ["zoom_level","tile_column"] give "WHERE zoom_level=? AND tile_column=?". An empty
        // map gives no WHERE, so the check matches any row in the table.
        val whereClause = keys.joinToString(" AND ") { "$it=?" }.let { if (it.isNotEmpty()) "WHERE $it" else "" }
        val statement = connection.prepareStatement("SELECT 1 FROM $table $whereClause;")
            .let { st -> setValues(st, keys.mapNotNull { conditions[it] }) }
        // The statement is closed here. A null result from executeSafeQuery is read as no match.
        return statement.use { st -> executeSafeQuery(st)?.use { it.next() } ?: false }
    }

    fun select(connection: Connection, table: String, columns: List<String>? = null, vararg conditions: Pair<String, Any?>): ResultSet {
        return select(connection, table, columns, conditions.toMap())
    }

    fun select(connection: Connection, table: String, columns: List<String>? = null, conditions: Map<String, Any?>): ResultSet {
        val keys = conditions.keys.toList()
        // A null column list selects every column with "*".
        val resultColumns = columns?.joinToString(",") ?: "*"
        val whereClause = keys.joinToString(" AND ") { "$it=?" }.let { if (it.isNotEmpty()) "WHERE $it" else "" }
        val statement = connection.prepareStatement("SELECT $resultColumns FROM $table $whereClause;")
            .let { st -> setValues(st, keys.mapNotNull { conditions[it] }) }
        // The statement is left open because the returned ResultSet depends on it; the caller must
        // close the ResultSet.
        return statement.executeQuery()
    }

    fun count(connection: Connection, table: String, vararg conditions: Pair<String, Any?>): Long {
        return count(connection, table, conditions.toMap())
    }

    fun count(connection: Connection, table: String, conditions: Map<String, Any?>): Long {
        val keys = conditions.keys.toList()
        val whereClause = keys.joinToString(" AND ") { "$it=?" }.let { if (it.isNotEmpty()) "WHERE $it" else "" }
        val statement = connection.prepareStatement("SELECT COUNT(*) FROM $table $whereClause")
            .let { st -> setValues(st, keys.mapNotNull { conditions[it] }) }
        // COUNT(*) yields a single row. 0 is returned when no row comes back or when the driver
        // fails with a NullPointerException.
        return executeSafeQuery(statement)?.use {
            if (it.next()) {
                it.getLong(1)
            } else {
                0L
            }
        } ?: 0
    }

    @Throws(SQLException::class)
    fun insert(connection: Connection, table: String, vararg data: Pair<String, Any?>): Boolean {
        return insert(connection, table, data.toMap())
    }

    @Throws(SQLException::class)
    fun insert(connection: Connection, tableName: String, data: Map<String, Any?>): Boolean {
        // One key list supplies both the column names and the placeholders, so {a, b} gives "(a,b)
        // VALUES (?,?)" with a bound first and b second.
        val keys = data.keys.toList()
        val statement = connection.prepareStatement(
            "INSERT INTO $tableName (${keys.joinToString(",")}) VALUES (${keys.joinToString(",") { "?" }});")
            .let { st -> setValues(st, keys.mapNotNull { data[it] }) }
        return statement.use { it.execute() }
    }

    @Throws(SQLException::class)
    fun update(connection: Connection, table: String, conditions: Map<String, Any?>, vararg data: Pair<String, Any?>): Boolean {
        return update(connection, table, conditions, data.toMap())
    }

    @Throws(SQLException::class)
    fun update(connection: Connection, tableName: String, conditions: Map<String, Any?>, data: Map<String, Any?>): Boolean {
        val dataKeys = data.keys.toList()
        val conditionKeys = conditions.keys.toList()
        val statement = connection.prepareStatement(
            "UPDATE $tableName SET ${dataKeys.joinToString(",") { "$it=?" }} WHERE ${conditionKeys.joinToString(" AND ") { "$it=?" }.let { if (it.isNotEmpty()) it else null }};")
            .let { st -> setValues(st, dataKeys.mapNotNull { data[it] }) }
            .let { st -> setValues(st, conditionKeys.mapNotNull { conditions[it] }, dataKeys.size) }
        return statement.use { it.execute() }
    }

    @Throws(SQLException::class)
    fun upsert(connection: Connection, table: String, key: String, vararg data: Pair<String, Any?>): Boolean {
        return upsert(connection, table, listOf(key), data.toMap())
    }

    @Throws(SQLException::class)
    fun upsert(connection: Connection, table: String, keys: Collection<String>, vararg data: Pair<String, Any?>): Boolean {
        return upsert(connection, table, keys, data.toMap())
    }

    @Throws(SQLException::class)
    fun upsert(connection: Connection, table: String, keys: Collection<String>, data: Map<String, Any?>): Boolean {
        val dataKeys = data.keys.toList()
        // Columns outside the conflict keys are written twice: once in VALUES and once in the DO
        // UPDATE SET clause. SQLite applies ON CONFLICT only when the keys match a unique index or
        // constraint.
        val otherKeys = dataKeys.filterNot { keys.contains(it) }
        val statement = connection.prepareStatement(
            "INSERT INTO $table (${dataKeys.joinToString(",")}) VALUES (${dataKeys.joinToString(",") { "?" }}) ON CONFLICT(${keys.joinToString(",")}) DO UPDATE SET ${otherKeys.joinToString(",") { "$it=?" }};")
            .let { st -> setValues(st, dataKeys.mapNotNull { data[it] }) }
            .let { st -> setValues(st, otherKeys.mapNotNull { data[it] }, dataKeys.size) }
        return statement.use { it.execute() }
    }

    @Throws(SQLException::class)
    fun delete(connection: Connection, table: String, vararg data: Pair<String, Any?>): Boolean {
        return delete(connection, table, data.toMap())
    }

    @Throws(SQLException::class)
    fun delete(connection: Connection, table: String, data: Map<String, Any?>): Boolean {
        val keys = data.keys.toList()
        // Every key is joined with AND, so a row is deleted only when all of the given columns
        // match.
        val statement = connection.prepareStatement("DELETE FROM $table WHERE ${keys.joinToString(" AND ") { "$it=?" }};")
            .let { st -> setValues(st, keys.mapNotNull { data[it] }) }
        return statement.use { it.execute() }
    }

    @Throws(SQLException::class)
    private fun setValues(statement: PreparedStatement, data: List<Any?>, offset: Int = 0): PreparedStatement = statement.apply {
        // JDBC parameter indexes start at 1. The slot is therefore offset + i + 1, which lets a
        // second call continue after the placeholders already bound.
        for ((i, v) in data.withIndex()) {
            when (v) {
                is Byte -> setByte(offset + i + 1, v)
                is ByteArray -> setBytes(offset + i + 1, v)
                is Short -> setShort(offset + i + 1, v)
                is Int -> setInt(offset + i + 1, v)
                is Long -> setLong(offset + i + 1, v)
                is Float -> setFloat(offset + i + 1, v)
                is Double -> setDouble(offset + i + 1, v)
                is String -> setString(offset + i + 1, v)
                is Date -> setDate(offset + i + 1, v)
                is Time -> setTime(offset + i + 1, v)
                is Timestamp -> setTimestamp(offset + i + 1, v)
            }
        }
    }

    /**
     * Only a NullPointerException is converted to null. A SQLException still reaches the caller.
     */
    @Throws(SQLException::class)
    private fun executeSafeQuery(statement: PreparedStatement): ResultSet? = try {
        statement.executeQuery()
    } catch (e: NullPointerException) {
        // the driver may fail with a NullPointerException; treat it as no result
        null
    }
}
