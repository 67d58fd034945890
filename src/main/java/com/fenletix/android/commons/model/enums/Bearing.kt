/*
 * Models the 32 points of the compass, each with an abbreviation, a degree span around its middle
 * heading, and a level from 0 for cardinal points to 3 for by-points. The companion finds a point
 * from an abbreviation or from the nearest heading, and toString(context) returns its localized
 * name.
 */
package com.fenletix.android.commons.model.enums

import android.content.Context
import com.fenletix.android.commons.R

/**
 * level is 0 for N, E, S and W, 1 for intercardinals, 2 for three-letter points and 3 for
 * by-points, so limiting the level makes the rose coarser.
 */
enum class Bearing(val symbol: String, val minimum: Double, val middle: Double, val maximum: Double, val level: Int) {
	/**
	 * NORTH's span wraps past 360, so its minimum is larger than its maximum; get(course) uses 360
	 * instead of its middle of 0 for western courses.
	 */
	NORTH("N", 354.38, 0.00, 5.62, 0),
	NORTH_BY_EAST("NbE", 5.63, 11.25, 16.87, 3),
	NORTH_NORTHEAST("NNE", 16.88, 22.50, 28.12, 2),
	NORTHEAST_BY_NORTH("NEbN", 28.13, 33.75, 39.37, 3),
	NORTHEAST("NE", 39.38, 45.00, 50.62, 1),
	NORTHEAST_BY_EAST("NEbE", 50.63, 56.25, 61.87, 3),
	EAST_NORTHEAST("ENE", 61.88, 67.50, 73.12, 2),
	EAST_BY_NORTH("EbN", 73.13, 78.75, 84.37, 3),
	EAST("E", 84.38, 90.00, 95.62, 0),
	EAST_BY_SOUTH("EbS", 95.63, 101.25, 106.87, 3),
	EAST_SOUTHEAST("ESE", 106.88, 112.50, 118.12, 2),
	SOUTHEAST_BY_EAST("SEbE", 118.13, 123.75, 129.37, 3),
	SOUTHEAST("SE", 129.38, 135.00, 140.62, 1),
	SOUTHEAST_BY_SOUTH("SEbS", 140.63, 146.25, 151.87, 3),
	SOUTH_SOUTHEAST("SSE", 151.88, 157.50, 163.12, 2),
	SOUTH_BY_EAST("SbE", 163.13, 168.75, 174.37, 3),
	SOUTH("S", 174.38, 180.00, 185.62, 0),
	SOUTH_BY_WEST("SbW", 185.63, 191.25, 196.87, 3),
	SOUTH_SOUTHWEST("SSW", 196.88, 202.50, 208.12, 2),
	SOUTHWEST_BY_SOUTH("SWbS", 208.13, 213.75, 219.37, 3),
	SOUTHWEST("SW", 219.38, 225.00, 230.62, 1),
	SOUTHWEST_BY_WEST("SWbW", 230.63, 236.25, 241.87, 3),
	WEST_SOUTHWEST("WSW", 241.88, 247.50, 253.12, 2),
	WEST_BY_SOUTH("WbS", 253.13, 258.75, 264.37, 3),
	WEST("W", 264.38, 270.00, 275.62, 0),
	WEST_BY_NORTH("WbN", 275.63, 281.25, 286.87, 3),
	WEST_NORTHWEST("WNW", 286.88, 292.50, 298.12, 2),
	NORTHWEST_BY_WEST("NWbW", 298.13, 303.75, 309.37, 3),
	NORTHWEST("NW", 309.38, 315.00, 320.62, 1),
	NORTHWEST_BY_NORTH("NWbN", 320.63, 326.25, 331.87, 3),
	NORTH_NORTHWEST("NNW", 331.88, 337.50, 343.12, 2),
	NORTH_BY_WEST("NbW", 343.13, 348.75, 354.37, 3);

