/*
 * Provides spherical-earth geometry for LatLng points: haversine distance, initial bearing,
 * destination from bearing and distance, where two bearing paths cross, and point-in-polygon
 * tests, plus latitude/longitude clamping and wrapping. Every formula works in radians on a unit
 * sphere, and distanceFrom and travel scale arcs by earthRadius(unit). containsLocation walks the
 * polygon edges, shifts each edge so it starts at longitude 0 through wrap, and asks intersects
 * whether the edge crosses below the point. No state is shared; only geomagneticField reads the
 * clock.
 */
package com.fenletix.android.sensors.data

import android.hardware.GeomagneticField
import android.location.Location

import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.LengthUnit

import java.security.InvalidParameterException
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Only the latitude bounds are read in this file, by normalizeLatitude.
 */
const val MAX_LATITUDE = 90.0
const val MAX_LONGITUDE = 179.99998
const val MIN_LATITUDE = -90.0
const val MIN_LONGITUDE = -180.0

/**
 * The arc in radians times the radius gives a length in the same unit as earthRadius(unit).
 */
fun LatLng.distanceFrom(point: LatLng, unit: LengthUnit) =
	distanceInRadians(point) * earthRadius(unit)

/**
 * Taking absolute deltas leaves the result unchanged, since each delta is only used squared
 * through sin. Example: (0,0) to (0,90) gives a = sin²(45°) = 0.5, atan2(√0.5, √0.5)·2 = π/2.
 */
fun LatLng.distanceInRadians(point: LatLng): Double {
	val origLat = Math.toRadians(latitude)
	val destLat = Math.toRadians(point.latitude)
	val latDelta = Math.abs(destLat - origLat)
	val lonDelta = Math.abs(Math.toRadians(point.longitude - longitude))
	
	//haversine formula
	val a = StrictMath.sin(latDelta / 2) * StrictMath.sin(latDelta / 2) + StrictMath.cos(origLat) * StrictMath.cos(destLat) * StrictMath.sin(lonDelta / 2) * StrictMath.sin(
		lonDelta / 2)
	//arc in radians, great-circle distances between the two points:
	return StrictMath.atan2(sqrt(a), sqrt(1 - a)) * 2
}

/**
 * atan2 yields (-π, π], so due west comes out as -90 degrees before AngleUnit.normalize.
 */
fun LatLng.initialBearingTo(destination: LatLng) = AngleUnit.normalize(
	Math.toDegrees(this.initialBearingToInRadians(destination)))

/**
 * Example: (0,0) to (0,10) gives y = sin 10°, x = 0, so atan2 returns π/2, due east.
 */
fun LatLng.initialBearingToInRadians(destination: LatLng): Double {
	val origLat = Math.toRadians(latitude)
	val destLat = Math.toRadians(destination.latitude)
	val lonDelta = Math.toRadians(destination.longitude - longitude)
	
	val y = StrictMath.sin(lonDelta) * StrictMath.cos(destLat)
	val x = StrictMath.cos(origLat) * StrictMath.sin(destLat) - StrictMath.sin(origLat) * StrictMath.cos(destLat) * StrictMath.cos(lonDelta)
	return StrictMath.atan2(y, x)
}

/**
 * Returns the signed turn from this bearing to initialBearing, with anything within 1° of a
 * reversal reported as 180. Example: 350 to 10 gives absA = 340, so the result is 360 - 340 = +20;
 * 10 to 350 gives -20.
 */
fun Double.courseChangeFrom(initialBearing: Double): Double {
	if (this !in 0.0..360.0 && initialBearing !in 0.0..360.0)
		throw InvalidParameterException(String.format(Locale.getDefault(), "Out of range: %f, %f", this, initialBearing))

	val absA = abs(initialBearing - this)
	return when {
		abs(absA - 180.0) < 1.0 -> 180.0
		absA < 180.0            -> initialBearing - this
		else                    -> if (initialBearing > this) absA - 360.0 else 360.0 - absA
	}
}

/**
 * dr is the distance as an angle on the sphere. Example: from (0,0) at bearing 90 with dr = π/2
 * the result is (0,90). The longitude is not wrapped into ±180.
 */
fun LatLng.travel(initialBearing: Double, distance: Double, unit: LengthUnit): LatLng {
	val bearing = Math.toRadians(initialBearing)
	val latitude1 = Math.toRadians(latitude)
	val longitude1 = Math.toRadians(longitude)
	val dr = distance / earthRadius(unit)
	
	val sinDrCosLat1 = StrictMath.sin(dr) * StrictMath.cos(latitude1)
	val latitude2 = StrictMath.asin(StrictMath.sin(latitude1) * StrictMath.cos(dr) + StrictMath.cos(bearing) * sinDrCosLat1)
	val longitude2 = longitude1 + StrictMath.atan2(StrictMath.sin(bearing) * sinDrCosLat1, StrictMath.cos(dr) - StrictMath.sin(latitude1) * StrictMath.sin(
		latitude2))
	return LatLng(Math.toDegrees(latitude2), Math.toDegrees(longitude2))
}

