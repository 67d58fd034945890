package com.fenletix.android.map.model

import com.fenletix.android.sensors.data.LatLng
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

/**
 * Pixel functions use a world 256·2^zoom pixels wide, e.g. 256 at zoom 0 and 262144 at zoom 10,
 * with x growing east and y growing south. Ground resolution at the equator, zoom 0, is
 * 40075016.686 / 256 ≈ 156543 meters per pixel. Tile numbers are pixels divided by 256, clamped to
 * 0..2^zoom−1 and truncated: at zoom 2, pixel 1023 gives tile 3, pixel 1024 is clamped to 3, and a
 * negative pixel gives 0. Tile-to-coordinate functions return the west or north edge of the tile:
 * tile x 1 at zoom 1 gives longitude 0.
 */
object MercatorProjection {
    private const val WORLD_WIDTH = 1.0
    private const val TWO = 2.0
    private const val FOUR = 4.0
    private const val HALF = .5

    /**
     * The minimum latitude
     */
    private const val LATITUDE_MIN = -85.05112877980659

    /**
     * The maximum latitude
     */
    private const val LATITUDE_MAX = 85.05112877980659

    /**
     * The minimum longitude
     */
    private const val LONGITUDE_MIN = -180.0

    /**
     * The maximum longitude
     */
    private const val LONGITUDE_MAX = 180.0

    /**
     * The circumference of the earth in meters
     */
    private const val EARTH_CIRCUMFERENCE = 40075016.686


    /**
     * Calculates the ground resolution in meters per pixel for the given latitude and zoom level
     *
     * @param lat  The latitude
     * @param zoom The zoom level
     * @return The ground resolution in meters per pixel
     */
    fun calculateGroundResolution(lat: Double, zoom: Byte) =
        EARTH_CIRCUMFERENCE * StrictMath.cos(lat * (StrictMath.PI / 180)) / (256L shl zoom.toInt())

    /**
     * Converts a latitude to a pixel y value
     *
     * @param lat  The latitude
     * @param zoom The zoom level
     * @return The pixel y value
     */
    fun latitudeToPixelY(lat: Double, zoom: Byte): Double {
        // At ±90 the log argument becomes 0 or infinite, so y becomes infinite; clamp with
        // limitLatitude first.
        val sinLatitude = StrictMath.sin(lat * (StrictMath.PI / 180))

        // Example at zoom 0: latitude 0 gives 128, LATITUDE_MAX gives 0 and LATITUDE_MIN gives
        // 256.
        return (HALF - StrictMath.log((1 + sinLatitude) / (1 - sinLatitude)) / (FOUR * StrictMath.PI)) * (256L shl zoom.toInt())
    }

    /**
     * Converts a latitude to a y value
     *
     * @param lat The latitude
     * @return The y value
     */
    fun latitudeToY(lat: Double): Double {
        val sinLatitude = StrictMath.sin(lat * (StrictMath.PI / 180))

        // Same formula as latitudeToPixelY in 0..1 units, 0.5 at the equator.
        return HALF - StrictMath.log((1 + sinLatitude) / (1 - sinLatitude)) / (FOUR * StrictMath.PI)
    }

    /**
     * Converts a latitude to a tile y number
     *
     * @param lat  The latitude
     * @param zoom The zoom level
     * @return The tile y number
     */
    fun latitudeToTileY(lat: Double, zoom: Byte) = pixelYToTileY(latitudeToPixelY(lat, zoom), zoom)

    /**
     * Makes sure that the given latitude is in the range -85.05112877980659..85.05112877980659
     *
     * @param lat The latitude
     * @return The limited latitude
     */
    fun limitLatitude(lat: Double) = Math.max(Math.min(lat, LATITUDE_MAX), LATITUDE_MIN)

    /**
     * Makes sure that the given longitude is in the range -180..180
     *
     * @param lng The longitude
     * @return The limited longitude
     */
    fun limitLongitude(lng: Double) = Math.max(Math.min(lng, LONGITUDE_MAX), LONGITUDE_MIN)

    /**
     * Makes sure that the given longitude is in the range -180..180
     *
     * @param lng The longitude
     * @return The wrapped longitude
     */
    fun wrapLongitude(lng: Double) = when {
        // Only one turn of 360 is applied before clamping: 190 gives −170, but 550 gives 180
        // instead of wrapping again.
        lng < LONGITUDE_MIN -> Math.max(Math.min(lng + 360.0, LONGITUDE_MAX), LONGITUDE_MIN)
        lng > LONGITUDE_MAX -> Math.max(Math.min(lng - 360.0, LONGITUDE_MAX), LONGITUDE_MIN)
        else -> lng
    }

