/*
 * Maps a point of interest's stored icon name to and from PoiIcon, exposes its marker id, and
 * builds a sensor Target from its coordinates.
 */
package com.fenletix.logbook.feature.pois.realm

import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.Target
import com.fenletix.logbook.feature.pois.PoiIcon

var PointOfInterest.icon: PoiIcon
    get() = PoiIcon.entries.firstOrNull { it.name == this._icon } ?: PoiIcon.POI_MARKER_STAR_3
    set(value) {
        this._icon = value.name
    }

val PointOfInterest.markerId: Int
    get() = icon.iconId


fun PointOfInterest.toTarget(priority: Int = 1): Target =
    Target(
        latitude,
        longitude,
        priority,
        PointOfInterest::class.simpleName,
        id?.toUUID()
    )