/**
 * Returns null for NaN bearings, when both paths run along the p1–p2 line, or when they lead away
 * from each other (sines of alpha1 and alpha2 with opposite signs).
 */
fun intersection(p1: LatLng, brg1: Double, p2: LatLng, brg2: Double): LatLng? {
	if (brg1.isNaN() || brg2.isNaN()) return null
	
	val lat1 = p1.latitude.toRadians()
	val lon1 = p1.longitude.toRadians()
	val lat2 = p2.latitude.toRadians()
	val lon2 = p2.longitude.toRadians()
	val brng13 = brg1.toRadians()
	val brng23 = brg2.toRadians()
	val dLat = lat2 - lat1
	val dLon = lon2 - lon1
	
	// Haversine angular distance between p1 and p2.
	val dist12 = 2 * asin(
		sqrt(
			sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
		)
	)
	
	if (abs(dist12) < 0.0000001) return LatLng(p1.latitude, p1.longitude) // Two positions coincide
	
	// The acos arguments are clamped to [-1, 1] so rounding cannot produce NaN.
	val brngA = acos(min(max((sin(lat2) - sin(lat1) * cos(dist12)) / (sin(dist12) * cos(lat1)), -1.0), 1.0))
	val brngB = acos(min(max((sin(lat1) - sin(lat2) * cos(dist12)) / (sin(dist12) * cos(lat2)), -1.0), 1.0))
	
	var brng12: Double
	var brng21: Double
	// Picks which acos result is the bearing 1→2 and which is 2→1, depending on whether p2 lies
	// east of p1.
	if (sin(lon2 - lon1) > 0) {
		brng12 = brngA
		brng21 = 2 * PI - brngB
	} else {
		brng12 = 2 * PI - brngA
		brng21 = brngB
	}
	
	val alpha1 = brng13 - brng12 // angle 2-1-3
	val alpha2 = brng21 - brng23 // angle 1-2-3
	
	if ((sin(alpha1) == 0.0 && sin(alpha2) == 0.0) || sin(alpha1) * sin(alpha2) < 0.0) return null
	
	// cosine of the angle 1-3-2
	val cosAlpha3 = -cos(alpha1) * cos(alpha2) + sin(alpha1) * sin(alpha2) * cos(dist12)
	// dist13 is the angular distance from p1 to the crossing, then projected along brng13.
	val dist13 = atan2(sin(dist12) * sin(alpha1) * sin(alpha2), cos(alpha2) + cos(alpha1) * cosAlpha3)
	val lat3 = asin(
		min(max(sin(lat1) * cos(dist13) +
				cos(lat1) * sin(dist13) * cos(brng13), -1.0), 1.0))
	val dLon13 = atan2(sin(brng13) * sin(dist13) * cos(lat1), cos(dist13) - sin(lat1) * sin(lat3))
	val lon3 = lon1 + dLon13
	
	return LatLng(lat3.toDegrees(), lon3.toDegrees())
}

/**
 * Tangent of the latitude where the great circle through (lat1, 0) and (lat2, lng2) reaches
 * longitude lng3.
 */
private fun tanLatGC(lat1: Double, lat2: Double, lng2: Double, lng3: Double) =
	(tan(lat1) * sin(lng2 - lng3) + tan(lat2) * sin(lng3)) / sin(lng2)

/**
 * Same as tanLatGC for a rhumb line, which is straight in Mercator space, so y is interpolated
 * linearly in longitude.
 */
private fun mercatorLatRhumb(lat1: Double, lat2: Double, lng2: Double, lng3: Double) =
	(mercator(lat1) * (lng2 - lng3) + mercator(lat2) * lng3) / lng2

/**
 * Longitudes are relative to the segment start. Returns true when the point lies on or north of
 * the segment at lng3, which requires lng3 to fall within [0, lng2) or [lng2, 0).
 */
fun intersects(lat1: Double, lat2: Double, lng2: Double, lat3: Double, lng3: Double, geodesic: Boolean): Boolean = when {
	// Both ends on the same side of lng3.
	(lng3 >= 0 && lng3 >= lng2) || (lng3 < 0 && lng3 < lng2) -> false

	// Point is at the south pole.
	lat3 <= -Math.PI / 2 -> false

	// A segment end is at a pole, or the segment spans the antimeridian.
	lat1 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat2 <= -Math.PI / 2 || lat2 >= Math.PI / 2
			|| lng2 <= -Math.PI -> false

	else -> {
		// A cheap linear estimate. Example: lat1 = 0, lat2 = 0.2, lng2 = 0.4, lng3 = 0.1 gives
		// 0.05.
		val linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2
		when {
			// Both ends on the same side of lat3.
			lat1 >= 0 && lat2 >= 0 && lat3 < linearLat -> false
			lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat -> true
			// Point is at the north pole.
			lat3 >= PI / 2 -> true
			geodesic -> tan(lat3) >= tanLatGC(lat1, lat2, lng2, lng3)
			else -> mercator(lat3) >= mercatorLatRhumb(lat1, lat2, lng2, lng3)
		}
	}
}


