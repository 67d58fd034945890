/*
 * Stored error record with a required title and content text, synced through the remote-id base.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.sql.Timestamp

@DatabaseTable(tableName = "exceptions")
class ExceptionLogEntry : AbstractRemoteEntity() {
    @DatabaseField(columnName = "title", canBeNull = false)
    var title: String? = null
        private set

    @DatabaseField(columnName = "content", canBeNull = false)
    var content: String? = null
        private set

    /**
     * Set once at construction to the current epoch milliseconds; wrapping them in a Timestamp and
     * reading .time returns the same value.
     */
    @DatabaseField(columnName = "timestamp", canBeNull = false)
    val timestamp: Long? =
        Timestamp(System.currentTimeMillis()).time
}
