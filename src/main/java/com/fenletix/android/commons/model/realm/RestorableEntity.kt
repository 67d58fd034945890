package com.fenletix.android.commons.model.realm

import java.util.Date

/**
 * Restorable entities keep track of when they were deleted
 *
 */
interface RestorableEntity : Entity {
    /**
     * Null while the entity is not deleted.
     */
    var deletedAt: Date?
}
