package com.fenletix.android.commons.maps

import com.fenletix.android.commons.TILE_SIZE
import kotlin.math.max
import kotlin.math.min

/**
 * Implementation of the Web Mercator projection which is used by OpenStreetMap.
 * See: [https://en.wikipedia.org/wiki/Web_Mercator](https://en.wikipedia.org/wiki/Web_Mercator)
 */
object MercatorProjection {

    /** Length of the Earth equator in meters */
    private const val EARTH_CIRCUMFERENCE = 40075016.686

    /** Maximum latitude value in the Mercator projection */
    private const val LATITUDE_MAX = 85.05112877980659

    /** Minimum latitude value in the Mercator projection */
    private const val LATITUDE_MIN = -LATITUDE_MAX

    /** Maximum longitude value in the Mercator projection */
    private const val LONGITUDE_MAX = 180.0

    /** Minimum longitude value in the Mercator projection */
    private const val LONGITUDE_MIN = -LONGITUDE_MAX

    /** Represented as `0.5` in the formulas, to avoid redundant calculations. */
    private const val HALF = 0.5

    /** Represented as `2` in the formulas, to avoid redundant calculations. */
    private const val TWO = 2.0

    /** Represented as `4` in the formulas, to avoid redundant calculations. */
    private const val FOUR = 4.0

    /** Tag used for logging */
    private val LOG_TAG = MercatorProjection::class.simpleName

    /**
     * Calculates the resolution in meters at the given latitude for a single pixel at a
     * `zoom`.
     *
     * @param lat  the latitude coordinate at which the resolution should be calculated.
     * @param zoom the zoom level at which the resolution should be calculated.
     * @return the ground resolution at the given latitude and zoom level.
     */
    fun calculateGroundResolution(lat: Double, zoom: Byte): Double {
        // Meters per pixel: equator length times cos(latitude), divided by the world width in
        // pixels, which is 256 * 2^zoom. For example, at latitude 0 and zoom 0 this gives
        // 40075016.686 / 256 ≈ 156543 m.
        return StrictMath.cos(lat * (Math.PI / 180)) * EARTH_CIRCUMFERENCE / (256L shl zoom.toInt())
    }

    /**
     * Converts a latitude coordinate (in degrees) to a pixel Y coordinate at a certain
     * `zoom`.
     *
     * @param lat  the latitude coordinate that should be converted to a pixel Y coordinate.
     * @param zoom the zoom level at which the coordinate should be converted.
     * @return the pixel Y value of the latitude coordinate.
     */
    fun latitudeToPixelY(lat: Double, zoom: Byte): Double {
        val sinLatitude = StrictMath.sin(lat * (Math.PI / 180))
        // Normalized Mercator Y in the range 0..1, where 0 is north and 0.5 is the equator. At
        // ±90° the log argument becomes 0 or infinite, so callers should clamp latitudes with
        // limitLatitude first.
        val normalizedY = HALF - StrictMath.log((1 + sinLatitude) / (1 - sinLatitude)) / (FOUR * Math.PI)
        // Scaling by 256 shl zoom assumes 256-pixel tiles; zoom must stay below 55 or the Long
        // shift overflows.
        return (256L shl zoom.toInt()) * normalizedY
    }

    /**
     * Converts a latitude coordinate (in degrees) to a relative Y coordinate.
     *
     * @param lat the latitude coordinate that should be converted to a Y coordinate.
     * @return the Y value of the latitude coordinate.
     */
    fun latitudeToY(lat: Double): Double {
        val sinLatitude = StrictMath.sin(lat * (Math.PI / 180))
        return HALF - StrictMath.log((1 + sinLatitude) / (1 - sinLatitude)) / (FOUR * Math.PI)
    }

    /**
     * Converts a latitude coordinate (in degrees) to a tile Y number at a certain
     * `zoom`.
     *
     * @param lat  the latitude coordinate that should be converted to a tile Y number.
     * @param zoom the zoom level at which the coordinate should be converted.
     * @return the tile Y number of the latitude coordinate.
     */
    fun latitudeToTileY(lat: Double, zoom: Byte): Int {
        return pixelYToTileY(latitudeToPixelY(lat, zoom), zoom)
    }

    /**
     * Limits a latitude coordinate (in degrees) to the allowed minimum and maximum values. Any
     * latitude coordinate which exceeds the minimum or maximum value (post projection) cannot be
     * set.
     * See: [https://en.wikipedia.org/wiki/Web_Mercator](https://en.wikipedia.org/wiki/Web_Mercator)
     *
     * @param lat coordinate.
     * @return ranged latitude.
     */
    fun limitLatitude(lat: Double): Double {
        // ±85.0511° is the latitude at which the projected Y reaches exactly 0 or 1, which makes
        // the world square.
        return max(min(lat, LATITUDE_MAX), LATITUDE_MIN)
    }

    /**
     * Limits a longitude coordinate (in degrees) to the allowed minimum and maximum values. Any
     * longitude coordinate which exceeds the minimum or maximum value (post projection) cannot be
     * set.
     * See: [https://en.wikipedia.org/wiki/Web_Mercator](https://en.wikipedia.org/wiki/Web_Mercator)
     *
     * @param lng coordinate.
     * @return ranged longitude.
     */
    fun limitLongitude(lng: Double): Double {
        return max(min(lng, LONGITUDE_MAX), LONGITUDE_MIN)
    }

