package com.fenletix.logbook.feature.trips.realm

import com.fasterxml.jackson.annotation.JsonProperty
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.types.RealmObject

/**
 * Realm persists every var of this open RealmObject, so adding, renaming or retyping a field
 * changes the stored schema.
 */
open class LogEntry : RealmObject, SynchronizableEntity, ShareableEntity {

    /**
     * Nullable, so null means no value was recorded.
     */
    var sailTop: Int? = null

    // Stored form of the lights, exposed to JSON as "lights"
    @get:JsonProperty("lights")
    internal var _lights: String? = null

    var engine: Int? = null

}
