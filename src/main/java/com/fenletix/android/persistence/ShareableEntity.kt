package com.fenletix.android.persistence

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import io.realm.kotlin.types.RealmUUID

/**
 * Entity that can be shared (send to other devices/data sources)
 */
@JsonIgnoreProperties("realm", "frozen", "loaded", "managed", "valid", "io_realm_kotlin_objectReference")
interface ShareableEntity : Entity, JsonTypedEntity {
    /**
     * Identifier of the entity this one was shared from; equal to its own id when created locally.
     */
    var originId: RealmUUID
}
