/*
 * Extensions that turn a MapOverlay's four nullable edge coordinates into corner points and
 * bounds, and that locate its stored image and tile files from its origin id.
 */
package com.fenletix.logbook.feature.tiles.realm

import android.content.Context
import com.fenletix.android.fs.entityFile
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import java.io.File

/**
 * Null unless both south and west are set.
 */
val MapOverlay.southWest: LatLng?
    get() = if (south != null && west != null) LatLng(south!!, west!!) else null

val MapOverlay.northEast: LatLng?
    get() = if (north != null && east != null) LatLng(north!!, east!!) else null

/**
 * The getter needs all four edges. Assigning null clears all four.
 */
var MapOverlay.bounds: LatLngBounds?
    get() = if (southWest != null && northEast != null) LatLngBounds(southWest!!, northEast!!) else null
    set(value) {
        south = value?.southwest?.latitude
        west = value?.southwest?.longitude
        north = value?.northeast?.latitude
        east = value?.northeast?.longitude
    }

/**
 * The image and the two tile files share the "Overlays" folder and the origin id, and differ only
 * by extension.
 */
fun MapOverlay.imageFile(context: Context): File? = context.entityFile("Overlays", originId.toUUID(), "jpg")

fun MapOverlay.tilesFile(context: Context): File? = context.entityFile("Overlays", originId.toUUID(), "mbtiles")

fun MapOverlay.tilesJournalFile(context: Context): File? =
    context.entityFile("Overlays", originId.toUUID(), "mbtiles-journal")
