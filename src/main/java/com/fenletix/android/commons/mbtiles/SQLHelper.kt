/*
 * Builds and runs SQL statements over a JDBC Connection to a SQLite database file.
 * establishConnection opens the connection, and every other method takes it as a parameter. Table
 * and column names are pasted into the SQL text, while values are bound as parameters through
 * setValues, in the same key order used to build the placeholders. Each vararg Pair overload turns
 * its pairs into a map and delegates to the Map version. Statements are closed through use, except
 * in executeQuery and select, which return a live ResultSet that the caller must close.
 */
package com.fenletix.android.commons.mbtiles

import java.io.File
import java.sql.Connection
import java.sql.Date
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Time
import java.sql.Timestamp
import java.sql.Types

object SQLHelper {
	fun establishConnection(file: File): Connection {
		// Class.forName loads the driver class so DriverManager can resolve the jdbc:sqldroid URL
		// built from the file's absolute path.
		Class.forName("org.sqldroid.SQLDroidDriver")
		return DriverManager.getConnection("jdbc:sqldroid:${file.absolutePath}")
	}


	/**
	 * The schema is appended right after the table name, so it must begin with the column list:
	 * "tiles" and "(zoom INTEGER)" give "CREATE TABLE  tiles(zoom INTEGER);". The onSuccess
	 * statements run only when the table was not already there. Because execute swallows
	 * SQLException, they also run after a failed CREATE.
	 */
	fun createTable(connection: Connection, tableName: String, schema: String, vararg onSuccess: String) {
		if (!tableExists(connection, tableName)) {
			execute(connection, "CREATE TABLE  $tableName$schema;")
			onSuccess.forEach { execute(connection, it) }
		}
	}


	/**
	 * Looks the name up in sqlite_master as a bound parameter, and treats any SQLException as
	 * "table absent".
	 */
	private fun tableExists(connection: Connection, tableName: String): Boolean = try {
		connection.prepareStatement("SELECT name FROM sqlite_master WHERE type='table' AND name=?;")
				.apply { setString(1, tableName) }
				.use { it.executeQuery().use { rs -> rs.next() } }
	} catch (_: SQLException) {
		false
	}


	/**
	 * Removes every row but keeps the table, and runs the onSuccess statements only if the table
	 * exists.
	 */
	fun truncateTable(connection: Connection, tableName: String, vararg onSuccess: String) {
		if (tableExists(connection, tableName)) {
			execute(connection, "DELETE FROM $tableName;")
			onSuccess.forEach { execute(connection, it) }
		}
	}


	/**
	 * The Statement behind the returned ResultSet is not closed here.
	 */
	fun executeQuery(connection: Connection, sql: String): ResultSet = connection.createStatement().executeQuery(sql)


	/**
	 * Returns the JDBC execute flag, which is true only when the first result is a ResultSet. It
	 * returns false both for plain updates and on SQLException.
	 */
	fun execute(connection: Connection, sql: String) = try {
		connection.createStatement().use { it.execute(sql) }
	} catch (_: SQLException) {
		false
	}


	fun exists(connection: Connection, table: String, vararg conditions: Pair<String, Any>) = exists(connection, table, mapOf(*conditions))


	/**
	 * Conditions zoom=3 and x=5 give "SELECT 1 FROM t WHERE zoom=? AND x=?;". An empty map drops
	 * the WHERE, so the result is true whenever the table has any row.
	 */
	fun exists(connection: Connection, table: String, conditions: Map<String, Any>): Boolean {
		val conditionKeys = conditions.keys.toList()
		val whereClause = conditionKeys.joinToString(" AND ") { "$it=?" }.takeIf { it.isNotEmpty() }
				?.let { "WHERE $it" } ?: ""
		val query = connection.prepareStatement("SELECT 1 FROM $table $whereClause;")
		val values = conditionKeys.mapNotNull { conditions[it] }
		query.setValues(values)
		return query.use { it.executeQuery().use { rs -> rs.next() } }
	}


	fun select(connection: Connection, table: String, columns: List<String>? = null, vararg conditions: Pair<String, Any>): ResultSet =
			select(connection, table, columns, mapOf(*conditions))


	/**
	 * A null columns list selects "*". The prepared statement stays open for as long as the
	 * returned ResultSet is in use.
	 */
	fun select(connection: Connection, table: String, columns: List<String>? = null, conditions: Map<String, Any>): ResultSet {
		val conditionKeys = conditions.keys.toList()
		val columnsClause = columns?.joinToString(",") ?: "*"
		val whereClause = conditionKeys.joinToString(" AND ") { "$it=?" }.takeIf { it.isNotEmpty() }
				?.let { "WHERE $it" } ?: ""
		val query = connection.prepareStatement("SELECT $columnsClause FROM $table $whereClause;")
		val values = conditionKeys.mapNotNull { conditions[it] }
		query.setValues(values)
		return query.executeQuery()
	}


	fun count(connection: Connection, table: String, vararg conditions: Pair<String, Any>): Long = count(connection, table, mapOf(*conditions))


