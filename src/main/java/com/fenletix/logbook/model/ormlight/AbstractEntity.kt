/*
 * Base for every stored row: gives each a generated id and an `updated_at` version timestamp, and
 * makes two rows equal when they are the same object or share a non-null id.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField

import java.util.Date

abstract class AbstractEntity {
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long? = null
        private set
    @DatabaseField(version = true, columnName = "updated_at", dataType = DataType.DATE_LONG, index = true)
    var updatedAt: Date? = null
        private set

    /**
     * Two unsaved rows, whose ids are both null, are equal only when they are the same object.
     */
    override fun equals(other: Any?): Boolean = other?.let {
        javaClass.isInstance(other) &&
            (super.equals(other) ||
                (id != null && id == (other as AbstractEntity).id))
    } ?: false

    override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()
}
