/*
 * Stores a user-placed map point as a Realm object with a position and zoom level, a name, group
 * and description, plus timestamps for sync and soft deletion. The icon is persisted as an enum
 * name string in _icon and exposed through the typed icon property, which in turn yields the
 * marker resource id.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.realm.DisplayableEntity
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.logbook.feature.pois.PoiIcon
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Realm needs, and the class stays open so Realm can subclass it.
 */
@RealmClass
open class PointOfInterest(@PrimaryKey
                           override var id: String? = null,
                           @Required
                           @Index
                           open var name: String = "",
                           @Required
                           @Index
                           open var group: String = "",
                           @Required
                           protected open var _icon: String = PoiIcon.POI_MARKER_STAR_3.name,
                           @Required
                           open var description: String = "",
                           open var latitude: Double = 0.0,
                           open var longitude: Double = 0.0,
                           open var zoom: Double = 0.0,
                           @Index
                           override var synchronizedAt: Date? = null,
                           @Required
                           override var createdAt: Date? = null,
                           @Index
                           @Required
                           override var updatedAt: Date? = null,
                           @Index
                           override var deletedAt: Date? = null) : RealmObject(), SynchronizableEntity, DisplayableEntity {
    override val displayName: String
        get() = name

    var icon: PoiIcon
        get() = PoiIcon.values().firstOrNull { it.name == _icon } ?: PoiIcon.POI_MARKER_STAR_3
        set(value) {
            _icon = value.name
        }

    val markerId: Int
        get() = icon.iconId

    override fun toString() = "PointOfInterest(id=$id, name=$name, group='$group', icon='$_icon'," +
            " description='$description', latitude=$latitude, longitude=$longitude, zoom=$zoom," +
            " synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
