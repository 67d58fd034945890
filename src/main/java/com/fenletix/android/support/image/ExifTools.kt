/*
 * Reads the EXIF orientation tag through the content resolver and maps the three pure rotations to
 * degrees.
 */
package com.fenletix.android.support.image

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

/**
 * Gets the orientation of the image stored at the given [uri] in degrees: 0, 90, 180 or 270 (0
 * when it has no orientation or can't be read).
 */
fun getExifOrientation(context: Context, uri: Uri): Int =
    (try {
        context.contentResolver?.openInputStream(uri)
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    })?.use {
        try {
            // A missing tag reads as -1 and lands in else. Mirrored orientations also give 0, so
            // only plain rotation is reported.
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    } ?: 0
