/*
 * Wraps a map overlay's id as a serializable string reference.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import kotlinx.serialization.Serializable

@Serializable
data class MapOverlayReference(val id: String? = null) {
    /**
     * A null entity or null id leaves the reference id null; otherwise the id goes through toUUID
     * and then toString.
     */
    constructor(entity: MapOverlay?) : this(entity?.id?.toUUID()?.toString())
}
