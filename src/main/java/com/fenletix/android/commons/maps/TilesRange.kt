package com.fenletix.android.commons.maps

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Holds the range of tiles from [minX] to [maxX] and from [minY] to [maxY]
 *
 * @property minX smallest X tile number
 * @property maxX largest X tile number
 * @property minY smallest Y tile number
 * @property maxY largest Y tile number
 */
class TilesRange {

    val minX: Int
    val maxX: Int
    val minY: Int
    val maxY: Int

    constructor(minX: Int, minY: Int, maxX: Int, maxY: Int) {
        this.minX = minX
        this.maxX = maxX
        this.minY = minY
        this.maxY = maxY
    }

    /**
     * Creates the range based on latitude/longitude boundaries and a zoom level
     *
     * @param bounds the boundaries
     * @param zoom the zoom level (not byte)
     */
    constructor(bounds: LatLngBounds, zoom: Int) {
		// Zoom values outside the Byte range wrap around when converted.
		val zoomLevel = zoom.toByte()
		val minLngTile = MercatorProjection.longitudeToTileX(bounds.southwest.longitude, zoomLevel)
		val maxLngTile = MercatorProjection.longitudeToTileX(bounds.northeast.longitude, zoomLevel)
		// Tile Y grows southward, so the northern latitude gives the smaller Y value.
		val minLatTile = MercatorProjection.latitudeToTileY(bounds.northeast.latitude, zoomLevel)
		val maxLatTile = MercatorProjection.latitudeToTileY(bounds.southwest.latitude, zoomLevel)
		// Sorting the values keeps min ≤ max. When the bounds cross the antimeridian, this covers
		// the span across the map instead of the wrapped one.
		minX = minOf(minLngTile, maxLngTile)
		maxX = maxOf(minLngTile, maxLngTile)
		minY = minOf(minLatTile, maxLatTile)
		maxY = maxOf(minLatTile, maxLatTile)
	}

	/**
	 * Returns the number of tiles within the bounds
	 */
    fun count(): Long = (maxX - minX + 1) * (maxY - minY + 1).toLong()
}