    /**
     * Wraps a longitude coordinate (in degrees) if it does not fall within the allowed minimum or
     * maximum values. Any longitude coordinate which exceeds the minimum or maximum value (post
     * projection) will  wrap around the -180 to 180 axis.
     * See: [https://en.wikipedia.org/wiki/Web_Mercator](https://en.wikipedia.org/wiki/Web_Mercator)
     *
     * @param lng coordinate.
     * @return wrapped longitude.
     */
    fun wrapLongitude(lng: Double): Double {
        // Only a single 360° turn is applied and the result is then clamped, so for example 550
        // becomes 190 and is limited to 180 instead of wrapping to -170.
        return if (lng < LONGITUDE_MIN) limitLongitude(lng + 360) else
            if (lng > LONGITUDE_MAX) limitLongitude(lng - 360) else lng
    }

    /**
     * Converts a longitude coordinate (in degrees) to the pixel X coordinate at a certain zoom
     * level.
     *
     * @param lng  the longitude coordinate which should be converted to a pixel X value.
     * @param zoom the zoom level at which the coordinate should be converted.
     * @return the pixel X value of the longitude coordinate.
     */
    fun longitudeToPixelX(lng: Double, zoom: Byte): Double {
        // Maps -180..180 linearly onto 0..world width. For example, longitude 0 at zoom 1 gives
        // 512 * 0.5 = 256.
        return (256L shl zoom.toInt()) * ((lng + 180) / 360)
    }

    /**
     * Converts a longitude coordinate (in degrees) to the tile X number at a certain zoom level.
     *
     * @param lng  the longitude coordinate which should be converted to a tile X number.
     * @param zoom the zoom level at which the coordinate should be converted.
     * @return the tile X number of the longitude value.
     */
    fun longitudeToTileX(lng: Double, zoom: Byte): Int {
        return pixelXToTileX(longitudeToPixelX(lng, zoom), zoom)
    }

    /**
     * Converts a longitude coordinate (in degrees) to a relative X coordinate.
     *
     * @param longitude the longitude coordinate which should be converted.
     * @return the X value of the longitude coordinate.
     */
    fun longitudeToX(longitude: Double): Double {
        return (longitude + 180) / 360
    }

    /**
     * Converts a pixel X coordinate at a certain zoom level to a longitude coordinate.
     *
     * @param pixelX the pixel X coordinate that should be converted.
     * @param zoom   the zoom level at which the coordinate should be converted.
     * @return the longitude value of the pixel X coordinate.
     */
    fun pixelXToLongitude(pixelX: Double, zoom: Byte): Double {
        return 360.0 * ((pixelX / (256L shl zoom.toInt())) - HALF)
    }

    /**
     * Converts a pixel X coordinate at a certain zoom level to a tile X number.
     *
     * @param pixelX the pixel X coordinate that should be converted.
     * @param zoom   the zoom level at which the coordinate should be converted.
     * @return the tile X number of the pixel X value.
     */
    fun pixelXToTileX(pixelX: Double, zoom: Byte): Int {
        // Clamps to 0..2^zoom-1, so a pixel at the right edge (longitude 180) still falls into the
        // last tile rather than one past it.
        return min(max(pixelX / 256.0, 0.0), StrictMath.pow(2.0, zoom.toDouble()) - 1).toInt()
    }

    /**
     * Converts a pixel Y coordinate at a certain zoom level to a latitude coordinate.
     *
     * @param pixelY the pixel Y coordinate that should be converted.
     * @param zoom   the zoom level at which the coordinate should be converted.
     * @return the latitude value of the pixel Y coordinate.
     */
    fun pixelYToLatitude(pixelY: Double, zoom: Byte): Double {
        val y = HALF - pixelY / (256L shl zoom.toInt())
        // This is the inverse of latitudeToPixelY via the Gudermannian form. A y value of 0 gives
        // 90 - 360 * atan(1) / π = 0°.
        return 90 - 360 * StrictMath.atan(StrictMath.exp(-y * (2 * Math.PI))) / Math.PI
    }

    /**
     * Converts a pixel Y coordinate at a certain zoom level to a tile Y number.
     *
     * @param pixelY the pixel Y coordinate that should be converted.
     * @param zoom   the zoom level at which the coordinate should be converted.
     * @return the tile Y number of the pixel Y value.
     */
    fun pixelYToTileY(pixelY: Double, zoom: Byte): Int {
        // Same clamping as for X, which also keeps out-of-range latitudes within valid tile rows.
        return min(max(pixelY / TILE_SIZE, 0.0), StrictMath.pow(2.0, zoom.toDouble()) - 1).toInt()
    }

    /**
     * Converts a tile X number at a certain zoom level to a longitude coordinate.
     *
     * @param tileX Tile x coordinate
     * @param zoom  the zoom level at which the number should be converted.
     * @return the longitude value of the tile number.
     */
    fun tileXToLongitude(tileX: Long, zoom: Byte): Double {
        // The tile index times 256 gives the pixel at the western edge of the tile.
        return pixelXToLongitude((tileX * TILE_SIZE).toDouble(), zoom)
    }

    /**
     * Converts a tile Y number at a certain zoom level to a latitude coordinate.
     *
     * @param tileY Tile y coordinate
     * @param zoom  the zoom level at which the number should be converted.
     * @return the latitude value of the tile number.
     */
    fun tileYToLatitude(tileY: Long, zoom: Byte): Double {
        return pixelYToLatitude((tileY * TILE_SIZE).toDouble(), zoom)
    }

}
