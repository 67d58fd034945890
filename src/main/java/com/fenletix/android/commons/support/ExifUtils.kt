package com.fenletix.android.commons.support

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

private const val LOG_TAG = "ExifUtils"
private val EXIF_TAGS = arrayOf(
        "FNumber",
        "DateTime",
        "ExposureTime",
        "Flash",
        "FocalLength",
        "GPSAltitude",
        "GPSAltitudeRef",
        "GPSDateStamp",
        "GPSLatitude",
        "GPSLatitudeRef",
        "GPSLongitude",
        "GPSLongitudeRef",
        "GPSProcessingMethod",
        "GPSTimeStamp",
        "ImageLength",
        "ImageWidth",
        "ISOSpeedRatings",
        "Make",
        "Model",
        "WhiteBalance")

/**
 * Load exif attributes from this file into the output
 *
 * @return Boolean: true if success
 */
fun File.loadAttributes(out: Bundle) = try {
    val ei = ExifInterface(path)
    // Every tag in EXIF_TAGS is written, with null for attributes the file lacks, so the bundle
    // always holds all keys.
    EXIF_TAGS.forEach { tag -> out.putString(tag, ei.getAttribute(tag)) }
    true
} catch (e: IOException) {
    false
}

/**
 * Save exif attributes from the bundle into this file
 *
 * @return Boolean: true if success
 */
fun File.saveAttributes(bundle: Bundle) = try {
    val ei = ExifInterface(path)
    // Only keys present in the bundle are written; tags absent from it are left unchanged in the
    // file.
    EXIF_TAGS.filter { tag -> bundle.containsKey(tag) }
            .forEach { tag -> ei.setAttribute(tag, bundle.getString(tag)) }
    // Changes reach the file only here; an IOException from saving gives false.
    ei.saveAttributes()
    true
} catch (e: IOException) {
    false
}

/**
 * Gets the orientation value from the image stored at the given uri. Value will be in degrees
 * and will be one of 0, 90, 180, or 270.
 *
 * @param uri Uri
 * @return The orientation set in the exif for the given image
 */
@Throws(FileNotFoundException::class)
fun Context.getExifOrientation(uri: Uri): Int {
    val inputStream = contentResolver?.openInputStream(uri)
    // A null resolver or null stream gives 0; FileNotFoundException from openInputStream still
    // propagates.
    return inputStream?.let { getExifOrientationInDegrees(inputStream) } ?: 0
}

private fun getExifOrientationInDegrees(inputStream: InputStream)
        = inputStream.use {
    try {
        // A missing orientation tag reads as -1 and, like flips and other values, maps to 0
        // degrees.
        when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }
}

/**
 * Returns a LatLng with the stored latitude / longitude value in the InputStream
 *
 * @return LatLng Location information in LatLng format if it both latitude/Longitude inside of the
 *     InputStream, otherwise null.
 */
fun InputStream.getExifLatLng(): LatLng? {
    // A BufferedInputStream is reused as is; any other stream is wrapped. Either way use() closes
    // it, so the caller's stream is closed after this call.
    val buffer = if (this is BufferedInputStream) this else BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
    return buffer.use {
        try {
            // latLong is null when the GPS tags are absent, and then the result is null.
            ExifInterface(it).latLong?.let { LatLng(it[0], it[1]) }
        } catch (e: IOException) {
            null
        }
    }

}



/**
 * Gets the appropriate `LatLngBounds` if `LATITUDE`, `LONGITUDE`, `DEST_LATITUDE`, and
 * `DEST_LONGITUDE` are all present in the provided `InputStream` and `null` otherwise.
 *
 * @return `LatLngBounds` of latitude/longitude coordinates from the Exif contained within the given `InputStream`,
 *  or `null` if any of the required tags are not present.
 */
