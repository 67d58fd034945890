/*
 * Stores one yacht's boat speed for a given wind angle and wind speed as a Realm object, along
 * with timestamps used for synchronization. The wind reference is kept as the name of a Wind
 * constant.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

/**
 * Fields are open and all have defaults, so the class can be built without arguments;
 * windReference defaults to Wind.TRUE.name.
 */
@RealmClass
open class WindProfile(
        @PrimaryKey override var id: String? = null,
        open var yacht: Yacht? = null,
        @Required @Index open var windReference: String = Wind.TRUE.name,
        @Index open var windAngle: Int = 0,
        open var windSpeed: Double = 0.0,
        open var speed: Double = 0.0,
        @Index override var synchronizedAt: Date? = null,
        @Required override var createdAt: Date? = null,
        @Required @Index override var updatedAt: Date? = null,
        @Index override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    /**
     * Interpolates yacht, so the output includes that Yacht's own toString.
     */
    override fun toString(): String =
            "WindProfile(id=$id, yacht=$yacht, windAngle=$windAngle, speed=$speed, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
