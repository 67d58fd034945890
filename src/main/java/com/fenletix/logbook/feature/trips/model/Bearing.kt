/*
 * Splits the compass into 32 points 11.25 degrees apart. Each point has a short symbol, a degree
 * window, a centre and a level. The companion resolves a point either from its stored symbol or
 * from a course in degrees. For a course it picks the nearest centre among the points the caller
 * allows. toString(context) turns a point into its localized name.
 */
package com.fenletix.logbook.feature.trips.model

import android.content.Context
import com.fenletix.logbook.feature.trips.R
import kotlin.math.abs

/**
 * Angles are in degrees, with middle rising clockwise from 0 at north to 348.75. level ranks the
 * point as 0 for the 4 cardinal points, 1 for the 4 intercardinals, 2 for the 8 three-letter
 * points and 3 for the 16 "by" points. So get(course, maxType) with maxType 0, 1, 2 or 3 chooses
 * among 4, 8, 16 or all 32 points.
 */
enum class Bearing(val symbol: String, val minimum:Double, val middle:Double, val maximum:Double, val level: Int) {
    /**
     * North's window straddles zero, so its minimum (354.38) is larger than its maximum (5.62),
     * unlike every other constant here.
     */
    NORTH(symbol="N", minimum=360-5.62, middle=0.0, maximum=0+5.62, level = 0),
    NORTH_BY_EAST(symbol="NbE", minimum=5.63, middle=11.25, maximum=16.87, level = 3),
    NORTH_NORTHEAST(symbol="NNE", minimum=16.88, middle=22.5, maximum=28.12, level = 2),
    NORTHEAST_BY_NORTH(symbol="NEbN", minimum=28.13, middle=33.75, maximum=39.37, level = 3),
    NORTHEAST(symbol="NE", minimum=39.38, middle=45.0, maximum=50.62, level = 1),
    NORTHEAST_BY_EAST(symbol="NEbE", minimum=50.63, middle=56.25, maximum=61.87, level = 3),
    EAST_NORTHEAST(symbol="ENE", minimum=61.88, middle=67.5, maximum=73.12, level = 2),
    EAST_BY_NORTH(symbol="EbN", minimum=73.13, middle=78.75, maximum=84.37, level = 3),
    EAST(symbol="E", minimum=84.38, middle=90.0, maximum=95.62, level = 0),
    EAST_BY_SOUTH(symbol="EbS", minimum=95.63, middle=101.25, maximum=106.87, level = 3),
    EAST_SOUTHEAST(symbol="ESE", minimum=106.88, middle=112.5, maximum=118.12, level = 2),
    SOUTHEAST_BY_EAST(symbol="SEbE", minimum=118.13, middle=123.75, maximum=129.37, level = 3),
    SOUTHEAST(symbol="SE", minimum=129.38, middle=135.0, maximum=140.62, level = 1),
    SOUTHEAST_BY_SOUTH(symbol="SEbS", minimum=140.63, middle=146.25, maximum=151.87, level = 3),
    SOUTH_SOUTHEAST(symbol="SSE", minimum=151.88, middle=157.5, maximum=163.12, level = 2),
    SOUTH_BY_EAST(symbol="SbE", minimum=163.13, middle=168.75, maximum=174.37, level = 3),
    SOUTH(symbol="S", minimum=174.38, middle=180.0, maximum=185.62, level = 0),
    SOUTH_BY_WEST(symbol="SbW", minimum=185.63, middle=191.25, maximum=196.87, level = 3),
    SOUTH_SOUTHWEST(symbol="SSW", minimum=196.88, middle=202.5, maximum=208.12, level = 2),
    SOUTHWEST_BY_SOUTH(symbol="SWbS", minimum=208.13, middle=213.75, maximum=219.37, level = 3),
    SOUTHWEST(symbol="SW", minimum=219.38, middle=225.0, maximum=230.62, level = 1),
    SOUTHWEST_BY_WEST(symbol="SWbW", minimum=230.63, middle=236.25, maximum=241.87, level = 3),
    WEST_SOUTHWEST(symbol="WSW", minimum=241.88, middle=247.5, maximum=253.12, level = 2),
    WEST_BY_SOUTH(symbol="WbS", minimum=253.13, middle=258.75, maximum=264.37, level = 3),
    WEST(symbol="W", minimum=264.38, middle=270.0, maximum=275.62, level = 0),
    WEST_BY_NORTH(symbol="WbN", minimum=275.63, middle=281.25, maximum=286.87, level = 3),
    WEST_NORTHWEST(symbol="WNW", minimum=286.88, middle=292.5, maximum=298.12, level = 2),
    NORTHWEST_BY_WEST(symbol="NWbW", minimum=298.13, middle=303.75, maximum=309.37, level = 3),
    NORTHWEST(symbol="NW", minimum=309.38, middle=315.0, maximum=320.62, level = 1),
    NORTHWEST_BY_NORTH(symbol="NWbN", minimum=320.63, middle=326.25, maximum=331.87, level = 3),
    NORTH_NORTHWEST(symbol="NNW", minimum=331.88, middle=337.5, maximum=343.12, level = 2),
    NORTH_BY_WEST(symbol="NbW", minimum=343.13, middle=348.75, maximum=354.37, level = 3);

