package com.fenletix.android.persistence

import com.fasterxml.jackson.annotation.JsonIgnore
import io.realm.kotlin.types.RealmInstant

/**
 * An interface to handle synchronized entities
 */
interface SynchronizableEntity : RestorableEntity {
    /**
     * An attribute with a time the entity was last synced.
     */
    @get:JsonIgnore
    var synchronizedAt: RealmInstant?
}
