/*
 * Helpers for taking a photo with an external camera app, checking for camera hardware and
 * publishing a finished image to the device gallery. tempPhoto creates the output file that
 * takePicture hands to the camera app through a FileProvider URI, with the result arriving in the
 * fragment's onActivityResult under the given request code. addToGallery then makes the file
 * visible: on Android Q and later it copies the bytes into a new MediaStore row that stays pending
 * until the copy is done, and on older releases it asks the media scanner to index the file in
 * place.
 */
package com.fenletix.android.commons.support

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

private const val LOG_TAG = "CameraPhotosTools"

/**
 * Creates an empty file whose name starts with the current local time and gets random digits added
 * by createTempFile; if externalCacheDir is null, createTempFile falls back to the system temp
 * directory.
 */
fun Context.tempPhoto() =
    File.createTempFile(
        SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()), ".jpg", externalCacheDir)


fun Fragment.takePicture(requestCode: Int, file: File) {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Nothing happens if the fragment has no context or no installed app handles image capture,
    // because resolveActivity then returns null.
    takePictureIntent.resolveActivity(context?.packageManager ?: return)?.run {
        try {
            val imageUri = context?.let {
                // getUriForFile throws IllegalArgumentException when the file is outside the paths
                // configured for this authority; that case is caught below.
                FileProvider.getUriForFile(it,
                                           "com.fenletix.pictures.take.provider",
                                           file)
            }
            imageUri?.let { takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
            takePictureIntent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Grant flags cover URIs in the intent's data or clip data, so on these releases the
            // output URI is also attached as clip data.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
                takePictureIntent.clipData = ClipData.newRawUri("", imageUri)
            takePictureIntent
        } catch (e: IllegalArgumentException) {
            view?.let {
                Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction(R.string.dismiss) { /* Dismiss the error message */ }
                    .show()
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            // Returning null from this block skips the startActivityForResult call in the next
            // run.
            null
        }
    }?.run {
        startActivityForResult(this, requestCode)
    }
}

fun Context.removeFromGallery(file: File) {
}


/**
 * FEATURE_CAMERA_ANY only exists from JELLY_BEAN_MR1 on, so older releases check the back and
 * front camera features separately; a null packageManager yields false.
 */
fun Context.hasCamera() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true
else
    (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA) == true ||
        packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) == true)

@Throws(IOException::class)
fun Context.addToGallery(id: UUID, file: File, title: String, description: String? = null,
                         date: Date? = null): Uri {
    val uri: Uri

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = applicationContext.contentResolver
        // The !! throws if the provider refuses the insert and returns null.
        uri = resolver.insert(
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            ContentValues().apply {
                put(MediaStore.Images.Media.DOCUMENT_ID, id.toString())
                put(MediaStore.Images.Media.TITLE, title)
                put(MediaStore.Images.Media.DISPLAY_NAME, title)
                description?.let { put(MediaStore.Images.Media.DESCRIPTION, it) }
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                date?.let { put(MediaStore.Images.Media.DATE_TAKEN, it.time) }
                // DATE_ADDED and DATE_MODIFIED take the file's lastModified value in seconds, so they
                // follow the source file rather than the moment of insertion.
                put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000)
                put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000)
                // Pending rows stay hidden from other apps until IS_PENDING is reset to 0 after
                // the copy.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            })!!
        resolver.openFileDescriptor(uri, "w", null)?.use { pfd ->
            try {
                FileOutputStream(pfd.fileDescriptor).use { fos ->
                    FileInputStream(file).use { fis ->
                        fis.copyTo(fos)
                    }
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                resolver.delete(uri, null, null)
                throw e
            }
        }
        // A failed copy removes the entry and throws above instead of reaching this publish.
        resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
    } else {
        // Before Q the gallery entry is the file itself, so the returned URI is a file URI, not a
        // content URI.
        uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        sendBroadcast(intent)
    }
    return uri
}