/**
 * Clamps to ±90 and keeps NaN; +Infinity becomes 90.
 */
fun Double.normalizeLatitude() = when {
	isNaN()    -> Double.NaN
	this > 0   -> min(this, MAX_LATITUDE)
	else       -> max(this, MIN_LATITUDE)
}

/**
 * Kotlin % keeps the dividend's sign, so m lies in (-360, 360). Example: 190 → -170, -190 → 170,
 * 540 → 180.
 */
fun Double.normalizeLongitude() = when {
	isNaN() || isInfinite() -> Double.NaN
	else                    -> {
		val m = this % 360.0
		when {
			m > 180  -> m - 180 + -180
			m < -180 -> m + 180 + 180
			else     -> m
		}
	}
}

/**
 * Sorting each coordinate into minimum and maximum corners makes the bounds valid whichever point
 * is first.
 */
@Suppress("DEPRECATION")
fun LatLng.halfwayTo(other: LatLng) =
	LatLngBounds(
		LatLng(min(latitude, other.latitude), min(longitude, other.longitude)),
		LatLng(max(latitude, other.latitude), max(longitude, other.longitude))
	).getCenter()

fun Location.geomagneticField() = LatLng(latitude, longitude).geomagneticField(altitude)
/**
 * The field is evaluated at the current clock time, so results drift over time.
 */
fun LatLng.geomagneticField(altitude: Double = 0.0) = GeomagneticField(
	latitude.toFloat(), longitude.toFloat(), altitude.toFloat(), System.currentTimeMillis())

fun Location.toLatLng() = LatLng(latitude, longitude)
/**
 * Float conversions go through Double, so precision is lost only at the final toFloat.
 */
fun Float.toRadians() = StrictMath.toRadians(toDouble()).toFloat()
fun Double.toRadians() = StrictMath.toRadians(this)
fun Float.toDegrees() = StrictMath.toDegrees(toDouble()).toFloat()
fun Double.toDegrees() = StrictMath.toDegrees(this)

/**
 * Averages cosines and sines separately; an empty list averages to NaN, which becomes null.
 */
@Deprecated("This does not work :(")
fun List<Double>.averageDegrees(): Double? = this.map {
	it.toRadians()
}.map {
	cos(it) to sin(it)
}.let { pairs ->
	pairs.map { it.first } to pairs.map { it.second }
}.let { (cosines, sines) ->
	cosines.average().takeUnless { it.isNaN() } to sines.average().takeUnless { it.isNaN() }
}.let { (first, second) ->
	first?.let { x -> second?.let { y -> x to y } }
}?.let { (x, y) ->
	atan2(x, y).toDegrees()
}

fun containsLocation(point: LatLng, polygon: List<LatLng>, geodesic: Boolean) = containsLocation(point.latitude,
	point.longitude, polygon, geodesic)

/**
 * Counts edges crossing below the point; an odd count means inside. An empty polygon gives false.
 */
fun containsLocation(latitude: Double, longitude: Double, polygon: List<LatLng>, geodesic: Boolean): Boolean {
	val size = polygon.size.takeIf { it > 0 } ?: return false
	
	val lat3 = Math.toRadians(latitude)
	val lng3 = Math.toRadians(longitude)
	// Starting from the last vertex makes the first edge close the ring.
	val prev = polygon[size - 1]
	var lat1 = Math.toRadians(prev.latitude)
	var lng1 = Math.toRadians(prev.longitude)
	var nIntersect = 0
	polygon.forEach { point2 ->
		val dLng3 = wrap(lng3 - lng1, -PI, PI)
		// Special case: point equal to vertex is inside.
		if (lat3 == lat1 && dLng3 == 0.0) {
			return true
		}
		val lat2 = Math.toRadians(point2.latitude)
		val lng2 = Math.toRadians(point2.longitude)

		// Both longitudes are relative to lng1, so the edge starts at 0 as intersects expects.
		nIntersect += if (intersects(lat1, lat2, wrap(lng2 - lng1, -PI, PI), lat3, dLng3, geodesic)) 1 else 0
		lat1 = lat2
		lng1 = lng2
	}
	return nIntersect and 1 != 0
}

/**
 * Mercator y for a latitude in radians: 0 gives 0, and ±π/2 diverges.
 */
fun mercator(lat: Double) = ln(tan(lat * 0.5 + (Math.PI / 4)))

/** Wraps the given value into the inclusive-exclusive interval between min and max.  */
private fun wrap(n: Double, min: Double, max: Double) = if (n >= min && n < max) n else mod(n - min, max - min) + min

/** Returns the non-negative remainder of x / m.  */
private fun mod(x: Double, m: Double) = (x % m + m) % m