fun InputStream.getExifLatLngBounds(): LatLngBounds? {
    val buffer = if (this is BufferedInputStream) this else BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
    return buffer.use {
        try {
            val ei = ExifInterface(it)
            val region1Ref: String? = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
            val region2Ref: String? = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
            val region3Ref: String? = ei.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE_REF)
            val region4Ref: String? = ei.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE_REF)
            val region1Value: String? = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
            val region2Value: String? = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
            val region3Value: String? = ei.getAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE)
            val region4Value: String? = ei.getAttribute(ExifInterface.TAG_GPS_DEST_LONGITUDE)

            // All eight tags are required; if any one is missing the bounds are null rather than
            // partial.
            if (region1Ref == null || region2Ref == null || region1Value == null ||
                    region2Value == null || region3Ref == null || region4Ref == null ||
                    region3Value == null || region4Value == null) return null

            try {
                val region1Lat = convertRationalLatLonToDouble(region1Value, region1Ref)
                val region2Lon = convertRationalLatLonToDouble(region2Value, region2Ref)
                val region3Lat = convertRationalLatLonToDouble(region3Value, region3Ref)
                val region4Lon = convertRationalLatLonToDouble(region4Value, region4Ref)
                // Corners are ordered with min and max, so the bounds come out valid whichever of
                // the two points lies further south or west.
                val first = LatLng(min(region1Lat, region3Lat), min(region2Lon, region4Lon))
                val second = LatLng(max(region1Lat, region3Lat), max(region2Lon, region4Lon))

                LatLngBounds(first, second)
            } catch (e: IllegalArgumentException) {
                Log.w(LOG_TAG, "Latitude/longitude values are not parsable. lat1Value=$region1Value" +
                        ", lat1Ref=$region1Ref" +
                        ", lng1Value=$region2Value" +
                        ", lng1Ref=$region2Ref" +
                        ", lat2Value=$region3Value" +
                        ", lat2Ref=$region3Ref" +
                        ", lng2Value=$region4Value" +
                        ", lng2Ref=$region4Ref")
                null
            }

        } catch (e: IOException) {
            null
        }
    }

}

/**
 * @Throws IllegalArgumentException if ref is invalid, or the rational string doesn't have a valid
 * format
 */
private fun convertRationalLatLonToDouble(rationalString: String, ref: String): Double {
    try {
        // A string with fewer than three comma parts makes parts[1] or parts[2] throw
        // ArrayIndexOutOfBoundsException, which is turned into IllegalArgumentException below.
        val parts = rationalString.split(",").dropLastWhile(String::isEmpty).toTypedArray()
        val degrees = parts[0].split("/").dropLastWhile(String::isEmpty).toTypedArray()
        // Each component is an EXIF rational "num/den", e.g. "37/1,46/1,3000/100" gives 37 + 46/60
        // + 30/3600, about 37.775.
        val degreesValue = degrees[0].trim { it <= ' ' }.toDouble() / degrees[1].trim { it <= ' ' }.toDouble()
        val minutes = parts[1].split("/").dropLastWhile(String::isEmpty).toTypedArray()
        val minutesValue = minutes[0].trim { it <= ' ' }.toDouble() / minutes[1].trim { it <= ' ' }.toDouble()
        val seconds = parts[2].split("/").dropLastWhile(String::isEmpty).toTypedArray()
        val secondsValue = seconds[0].trim { it <= ' ' }.toDouble() / seconds[1].trim { it <= ' ' }.toDouble()
        val result = degreesValue + minutesValue / 60.0 + secondsValue / 3600.0
        // South and west references negate the value; any other reference is rejected as
        // unparsable.
        return when (ref) {
            "S", "W" -> -result
            "N", "E" -> result
            else -> throw IllegalArgumentException()
        }
    } catch (e: NumberFormatException) {
        // Split did not work correctly, or the value is not in expected format
        throw IllegalArgumentException()
    } catch (e: ArrayIndexOutOfBoundsException) {
        throw IllegalArgumentException()
    }

}
