/*
 * Describes one 256-pixel map tile by tile X, Y and zoom, and derives its geographic edges through
 * MercatorProjection from the tile's top-left pixel.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.map.model.MercatorProjection

data class RectTile(
        private val tileX: Int,
        private val tileY: Int,
        private val zoomLevel: Byte) {

    /**
     * Pixel origin of the tile, e.g. tileX 3 gives pixelX 768.
     */
    private val pixelX: Long = tileX * 256L

    private val pixelY: Long = tileY * 256L

    val west: Double
        get() = MercatorProjection.pixelXToLongitude(pixelX.toDouble(), zoomLevel)

    val east: Double
        get() = MercatorProjection.pixelXToLongitude(pixelX + 256.0 - 1.0, zoomLevel)

    val north: Double
        get() = MercatorProjection.pixelYToLatitude(pixelY.toDouble(), zoomLevel)

    val south: Double
        get() = MercatorProjection.pixelYToLatitude(pixelY + 256.0 - 1.0, zoomLevel)

    override fun toString(): String {
        return "${RectTile::class.simpleName}{X=$tileX, Y=$tileY, Z=$zoomLevel, pX=$pixelX, pY=$pixelY, h=${hashCode()}}"
    }

    /**
     * Equality and hashCode use only tile X, Y and zoom, since the pixel fields are derived from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectTile) return false

        if (tileX != other.tileX) return false
        if (tileY != other.tileY) return false
        return zoomLevel == other.zoomLevel
    }

    override fun hashCode(): Int {
        var result = tileX.hashCode()
        result = 31 * result + tileY.hashCode()
        result = 31 * result + zoomLevel.hashCode()
        return result
    }
}
