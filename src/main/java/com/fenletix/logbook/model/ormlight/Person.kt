/*
 * Maps rows of the ORMLite table people. Both name columns are indexed, and the private setters
 * give outside code read-only access, with the values filled in by ORMLite when rows load.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "people")
class Person: AbstractRemoteEntity() {
	@DatabaseField(columnName = "first_name", index = true)
	var firstName: String? = null
		private set

	@DatabaseField(columnName = "last_name", index = true)
	var lastName: String? = null
		private set

	@DatabaseField(columnName = "birthday")
	var birthday: String? = null
		private set

	@DatabaseField(columnName = "gender")
	var gender: String? = null
		private set
}
