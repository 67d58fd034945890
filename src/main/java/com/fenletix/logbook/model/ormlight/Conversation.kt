/*
 * ORMLite table mapping for conversations; the vessel name and the device id are both required,
 * and device ids must be unique.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "conversations")
class Conversation : AbstractEntity() {
    @DatabaseField(columnName = "vessel_name", canBeNull = false)
    var yachtName: String? = null

    @DatabaseField(columnName = "id", canBeNull = false, index = true, unique = true)
    var deviceId: String? = null
}
