/*
 * Adds a server-side id and a sync time to the local row base; two rows count as equal when their
 * local ids match or their remote ids match.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField

import java.util.Date

abstract class AbstractRemoteEntity : AbstractEntity() {
    @DatabaseField(columnName = "remote_id", index = true)
    var remoteId: Long? = null
        private set
    @DatabaseField(columnName = "synchronized_at", dataType = DataType.DATE_LONG, index = true)
    var synchronizedAt: Date? = null

    /**
     * Example: a local copy with id 5 and remote id 9 equals a downloaded copy with id null and
     * remote id 9, because the remote ids match.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) ||
            (other != null
                && other is AbstractRemoteEntity
                && remoteId != null
                && other.remoteId != null
                && remoteId == other.remoteId)

    /**
     * Constant, since equal rows may share only a local id or only a remote id.
     */
    override fun hashCode(): Int = 0
}