    /**
     * Built fresh on each access as a closed Double range from minimum to maximum.
     */
    val range get() = minimum..maximum

    /**
     * An overload, not an override of Any.toString; it needs a Context to read the localized
     * string resource. The when is exhaustive, so every new constant needs its own branch here.
     */
    fun toString(context: Context) = when (this) {
        Bearing.NORTH -> context.getString(R.string.direction_n)
        Bearing.NORTH_BY_EAST -> context.getString(R.string.direction_nbe)
        Bearing.NORTH_NORTHEAST -> context.getString(R.string.direction_nne)
        Bearing.NORTHEAST_BY_NORTH -> context.getString(R.string.direction_nebn)
        Bearing.NORTHEAST -> context.getString(R.string.direction_ne)
        Bearing.NORTHEAST_BY_EAST -> context.getString(R.string.direction_nebe)
        Bearing.EAST_NORTHEAST -> context.getString(R.string.direction_ene)
        Bearing.EAST_BY_NORTH -> context.getString(R.string.direction_ebn)
        Bearing.EAST -> context.getString(R.string.direction_e)
        Bearing.EAST_BY_SOUTH -> context.getString(R.string.direction_ebs)
        Bearing.EAST_SOUTHEAST -> context.getString(R.string.direction_ese)
        Bearing.SOUTHEAST_BY_EAST -> context.getString(R.string.direction_sebe)
        Bearing.SOUTHEAST -> context.getString(R.string.direction_se)
        Bearing.SOUTHEAST_BY_SOUTH -> context.getString(R.string.direction_sebs)
        Bearing.SOUTH_SOUTHEAST -> context.getString(R.string.direction_sse)
        Bearing.SOUTH_BY_EAST -> context.getString(R.string.direction_sbe)
        Bearing.SOUTH -> context.getString(R.string.direction_s)
        Bearing.SOUTH_BY_WEST -> context.getString(R.string.direction_sbw)
        Bearing.SOUTH_SOUTHWEST -> context.getString(R.string.direction_ssw)
        Bearing.SOUTHWEST_BY_SOUTH -> context.getString(R.string.direction_swbs)
        Bearing.SOUTHWEST -> context.getString(R.string.direction_sw)
        Bearing.SOUTHWEST_BY_WEST -> context.getString(R.string.direction_swbw)
        Bearing.WEST_SOUTHWEST -> context.getString(R.string.direction_wsw)
        Bearing.WEST_BY_SOUTH -> context.getString(R.string.direction_wbs)
        Bearing.WEST -> context.getString(R.string.direction_w)
        Bearing.WEST_BY_NORTH -> context.getString(R.string.direction_wbn)
        Bearing.WEST_NORTHWEST -> context.getString(R.string.direction_wnw)
        Bearing.NORTHWEST_BY_WEST -> context.getString(R.string.direction_nwbw)
        Bearing.NORTHWEST -> context.getString(R.string.direction_nw)
        Bearing.NORTHWEST_BY_NORTH -> context.getString(R.string.direction_nwbn)
        Bearing.NORTH_NORTHWEST -> context.getString(R.string.direction_nnw)
        Bearing.NORTH_BY_WEST -> context.getString(R.string.direction_nbw)
    }

    companion object {
        /**
         * Matching is exact and case-sensitive; an unknown or empty symbol falls back to NORTH
         * rather than failing.
         */
        fun get(symbol: String): Bearing = values().firstOrNull { it.symbol == symbol } ?: NORTH

        /**
         * Returns the allowed point whose middle is closest to course, with no wrap-around except
         * for north. Example: course 350 with maxType 1 compares N (middle taken as 360,
         * difference 10) with NW (315, difference 35) and the rest, and returns NORTH. Course 200
         * with maxType 0 gives SOUTH (difference 20) over WEST (70).
         */
        fun get(course: Double?, maxType: Int = Int.MAX_VALUE): Bearing {
            var bestValue = Double.MAX_VALUE
            var bestBearing: Bearing = NORTH
            // A null course skips the search, so the result is NORTH. A NaN course does the same,
            // because every comparison with NaN is false.
            course?.let { value ->
                values().forEach { bearing ->
                    if (bearing.level <= maxType) {
                        // North is compared against 360 for courses in the western half
                        val middle = if (value > 180 && bearing == NORTH) 360.0 else bearing.middle
                        val difference = abs(value - middle)
                        // The strict comparison keeps the earlier constant on a tie. Course 22.5
                        // with maxType 1 is 22.5 from both N and NE, so it returns NORTH.
                        if (difference < bestValue) {
                            bestValue = difference
                            bestBearing = bearing
                        }
                    }
                }
            }
            return bestBearing
        }
    }
}
