/*
 * Joins a person to a trip: each row holds both ids, each required and indexed so lookups work
 * from either side.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "crew")
class Crew : AbstractRemoteEntity() {
    @DatabaseField(columnName = "trip_id", canBeNull = false, index = true)
    var tripId: Long? = null

    @DatabaseField(columnName = "person_id", canBeNull = false, index = true)
    var personId: Long? = null
}
