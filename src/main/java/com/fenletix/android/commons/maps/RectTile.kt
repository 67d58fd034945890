/*
 * Turns a tile's X, Y and zoom into the longitudes and latitudes of its edges by scaling tile
 * numbers to 256-pixel offsets for MercatorProjection. Equality and hashing use only the three
 * tile numbers.
 */
package com.fenletix.android.commons.maps

/**
 * For a given X, Y, Z map tile ID, provides latitude and longitude area of the
 * area included in that tile.
 */
class RectTile(private val tileX: Int, private val tileY: Int, private val zoomLevel: Byte) {

    /**
     * Multiplying by a Long keeps large tile numbers from overflowing Int.
     */
    private val pixelX: Long = tileX * 256L
    private val pixelY: Long = tileY * 256L

    val west: Double
        get() = MercatorProjection.pixelXToLongitude(pixelX.toDouble(), zoomLevel)

    /**
     * Uses the tile's last pixel column, so this edge stops one pixel short of the next tile: X=1
     * at zoom 1 gives west 0.0 and east 179.296875.
     */
    val east: Double
        get() = MercatorProjection.pixelXToLongitude(pixelX.toDouble() + 256.toDouble() - 1.0, zoomLevel)

    /**
     * Pixel Y grows southward, so the tile's top row gives its north edge.
     */
    val north: Double
        get() = MercatorProjection.pixelYToLatitude(pixelY.toDouble(), zoomLevel)

    val south: Double
        get() = MercatorProjection.pixelYToLatitude(pixelY.toDouble() + 256.toDouble() - 1.0, zoomLevel)

    override fun toString(): String =
        RectTile::class.simpleName + "{" +
        "X=" + tileX +
        ", Y=" + tileY +
        ", Z=" + zoomLevel +
        ", pX=" + pixelX +
        ", pY=" + pixelY +
        ", h=" + hashCode() +
        "}"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other != null && other is RectTile -> other.tileX == tileX && other.tileY == tileY && other.zoomLevel == zoomLevel
        else -> false
    }

    override fun hashCode(): Int {
        var result = 7
        result = 31 * result + tileX
        result = 31 * result + tileY
        result = 31 * result + zoomLevel
        return result
    }


}
