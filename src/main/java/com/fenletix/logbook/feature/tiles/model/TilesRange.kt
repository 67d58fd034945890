/*
 * Holds an inclusive rectangle of tile indices, given directly or computed from lat/lng bounds at
 * a zoom level, and counts the tiles it covers.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.map.model.MercatorProjection
import com.fenletix.android.sensors.data.LatLngBounds
import kotlin.math.max
import kotlin.math.min

class TilesRange {
    val minX: Int
    val minY: Int
    val maxX: Int
    val maxY: Int

    constructor(minX: Int, minY: Int, maxX: Int, maxY: Int) {
        this.minX = minX
        this.maxX = maxX
        this.minY = minY
        this.maxY = maxY
    }

    constructor(bounds: LatLngBounds, zoom: Int) {
        val minTileX = MercatorProjection.longitudeToTileX(bounds.southwest.longitude, zoom.toByte())
        val maxTileX = MercatorProjection.longitudeToTileX(bounds.northeast.longitude, zoom.toByte())
        // The north edge gives minTileY and the south edge maxTileY; min and max below still order
        // each pair.
        val minTileY = MercatorProjection.latitudeToTileY(bounds.northeast.latitude, zoom.toByte())
        val maxTileY = MercatorProjection.latitudeToTileY(bounds.southwest.latitude, zoom.toByte())

        minX = min(minTileX, maxTileX)
        maxX = max(minTileX, maxTileX)
        minY = min(minTileY, maxTileY)
        maxY = max(minTileY, maxTileY)
    }

    /**
     * Both ends are inclusive and the product is taken in Long, e.g. X 2..4 and Y 5..5 gives 3 × 1
     * = 3.
     */
    fun count(): Long = (maxX - minX + 1).toLong() * (maxY - minY + 1)
}