    /**
     * Converts a longitude to a tile x number
     *
     * @param lng  The longitude
     * @param zoom The zoom level
     * @return The tile x number
     */
    fun longitudeToTileX(lng: Double, zoom: Byte) = pixelXToTileX(longitudeToPixelX(lng, zoom), zoom)

    /**
     * Converts a pixel x value to a tile x number
     *
     * @param pixelX The pixel x value
     * @param zoom   The zoom level
     * @return The tile x number
     */
    fun pixelXToTileX(pixelX: Double, zoom: Byte) =
        Math.min(Math.max(pixelX / 256, 0.0), StrictMath.pow(2.0, zoom.toDouble()) - 1).toInt()

    /**
     * Converts a pixel y value to a latitude
     *
     * @param pixelY The pixel y value
     * @param zoom   The zoom level
     * @return The latitude
     */
    fun pixelYToLatitude(pixelY: Double, zoom: Byte): Double {
        // Inverse of latitudeToPixelY: at zoom 0, pixel 0 gives about 85.0511 and pixel 128 gives
        // 0.
        val y = HALF - pixelY / (256L shl zoom.toInt())

        return 90 - TWO * StrictMath.atan(StrictMath.exp(-y * 2 * StrictMath.PI)) * 180 / StrictMath.PI
    }

    /**
     * Converts a pixel y value to a tile y number
     *
     * @param pixelY The pixel y value
     * @param zoom   The zoom level
     * @return The tile y number
     */
    fun pixelYToTileY(pixelY: Double, zoom: Byte) =
        Math.min(Math.max(pixelY / 256, 0.0), StrictMath.pow(2.0, zoom.toDouble()) - 1).toInt()

    /**
     * Converts a tile x number to a longitude
     *
     * @param tileX The tile x number
     * @param zoom  The zoom level
     * @return The longitude
     */
    fun tileXToLongitude(tileX: Long, zoom: Byte) = pixelXToLongitude((tileX * 256).toDouble(), zoom)

    /**
     * Converts a tile y number to a latitude
     *
     * @param tileY The tile y number
     * @param zoom  The zoom level
     * @return The latitude
     */
    fun tileYToLatitude(tileY: Long, zoom: Byte) = pixelYToLatitude((tileY * 256).toDouble(), zoom)

    /**
     * Converts a latitude/longitude pair to an abstract mercator ([x, y] in [0..1, 0..1]) point
     *
     * @param latLng The latitude/longitude pair
     * @return The mercator ([x, y] in [0..1, 0..1]) point
     */
    fun toPoint(latLng: LatLng): Point {
        // Longitude is not wrapped, so 180 maps to x 1.0; y is 0 at the north edge and infinite at
        // the poles.
        val siny = sin(Math.toRadians(latLng.latitude))

        return Point(
            WORLD_WIDTH * (HALF + latLng.longitude / 360),
            WORLD_WIDTH * (ln((1 + siny) / (1 - siny)) * HALF / (-TWO * Math.PI) + HALF)
        )
    }

    /**
     * Converts an abstract mercator ([x, y] in [0..1, 0..1]) point to a latitude/longitude pair
     *
     * @param point The mercator ([x, y] in [0..1, 0..1]) point
     * @return The latitude/longitude pair
     */
    fun toLatLng(point: Point): LatLng {
        val longitude = (point.x / WORLD_WIDTH - HALF) * 360
        val y = HALF - point.y / WORLD_WIDTH
        // Inverse of toPoint: (0.5, 0.5) gives latitude 0, longitude 0. LatLng takes latitude
        // first.
        val latitude = 90 - Math.toDegrees(2 * atan(exp(-y * TWO * Math.PI)))
        return LatLng(latitude, longitude)
    }

    /**
     * Converts a longitude to a pixel x value
     *
     * @param lng  The longitude
     * @param zoom The zoom level
     * @return The pixel x value
     */
    fun longitudeToPixelX(lng: Double, zoom: Byte) = (lng + 180) / 360 * (256L shl zoom.toInt())

    /**
     * Converts a longitude to an x value
     *
     * @param longitude The longitude
     * @return The x value
     */
    fun longitudeToX(longitude: Double) = (longitude + 180) / 360

    /**
     * Converts a pixel x value to a longitude
     *
     * @param pixelX The pixel x value
     * @param zoom   The zoom level
     * @return The longitude
     */
    fun pixelXToLongitude(pixelX: Double, zoom: Byte) = ((pixelX / (256L shl zoom.toInt())) - HALF) * 360.0

}
