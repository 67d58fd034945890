/*
 * Maps rows of the ORMLite table points_of_interest, with name, group, latitude and longitude
 * indexed for lookups. The private setters leave outside code only reading the fields.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "points_of_interest")
class PointOfInterest: AbstractRemoteEntity() {
	/**
	 * canBeNull = false puts a NOT NULL constraint on the column, so storing a null name fails
	 * even though the Kotlin type allows null.
	 */
	@DatabaseField(columnName = "name", canBeNull = false, index = true)
	var name: String? = null
		private set

	@DatabaseField(columnName = "group", index = true)
	var group: String? = null
		private set

	@DatabaseField(columnName = "icon")
	var icon: String? = null
		private set

	@DatabaseField(columnName = "description")
	var description: String? = null
		private set

	@DatabaseField(columnName = "latitude", index = true)
	var latitude: Double? = null
		private set

	@DatabaseField(columnName = "longitude", index = true)
	var longitude: Double? = null
		private set

	@DatabaseField(columnName = "zoom")
	var zoom: Double? = null
		private set
}
