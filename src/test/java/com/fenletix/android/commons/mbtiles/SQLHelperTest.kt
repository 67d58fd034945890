package com.fenletix.android.commons.mbtiles

import java.lang.reflect.Proxy
import java.sql.Connection
import java.sql.SQLException
import org.junit.Assert.assertEquals
import org.junit.Test

class SQLHelperTest {
	@Test
	fun aFailedTableLookupCountsAsAMissingTable() {
		val calls = mutableListOf<String>()
		// Every statement fails in the driver, as on a database that cannot be read.
		val connection = Proxy.newProxyInstance(Connection::class.java.classLoader, arrayOf(Connection::class.java)) { _, method, _ ->
			calls += method.name
			throw SQLException("unable to open database file")
		} as Connection
		SQLHelper.createTable(connection, "metadata", "(name text, value text)")
		assertEquals(listOf("prepareStatement", "createStatement"), calls)
	}
}
