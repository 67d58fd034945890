package com.fenletix.android.persistence

import io.realm.kotlin.types.RealmInstant

/**
 * Represents an entity that can be restored after it was deleted locally. The backend needs to support resending
 * deleted entities in order to restore them locally. However, if the backend has removed the entity the following
 * synchronization will delete the entity locally too.
 */
interface RestorableEntity: Entity {
    /**
     * Timestamp indicating when the entity was marked as deleted locally and shall be removed from the backend
     */
    var deletedAt: RealmInstant?
}
