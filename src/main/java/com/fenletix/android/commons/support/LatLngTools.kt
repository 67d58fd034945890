/*
 * Spherical-earth geometry helpers for LatLng: great-circle distance, initial bearing, the point
 * reached from a start, bearing and distance, and the crossing of two bearing lines, plus
 * coordinate clamping and wrapping and a geomagnetic field lookup. Callers pass angles in degrees,
 * and the functions convert them to radians through the toRadians and toDegrees extensions at the
 * end. Distances go through earthRadius, which expresses a fixed kilometre radius in the caller's
 * LengthUnit, so distanceFrom and travel take and return values in that same unit.
 */
package com.fenletix.android.commons.support

import android.hardware.GeomagneticField
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.android.commons.units.LengthUnit
import java.security.InvalidParameterException

const val MAX_LATITUDE = 90.0
const val MIN_LATITUDE = -90.0
const val MAX_LONGITUDE = 179.99998
const val MIN_LONGITUDE = -180.0

/**
 * Calculate the distance between two coordinates
 */
private fun LengthUnit.earthRadius() = LengthUnit.KILOMETER.convertTo(this, 6371.009)

/**
 * Multiplies the central angle by the radius in the requested unit; for example, 0.01 rad with
 * kilometres gives 0.01 × 6371.009 ≈ 63.71 km.
 */
fun LatLng.distanceFrom(point: LatLng, unit: LengthUnit) = distanceInRadians(point) * unit.earthRadius()

/**
 * Haversine: a is the squared half-chord, and 2·atan2(√a, √(1−a)) turns it into a central angle in
 * [0, π]. The abs calls do not change the result because each difference is only used inside
 * squared sines.
 */
fun LatLng.distanceInRadians(point: LatLng): Double {
	// Calculate the latitudes and longitude differences in radians
	val dlonInRad = Math.abs(Math.toRadians(point.longitude - longitude))
	val lat1InRad = Math.toRadians(latitude)
	val lat2InRad = Math.toRadians(point.latitude)

	val distanceInRadians = Math.abs(lat2InRad - lat1InRad)

	// Substitute these values in the Haversine formula
	val a = StrictMath.sin(distanceInRadians / 2) * StrictMath.sin(distanceInRadians / 2) +
			StrictMath.cos(lat1InRad) * StrictMath.cos(lat2InRad) * StrictMath.sin(dlonInRad / 2) * StrictMath.sin(
			dlonInRad / 2)

	val sqrtOfa = Math.sqrt(a)
	val sqrtOf1mina = Math.sqrt(1 - a)

	return 2.0 * StrictMath.atan2(sqrtOfa, sqrtOf1mina)
}

/**
 * Calculate the initial bearing towards the destination
 */
fun LatLng.initialBearingTo(destination: LatLng) =
		AngleUnit.normalize(Math.toDegrees(initialBearingToInRadians(destination)))

/**
 * Returns radians from atan2, so the value lies in (−π, π] with 0 at north; initialBearingTo
 * passes the result in degrees to AngleUnit.normalize.
 */
fun LatLng.initialBearingToInRadians(destination: LatLng): Double {
	// Calculate the latitudes and longitude differences in radians
	val phi1 = Math.toRadians(latitude)
	val phi = Math.toRadians(destination.latitude)
	val delta = Math.toRadians(destination.longitude - longitude)

	val y = StrictMath.sin(delta) * StrictMath.cos(phi)
	val x = StrictMath.cos(phi1) * StrictMath.sin(phi) -
			StrictMath.sin(phi1) * StrictMath.cos(phi) * StrictMath.cos(delta)
	return StrictMath.atan2(y, x)
}

/**
 * Signed turn in degrees from the receiver's bearing to initialBearing, both required to lie in
 * [0, 360]. For example, 350 to 10 gives diff −340 and returns 20, while 10 to 350 returns −20.
 * Any turn within 1° of 180 returns 180.0.
 */
fun Double.courseChangeFrom(initialBearing: Double) = when {
	this > 360 || this < 0 || initialBearing > 360 || initialBearing < 0 -> {
		throw InvalidParameterException(String.format("Out of range: %f, %f", this, initialBearing))
	}
	else -> {
		val diff = initialBearing - this
		val abs = Math.abs(diff)
		when {
			Math.abs(abs - 180) < 1 -> 180.0
			abs < 180 -> diff
			initialBearing > this -> abs - 360.0
			else -> 360 - abs
		}
	}
}

fun LatLng.travel(initialBearing: Double, distance: Double, unit: LengthUnit): LatLng {
	val brng = initialBearing.toRadians()
	val lat1 = latitude.toRadians()
	val lon1 = longitude.toRadians()


	// Angular distance comes from dividing by the radius in the same unit as distance. The output
	// longitude is not wrapped here.
	val dR = distance / unit.earthRadius()
	val ourLat = StrictMath.sin(dR) * StrictMath.cos(lat1)
	val latOutDegree = StrictMath.asin(
		StrictMath.sin(
			lat1
		) * StrictMath.cos(dR) + StrictMath.cos(brng) * ourLat
	)
	val lonOutDegree = lon1 + StrictMath.atan2(
		StrictMath.sin(brng) * ourLat,
		StrictMath.cos(dR) - StrictMath.sin(lat1) * StrictMath.sin(
			latOutDegree
		)
	)
	return LatLng(latOutDegree.toDegrees(), lonOutDegree.toDegrees())
}