	/**
	 * The when is an expression with one branch per entry, so adding an entry will not compile
	 * until a string branch is added here.
	 */
	@Suppress("MemberVisibilityCanBePrivate")
	fun toString(context: Context): String = when (this) {
		NORTH -> context.getString(R.string.direction_n)
		NORTH_BY_EAST -> context.getString(R.string.direction_nbe)
		NORTH_NORTHEAST -> context.getString(R.string.direction_nne)
		NORTHEAST_BY_NORTH -> context.getString(R.string.direction_nebn)
		NORTHEAST -> context.getString(R.string.direction_ne)
		NORTHEAST_BY_EAST -> context.getString(R.string.direction_nebe)
		EAST_NORTHEAST -> context.getString(R.string.direction_ene)
		EAST_BY_NORTH -> context.getString(R.string.direction_ebn)
		EAST -> context.getString(R.string.direction_e)
		EAST_BY_SOUTH -> context.getString(R.string.direction_ebs)
		EAST_SOUTHEAST -> context.getString(R.string.direction_ese)
		SOUTHEAST_BY_EAST -> context.getString(R.string.direction_sebe)
		SOUTHEAST -> context.getString(R.string.direction_se)
		SOUTHEAST_BY_SOUTH -> context.getString(R.string.direction_sebs)
		SOUTH_SOUTHEAST -> context.getString(R.string.direction_sse)
		SOUTH_BY_EAST -> context.getString(R.string.direction_sbe)
		SOUTH -> context.getString(R.string.direction_s)
		SOUTH_BY_WEST -> context.getString(R.string.direction_sbw)
		SOUTH_SOUTHWEST -> context.getString(R.string.direction_ssw)
		SOUTHWEST_BY_SOUTH -> context.getString(R.string.direction_swbs)
		SOUTHWEST -> context.getString(R.string.direction_sw)
		SOUTHWEST_BY_WEST -> context.getString(R.string.direction_swbw)
		WEST_SOUTHWEST -> context.getString(R.string.direction_wsw)
		WEST_BY_SOUTH -> context.getString(R.string.direction_wbs)
		WEST -> context.getString(R.string.direction_w)
		WEST_BY_NORTH -> context.getString(R.string.direction_wbn)
		WEST_NORTHWEST -> context.getString(R.string.direction_wnw)
		NORTHWEST_BY_WEST -> context.getString(R.string.direction_nwbw)
		NORTHWEST -> context.getString(R.string.direction_nw)
		NORTHWEST_BY_NORTH -> context.getString(R.string.direction_nwbn)
		NORTH_NORTHWEST -> context.getString(R.string.direction_nnw)
		NORTH_BY_WEST -> context.getString(R.string.direction_nbw)
	}

	companion object {
		/**
		 * The match is exact and case-sensitive, and the first entry in declaration order wins; an
		 * unknown symbol returns NORTH.
		 */
		fun get(symbol: String): Bearing = values().find { it.symbol == symbol } ?: NORTH

		/**
		 * Returns the entry whose middle is nearest to course, among entries with level at most
		 * maxType. Example: course 350 gives NORTH_BY_WEST (distance 1.25), but with maxType 1 it
		 * gives NORTH (measured from 360, distance 10).
		 */
		fun get(course: Double?, maxType: Int = Int.MAX_VALUE): Bearing {
			var bearing = NORTH
			var difference = Double.MAX_VALUE
			// A null course skips the search and returns NORTH.
			course?.also { c: Double ->
				values().forEach {
					if (it.level <= maxType) {
						// North is compared against 360 for courses in the western half
						val middle = if ((c > 180) && (it == NORTH)) 360.0 else it.middle
						val distance = Math.abs(c - middle)
						// Strict less-than keeps the earlier entry on a tie: course 22.5 with
						// maxType 1 is 22.5 from both N and NE and returns NORTH.
						if (distance < difference) {
							difference = distance
							bearing = it
						}
					}
				}
			}
			return bearing
		}
	}
}
