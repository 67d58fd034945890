package com.fenletix.android.commons.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date

/**
 * Synchronizable entities keep track of when the last sync was made
 *
 */
interface SynchronizableEntity : RestorableEntity {
    /**
     * Excluded from JSON so the sync timestamp stays local to the device.
     */
    @get:JsonIgnore
    var synchronizedAt: Date?
}