	/**
	 * Reads the single COUNT(*) row, and returns 0 if no row comes back.
	 */
	fun count(connection: Connection, table: String, conditions: Map<String, Any>): Long {
		val conditionKeys = conditions.keys.toList()
		val whereClause = conditionKeys.joinToString(" AND ") { "$it=?" }.takeIf { it.isNotEmpty() }
				?.let { "WHERE $it" } ?: ""
		val query = connection.prepareStatement("SELECT COUNT(*) FROM $table $whereClause")
		val values = conditionKeys.mapNotNull { conditions[it] }
		query.setValues(values)
		return query.use { it.executeQuery().use { rs -> if (rs.next()) rs.getLong(1) else 0L } }
	}


	fun insert(connection: Connection, table: String, vararg data: Pair<String, Any>): Boolean = insert(connection, table, mapOf(*data))


	/**
	 * Data {a to 1, b to "x"} builds "INSERT INTO t (a,b) VALUES (?,?);". The JDBC execute call
	 * yields false for an INSERT, since it produces no ResultSet.
	 */
	fun insert(connection: Connection, tableName: String, data: Map<String, Any>): Boolean {
		val keys = data.keys.toList()
		val query = connection.prepareStatement(
				"INSERT INTO $tableName (${keys.joinToString(",")}) VALUES (${keys.joinToString(",") { "?" }});")
		val values = keys.mapNotNull { data[it] }
		query.setValues(values)
		return query.use { it.execute() }
	}


	fun update(connection: Connection, table: String, conditions: Map<String, Any>, vararg data: Pair<String, Any>): Boolean =
			update(connection, table, conditions, mapOf(*data))


	/**
	 * SET values bind first at indexes 1..n, and condition values follow with offset keys.size.
	 * With data {a, b} and condition {id}, id lands at index 3.
	 */
	fun update(connection: Connection, tableName: String, conditions: Map<String, Any?>,
			data: Map<String, Any?>): Boolean {
		val setClause = data.keys.toList().joinToString(",") { "$it=?" }
		val keys = data.keys.toList()
		val conditionKeys = conditions.keys.toList()
		val whereClause = conditionKeys.joinToString(" AND ") { "$it=?" }
		val query = connection.prepareStatement("UPDATE $tableName SET $setClause WHERE ${whereClause.takeIf { it.isNotEmpty() }};")
		query.setValues(keys.map { data[it] })
		query.setValues(conditionKeys.map { conditions[it] }, keys.size)
		return query.use { it.execute() }
	}


	fun upsert(connection: Connection, table: String, key: String, vararg data: Pair<String, Any>): Boolean =
			upsert(connection, table, listOf(key), mapOf(*data))


	fun upsert(connection: Connection, table: String, keys: Collection<String>, vararg data: Pair<String, Any>): Boolean =
			upsert(connection, table, keys, mapOf(*data))


	/**
	 * keys form the ON CONFLICT target, and only the data columns outside keys are updated. Data
	 * {id, name} with key id gives "INSERT INTO t (id,name) VALUES (?,?) ON CONFLICT(id) DO UPDATE
	 * SET name=?;". name is bound at index 2 and again at index 3, after offset allKeys.size.
	 */
	fun upsert(connection: Connection, table: String, keys: Collection<String>, data: Map<String, Any>): Boolean {
		val allKeys = data.keys.toList()
		val updateKeys = allKeys.filter { it !in keys }
		val query = connection.prepareStatement(
				"INSERT INTO $table (${allKeys.joinToString(",")}) VALUES (${allKeys.joinToString(",") { "?" }}) ON CONFLICT(${
					keys.joinToString(",")
				}) DO UPDATE SET ${updateKeys.joinToString(",") { "$it=?" }};")
		query.setValues(allKeys.mapNotNull { data[it] }).setValues(updateKeys.mapNotNull { data[it] }, allKeys.size)
		return query.use { it.execute() }
	}


	fun delete(connection: Connection, table: String, vararg data: Pair<String, Any>): Boolean = delete(connection, table, mapOf(*data))


	/**
	 * Every entry becomes an equality test joined with AND, and matching rows are removed.
	 */
	fun delete(connection: Connection, table: String, data: Map<String, Any>): Boolean {
		val keys = data.keys.toList()
		val query = connection.prepareStatement(
				"DELETE FROM $table WHERE ${keys.joinToString(" AND ") { "$it=?" }};")
		query.setValues(keys.mapNotNull { data[it] })
		return query.use { it.execute() }
	}


	/**
	 * Binds values to 1-based JDBC parameter indexes starting after offset, e.g. offset 2 puts the
	 * first value at index 3. Null binds SQL NULL; a value of any other type not listed binds
	 * nothing and leaves that parameter unset.
	 */
	private fun PreparedStatement.setValues(data: List<Any?>, offset: Int = 0): PreparedStatement {
		data.forEachIndexed { i, any ->
			when (any) {
				is Byte -> this.setByte(i + offset + 1, any)
				is ByteArray -> this.setBytes(i + offset + 1, any)
				is Short -> this.setShort(i + offset + 1, any)
				is Int -> this.setInt(i + offset + 1, any)
				is Long -> this.setLong(i + offset + 1, any)
				is Float -> this.setFloat(i + offset + 1, any)
				is Double -> this.setDouble(i + offset + 1, any)
				is String -> this.setString(i + offset + 1, any)
				is Date -> this.setDate(i + offset + 1, any)
				is Time -> this.setTime(i + offset + 1, any)
				is Timestamp -> this.setTimestamp(i + offset + 1, any)
				null -> this.setNull(i + offset + 1, Types.NULL)
			}
		}

		// Returning the statement lets upsert chain two setValues calls.
		return this
	}
}
