/*
 * Maps a named map overlay with a UUID and four required bound values; names are unique, so
 * inserting a second overlay with an existing name fails.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "map_overlays")

class MapOverlay : AbstractRemoteEntity() {

    @DatabaseField(columnName = "uuid", canBeNull = false, index = true)
    var uuid: String? = null

    @DatabaseField(columnName = "name", canBeNull = false, index = true, unique = true)
    var name: String? = null

    /**
     * None of the four bounds has a default, so each one must be set before the row is inserted.
     */
    @DatabaseField(columnName = "north", canBeNull = false)
    var north: Double? = null

    @DatabaseField(columnName = "east", canBeNull = false)
    var east: Double? = null

    @DatabaseField(columnName = "south", canBeNull = false)
    var south: Double? = null

    @DatabaseField(columnName = "west", canBeNull = false)
    var west: Double? = null


}
