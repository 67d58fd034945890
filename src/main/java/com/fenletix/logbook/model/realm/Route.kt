/*
 * Stores a route's name, description and type as a Realm object carrying the SynchronizableEntity
 * timestamps. name, type and every timestamp except createdAt are indexed.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.realm.SynchronizableEntity
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

@RealmClass
open class Route(
        @PrimaryKey override var id: String? = null,
        @Index @Required var name: String = "",
        @Required var description: String = "",
        @Index @Required var type: String = "",
        @Index override var synchronizedAt: Date? = null,
        @Required override var createdAt: Date? = null,
        @Index @Required override var updatedAt: Date? = null,
        @Index override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    override fun toString(): String {
        return "Route(id=$id, name=$name, description=$description, type=$type, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