/**
 * Returns the intersection point of two line, or null if there is no intersection.
 * @param p1 Point of line 1
 * @param brng1 Bearing of line 1
 * @param p2 Point of line 2
 * @param brng2 Bearing of line 2
 * @return The intersection point, or null if no intersection exists
 */
fun intersection(p1: LatLng, brng1: Double, p2: LatLng, brng2: Double): LatLng? {
	// A NaN bearing gives no line, so the function returns null.
	if (brng1.isNaN() || brng2.isNaN()) {
		return null
	}
	val lat1 = p1.latitude.toRadians()
	val lon1 = p1.longitude.toRadians()
	val lat2 = p2.latitude.toRadians()
	val lon2 = p2.longitude.toRadians()
	val brng13 = brng1.toRadians()
	val brng23 = brng2.toRadians()
	val dlat = lat2 - lat1
	val dlon = lon2 - lon1

	// Haversine angular distance between p1 and p2, used to detect coincident points and to solve
	// the spherical triangle.
	val dist12 = 2 * Math.asin(
			Math.sqrt(
					Math.sin(dlat / 2) * Math.sin(dlat / 2) +
							Math.cos(lat1) * Math.cos(lat2) * Math.sin(dlon / 2) * Math.sin(
							dlon / 2)
			)
	)
	if (Math.abs(dist12) < 0.0000001) {
		return LatLng(p1.latitude, p1.longitude) // Points are coincident
	}

	// initial/final bearings between points
	val brngB = Math.acos(
		Math.min(
			Math.max(
				(Math.sin(lat2) - Math.sin(lat1) * Math.cos(
					dist12
				)) / (Math.sin(dist12) * Math.cos(lat1)),
				-1.0
			),
			1.0
		)
	)
	// Clamping to [−1, 1] keeps rounding error from making acos return NaN.
	val brngA = Math.acos(
		Math.min(
			Math.max(
				(Math.sin(lat1) - Math.sin(lat2) * Math.cos(
					dist12
				)) / (Math.sin(dist12) * Math.cos(lat2)),
				-1.0
			),
			1.0
		)
	)

	// Calculate the intersection
	val brng12 = if (Math.sin(dlon) > 0) brngB else 2 * Math.PI - brngB
	// The sign of sin(dlon) decides whether p2 lies east of p1, which selects between the bearing
	// and its complement to 2π.
	val brng21 = if (Math.sin(dlon) > 0) 2 * Math.PI - brngA else brngA

	// These are the angles at p1 and p2 between the side p1–p2 and each given bearing.
	val alpha1 = brng13 - brng12
	val alpha2 = brng21 - brng23

	// Both sines are zero when both bearings lie along the great circle through p1 and p2.
	if (Math.sin(alpha1) == 0.0 && Math.sin(alpha2) == 0.0) {
		return null // In case of infinite number of intersections
	}
	if (Math.sin(
			alpha1
		) * Math.sin(alpha2) < 0
	) {
		return null // No intersection
	}

	// Calculate the cosine of the angle at the intersection
	val cosAlpha3 = -Math.cos(
			alpha1
		) * Math.cos(alpha2) +
				Math.sin(alpha1) * Math.sin(alpha2) * Math.cos(dist12)
	// Angular distance from p1 to the crossing; the lines below then travel from p1 along brng13,
	// as travel does.
	val dist13 = Math.atan2(
		Math.sin(
			dist12
		) * Math.sin(alpha1) * Math.sin(alpha2),
		Math.cos(alpha2) + Math.cos(alpha1) * cosAlpha3
	)
	val lat3 = Math.asin(
		Math.min(
				Math.max(
						Math.sin(lat1) * Math.cos(dist13) +
								Math.cos(lat1) * Math.sin(dist13) * Math.cos(brng13),
						-1.0
				),
				1.0
		)
	)
	val lon3 = lon1 + Math.atan2(
		Math.sin(brng13) * Math.sin(
			dist13
		) * Math.cos(lat1),
		Math.cos(dist13) - Math.sin(lat1) * Math.sin(lat3)
	)
	return LatLng(lat3.toDegrees(), lon3.toDegrees())
}

/**
 * NaN is kept, and other values are clamped, so 95 becomes 90 and −100 becomes −90.
 */
fun Double.normalizeLatitude() = when {
	isNaN() -> Double.NaN
	this > 0 -> Math.min(this, MAX_LATITUDE)
	else -> Math.max(this, MIN_LATITUDE)
}

/**
 * Wraps longitude with a remainder, so 200 becomes −160, −200 becomes 160 and 540 stays 180.
 * Infinite input gives NaN.
 */
fun Double.normalizeLongitude() = when {
	isNaN() || isInfinite() -> Double.NaN
	else -> {
		var result = this % 360.0
		when {
			result > 180.0 -> result = result - 180.0 + MIN_LONGITUDE
			result < MIN_LONGITUDE -> result += 180.0 + 180.0
		}
		result
	}
}

fun Location.geomagneticField() = LatLng(latitude, longitude).geomagneticField(altitude)
/**
 * Uses the current system time, so the result depends on when it is called.
 */
fun LatLng.geomagneticField(altitude: Double = 0.0) = GeomagneticField(
		latitude.toFloat(),
		longitude.toFloat(),
		altitude.toFloat(),
		System.currentTimeMillis()
)

fun Location.toLatLng(): LatLng {
	return LatLng(this.latitude, this.longitude)
}

fun Double.toRadians(): Double = Math.toRadians(this)
fun Double.toDegrees(): Double = Math.toDegrees(this)
