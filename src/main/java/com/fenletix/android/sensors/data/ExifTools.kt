/*
 * Reads GPS positions from image EXIF data supplied as an InputStream. Each function wraps the
 * stream in a buffer and closes it through use, so the caller's stream is consumed and closed.
 * getExifLatLngBounds treats the GPS tags and the GPS destination tags as two corners and parses
 * them with the rational helpers below. Read errors and missing or unparsable tags give null
 * instead of throwing.
 */
package com.fenletix.android.sensors.data

import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

private const val LOG_TAG = "ExifUtils"

fun InputStream.getExifLatLng(): LatLng? {
	return buffered().use {
		try {
			val exifInterface = ExifInterface(it)
			val latLong = exifInterface.latLong
			// latLong holds latitude and then longitude, or is null when the image has no GPS
			// position.
			if (latLong == null) {
				null
			} else {
				LatLng(latLong[0], latLong[1])
			}
		} catch (e: IOException) {
			null
		}
	}
}

fun InputStream.getExifLatLngBounds(): LatLngBounds? {
	return buffered().use {
		try {
			val exifInterface = ExifInterface(it)

			val lat1Ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
			val lng1Ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
			val lat2Ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE_REF)
			val lng2Ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE_REF)

			val lat1Value = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
			val lng1Value = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
			val lat2Value = exifInterface.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE)
			val lng2Value = exifInterface.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE)
			// All eight tags are required. A single missing tag returns null without logging.
			if (lat1Ref == null
				|| lng1Ref == null
				|| lat2Ref == null
				|| lng2Ref == null
				|| lat1Value == null
				|| lng1Value == null
				|| lat2Value == null
				|| lng2Value == null
			) {
				return null
			}

			try {
				val lat1 = convertRationalLatLonToDouble(lat1Value, lat1Ref)
				val lng1 = convertRationalLatLonToDouble(lng1Value, lng1Ref)
				val lat2 = convertRationalLatLonToDouble(lat2Value, lat2Ref)
				val lng2 = convertRationalLatLonToDouble(lng2Value, lng2Ref)

				// Sorts the two points into a min corner and a max corner. For example, latitudes
				// 10 and 5 with longitudes 3 and 8 give (5, 3) and (10, 8).
				LatLngBounds(LatLng(min(lat1, lat2), min(lng1, lng2)), LatLng(max(lat1, lat2), max(lng1, lng2)))
			} catch (e: IllegalArgumentException) {
				Log.w(
					LOG_TAG,
					"Latitude/longitude values are not parsable. lat1Value=$lat1Value, lat1Ref=$lat1Ref," +
							" lng1Value=$lng1Value, lng1Ref=$lng1Ref," +
							" lat2Value=$lat2Value, lat2Ref=$lat2Ref," +
							" lng2Value=$lng2Value, lng2Ref=$lng2Ref"
				)
				return null
			}
		} catch (e: IOException) {
			return null
		}
	}
}

/**
 * Divides the number before the slash by the number after it, so "30/1" gives 30.0. A value with
 * no slash throws ArrayIndexOutOfBoundsException.
 */
private fun parseRational(value: String): Double {
	val parts = value.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
	return parts[0].trim { it <= ' ' }.toDouble() / parts[1].trim { it <= ' ' }.toDouble()
}

/** Converts an EXIF "deg/x,min/x,sec/x" value with its N/S/E/W reference to decimal degrees. */
private fun convertRationalLatLonToDouble(rationalString: String, ref: String): Double {
	try {
		val parts = rationalString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
		// Adds degrees, minutes/60 and seconds/3600. For example, "10/1,30/1,36/1" gives 10.51,
		// and with "S" or "W" it becomes -10.51.
		var result = parseRational(parts[0]) + parseRational(parts[1]) / 60 + parseRational(parts[2]) / 3600

		when (ref) {
			"S", "W" -> {
				result *= -1
			}

			"N", "E" -> {
				// Skip
			}

			else -> throw IllegalArgumentException("Not valid")
		}
		return result
	} catch (e: NumberFormatException) {
		// Parse and index errors are rethrown as IllegalArgumentException, so getExifLatLngBounds
		// logs them and returns null.
		throw IllegalArgumentException(e)
	} catch (e: ArrayIndexOutOfBoundsException) {
		throw IllegalArgumentException(e)
	}
}
