/*
 * Exercises SQLHelper against JDBC interfaces built with java.lang.reflect.Proxy. Each test can
 * then see which methods the helper called and with which arguments, without a real database.
 */
package com.fenletix.android.commons.mbtiles

import java.lang.reflect.Proxy
import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import org.junit.Assert.assertEquals
import org.junit.Test

class SQLHelperTest {
	@Test
	fun aFailedTableLookupCountsAsAMissingTable() {
		// Names of the Connection methods the helper calls, in order.
		val calls = mutableListOf<String>()
		// Every statement fails in the driver, as on a database that cannot be read.
		val connection = Proxy.newProxyInstance(Connection::class.java.classLoader, arrayOf(Connection::class.java)) { _, method, _ ->
			calls += method.name
			throw SQLException("unable to open database file")
		} as Connection
		SQLHelper.createTable(connection, "metadata", "(name text, value text)")
		// The helper first tries prepareStatement for the lookup and, after that fails, goes on to
		// createStatement as it would for a missing table. Neither SQLException escapes, since the
		// test expects none.
		assertEquals(listOf("prepareStatement", "createStatement"), calls)
	}

	@Test
	fun aNullUpdateValueIsBoundAsNullInItsOwnPlace() {
		val bound = mutableMapOf<Any?, Any?>()
		val statement = fake<PreparedStatement> { name, args ->
			if (name.startsWith("set")) bound[args!![0]] = if (name == "setNull") null else args[1]
			// execute returns a primitive boolean, so it must get false rather than null.
			if (name == "execute") false else null
		}
		SQLHelper.update(fake { _, _ -> statement }, "metadata", mapOf("name" to "bounds"), mapOf("description" to null, "value" to "0,0,1,1"))
		// The values are bound first, in the order given, then the key: description as parameter 1
		// (null), value as 2, name as 3.
		assertEquals(mapOf(1 to null, 2 to "0,0,1,1", 3 to "bounds"), bound)
	}

	@Test
	fun existsClosesItsStatement() {
		val calls = mutableListOf<String>()
		val rows = fake<ResultSet> { name, _ -> if (name == "next") false else null }
		val statement = fake<PreparedStatement> { name, _ -> calls += name; if (name == "executeQuery") rows else null }
		SQLHelper.exists(fake { _, _ -> statement }, "tiles", "zoom_level" to 1)
		assertEquals("close", calls.last())
	}

	/**
	 * Sends every interface method to answer by name, so each answer must match that method's
	 * return type.
	 */
	private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
		Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T
}
