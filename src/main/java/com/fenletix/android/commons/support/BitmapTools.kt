/*
 * Decodes, scales, rotates, tests and saves Android bitmaps taken from files, resources, byte
 * arrays and URIs, and places them into views. Most loaders decode in two passes: a bounds-only
 * pass fills outWidth and outHeight, a sample size is derived from those, and a second pass
 * decodes the reduced image. The URI path runs decode, inputStream by scheme, decodeImageBounds,
 * the orientation-aware computeSampleSize, and then decodeBitmap, which resizes and rotates and
 * retries with a larger sample size on out-of-memory. The ImageView helpers decode on AsyncTask's
 * thread pool and set the image on the main thread in onPostExecute.
 */
package com.fenletix.android.commons.support

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.ceil

/**
 * Decodes the whole file at full size before checking its pixels.
 */
fun File.isTransparent(): Boolean = BitmapFactory.decodeFile(absolutePath).isTransparent()

fun ByteArray.isTransparent(): Boolean = BitmapFactory.decodeByteArray(this, 0, size).isTransparent()

/**
 * Returns true only when every pixel's packed ARGB value is 0, meaning transparent black. A
 * zero-sized bitmap has no pixels, so it returns true.
 */
fun Bitmap.isTransparent(): Boolean {
    for (x in 0 until this.width)
        for (y in 0 until this.height)
            if (this.getPixel(x, y) != 0)
                return false
    return true
}

/**
 * Inside the with block, this is the Boolean "rotated by 90 or 270", while width and height come
 * from the bitmap. For 90 or 270 the bounds are swapped so that the rotated result fits the box.
 * For example, 4000x3000 into 1000x800 with rotation 90 gives maxW 800 and maxH 1000. Since
 * 4000/800 = 5 is greater than 3000/1000 = 3, it scales to 800x600, and rotating gives 600x800.
 */
fun Bitmap.resize(destWidth: Int, destHeight: Int, rotation: Int = 0): Bitmap =
        with(rotation == 90 || rotation == 270) {
            val maxW = if (this) destHeight else destWidth
            val maxH = if (this) destWidth else destHeight
            val w = width
            val h = height
            // Scales by the side that exceeds its bound by the larger ratio, so both sides end up
            // within the box.
            val (srcWidth, srcHeight, needsResize) = if (w <= maxW && h <= maxH)
                Triple(w, h, false)
            else if (w.toFloat() / maxW > h.toFloat() / maxH)
                Triple(maxW, (h * (maxW.toFloat() / w)).toInt(), true)
            else
                Triple((w * (maxH.toFloat() / h)).toInt(), maxH, true)
            // The original bitmap is returned unchanged only when it already fits and needs no
            // rotation. Callers compare by identity to decide whether to recycle it.
            if (needsResize || rotation != 0)
                if (rotation == 0)
                    Bitmap.createScaledBitmap(this@resize, srcWidth, srcHeight, true)
                else
                    Matrix().run {
                        // Scale and rotation go into one matrix, so createBitmap produces the
                        // final image in a single allocation.
                        postScale(srcWidth.toFloat() / w, srcHeight.toFloat() / h)
                        postRotate(rotation.toFloat())
                        Bitmap.createBitmap(this@resize, 0, 0, w, h, this, true)
                    }
            else
                this@resize
        }

/**
 * Renders the drawable at its intrinsic size onto a new ARGB_8888 bitmap.
 */
fun Context.createBitmap(@DrawableRes drawableId: Int): Bitmap =
        getSupportDrawable(drawableId).run {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
                with(Canvas(this)) {
                    // Inside with(Canvas), setBounds and draw resolve to the drawable, while width
                    // and height are the canvas's, which match the bitmap's. So the drawable fills
                    // the whole bitmap.
                    setBounds(0, 0, width, height)
                    draw(this)
                }
            }
        }

fun BitmapFactory.Options.computeSampleSize(reqWidth: Int, reqHeight: Int): Int =
        computeSampleSize(this.outWidth, this.outHeight, reqWidth, reqHeight)

/**
 * Works on half the source size, so the returned factor keeps the decoded image at least as large
 * as the request. For example, 4000x3000 with a 500x500 request halves to 2000x1500. The factor
 * becomes 2, then 4, and stops because 2000/8 = 250 is not above 500. The result of 4 decodes to
 * 1000x750.
 */
fun computeSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight = height shr 1
        val halfWidth = width shr 1

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize > reqHeight
                && halfWidth / inSampleSize > reqWidth) {
            inSampleSize = inSampleSize shl 1
        }
    }

    // The loop leaves the largest power of two that keeps both halves above the request.
    return inSampleSize
}

/**
 * Orientation is judged from the default display size. The portrait resource is used when height
 * exceeds width. The image is decoded with sampling toward the screen size.
 */
fun View.setBackgroundImage(@DrawableRes resIdPort: Int,
                            @DrawableRes resIdLand: Int,
                            @ColorRes tintColor: Int = 0): Boolean {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)

    val drawableId = if (size.y > size.x) resIdPort else resIdLand
    // Returns false and leaves the background unchanged when the resource cannot be decoded.
    val bitmap = this.context.resources.decodeSampledBitmap(drawableId, size.x, size.y) ?: return false
    background = BitmapDrawable(this.context.resources, bitmap)
    // A tintColor of 0 means no tint. Tinting is applied only above API level 21.
    if ((tintColor != 0) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)) {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
        backgroundTintMode = PorterDuff.Mode.MULTIPLY
    }
    return true
}

fun Resources.decodeSampledBitmap(resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? =
        BitmapFactory.Options().run {
            // The first pass allocates no pixels; it only fills outWidth and outHeight for
            // computeSampleSize. The same options object is then reused for the real decode.
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(this@decodeSampledBitmap, resId, this)
            inSampleSize = this.computeSampleSize(reqWidth, reqHeight)
            inJustDecodeBounds = false
            BitmapFactory.decodeResource(this@decodeSampledBitmap, resId, this)
        }

/**
 * The resource is decoded only to learn its pixel size. The file is then decoded toward that size.
 */
fun ImageView.setImageOnBackgroundThread(file: File?, resourceIdToFit: Int) {
    @SuppressLint("StaticFieldLeak")
    object : AsyncTask<Void, Void, Bitmap?>() {
        private val weakContext = WeakApplicationContext(context)
        /**
         * Returns null when the weakly held context is gone, the resource fails to decode, or file
         * is null.
         */
        override fun doInBackground(vararg params: Void?): Bitmap? =
                weakContext.get()?.resources?.run {
                    val bitmap = BitmapFactory.decodeResource(this, resourceIdToFit)
                    if (bitmap != null && file != null)
                        file.getBitmap(bitmap.width, bitmap.height)
                    else
                        null
                }

        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
                // Multiplying by white keeps every channel as it is, so this filter leaves the
                // image's colours unchanged while replacing any earlier filter.
                setImageBitmap(result)
                setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            }
        }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
}

/**
 * Unlike the overload above, this one targets the view's own dimensions through
 * getTargetDimensions.
 */
fun ImageView.setImageOnBackgroundThread(file: File?) {
    @SuppressLint("StaticFieldLeak")
    object : AsyncTask<Void, Void, Bitmap?>() {
        override fun doInBackground(vararg params: Void?): Bitmap? {
            val (width, height) = getTargetDimensions()
            return if (file != null) file.getBitmap(width, height) else null
        }

        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
                setImageBitmap(result)
                setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
            }
        }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
}

/**
 * Decodes on the calling thread. It returns the bitmap it set, or null with the view untouched.
 */
fun ImageView.setImage(file: File?): Bitmap? {
    val (width, height) = getTargetDimensions()
    return file?.getBitmap(width, height)?.apply {
        setImageBitmap(this)
        setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
    }
}


/**
 * Before layout, width or height is 0. The max size is used then, and if that is also 0, 50
 * pixels.
 */
fun ImageView.getTargetDimensions(): Pair<Int, Int> {
    val width = with(this.width) { if (this == 0) this@getTargetDimensions.maxWidth else this }
    val height = with(this.height) { if (this == 0) this@getTargetDimensions.maxHeight else this }
    return Pair(if (width == 0) 50 else width,
                if (height == 0) 50 else height)
}

/**
 * Load a bitmap from a file scaling it down to a target width and height, in order to reduce memory consumption
 *
 * @param targetWidth The width the bitmap should have.
 * @param targetHeight The height the bitmap should have.
 * @return The bitmap
 */
fun File.getBitmap(targetWidth: Int, targetHeight: Int): Bitmap? {
    // An empty or missing file has length 0, so it returns null without decoding.
    if (length() > 0) {
        val bmOptions = BitmapFactory.Options()
        // Get the dimensions of the bitmap
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(absolutePath, bmOptions)
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        // Determine how much to scale down the image
        val scaleFactor = Math.min(photoW / targetWidth, photoH / targetHeight)
        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false
        // Taking the minimum ratio makes the image fill the target. Integer division means targets
        // must be positive. A ratio of 0 or 1 decodes at full size, and the decoder rounds other
        // values down to a power of two. For example, 4000x3000 into 1000x1000 gives min(4, 3) =
        // 3, which decodes at factor 2 to 2000x1500.
        bmOptions.inSampleSize = scaleFactor
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            bmOptions.inPurgeable = true
        return BitmapFactory.decodeFile(absolutePath, bmOptions)
    } else {
        return null
    }
}

/**
 * Load a bitmap from a file scaling it down to fit into a bounding width and height, in order to reduce memory
 * consumption
 *
 * @param boundWidth The maximum width the bitmap should have.
 * @param boundHeight The maximum height the bitmap should have.
 * @return The bitmap
 */
fun File.getBoundBitmap(boundWidth: Int, boundHeight: Int): Bitmap? {
    if (length() > 0) {
        val bmOptions = BitmapFactory.Options()
        // Get the dimensions of the bitmap
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(absolutePath, bmOptions)
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        // Determine how much to scale down the image
        val scaleFactor = Math.max(photoW / boundWidth, photoH / boundHeight)
        // Decode the image file into a Bitmap fitting into the bounds
        bmOptions.inJustDecodeBounds = false
        // Taking the maximum ratio makes the image fit inside the bounds. For example, 4000x3000
        // into 1000x1000 gives max(4, 3) = 4, which decodes to 1000x750.
        bmOptions.inSampleSize = scaleFactor
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            bmOptions.inPurgeable = true
        return BitmapFactory.decodeFile(absolutePath, bmOptions)
    } else {
        return null
    }
}

/**
 * Saves bitmap into specified file of [quality]
 *
 * @param file in which bitmap will be saved
 * @param quality of bitmap
 */
@Throws(FileNotFoundException::class)
fun Bitmap.saveTo(file: File, quality: Int = 90) {
    // An existing file is deleted first. If deletion fails, nothing is written and no error is
    // raised. The output is always JPEG, whatever the file's name.
    if (!file.exists() || file.delete())
        FileOutputStream(file).use { out ->
            compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.flush()
        }
}

/**
 * Oversizing the bounds by 1.2 makes sampling leave some margin, and resize then brings the image
 * down exactly. A negative maxW or maxH disables both sampling and resizing, so rotation is not
 * applied either.
 */
@Throws(IOException::class)
fun Context.decode(uri: Uri?, maxW: Int, maxH: Int): Bitmap? {
    return uri?.let { inputStream(it) }?.use { stream ->
        // Rotate according to the EXIF orientation
        val orientation = getExifOrientation(uri)

        // Determine the image dimensions
        val dimensions = IntArray(2)

        // The bounds pass consumes this stream, so decodeBitmap opens a new one from the URI.
        if (stream.decodeImageBounds(dimensions)) {
            val sampleSize = if (maxW < 0 || maxH < 0) 1 else {
                // For example, 4000x3000 with maxW and maxH of 1000 and orientation 0 gives a
                // request of 1200x1200. The ratios are 3.33 and 2.5, and the ceiling of the larger
                // is 4.
                computeSampleSize(dimensions[0], dimensions[1], (maxW * 1.2).toInt(), (maxH * 1.2).toInt(),
                                  orientation)
            }

            // Fresh options are made for each call, so the inSampleSize increments made during
            // retries stay local to this decode.
            return getDefaultOptions().run {
                inSampleSize = sampleSize
                decodeBitmap(uri, this, maxW, maxH, orientation, 0)
            }
        } else null
    }
}

/**
 * Returns false when the stream cannot be read as an image, which leaves a non-positive size. Only
 * on success are width and height written into outSize.
 */
private fun InputStream.decodeImageBounds(outSize: IntArray): Boolean =
        with(BitmapFactory.Options()) {
            inJustDecodeBounds = true
            BitmapFactory.decodeStream(this@decodeImageBounds, null, this)
            if (this.outHeight > 0 && this.outWidth > 0) {
                outSize[0] = this.outWidth
                outSize[1] = this.outHeight
                true
            } else false
        }

@Throws(FileNotFoundException::class, IOException::class)
private fun Context.decodeBitmap(
        uri: Uri?, options: BitmapFactory.Options, maxW: Int, maxH: Int, orientation: Int, pass: Int): Bitmap? {

    // Recursion stops after pass 20 by returning null, so out-of-memory retries are bounded.
    return if (uri == null || pass > 20) null else
        inputStream(uri)?.use { stream ->
            try {
                val decodedBitmap = BitmapFactory.decodeStream(stream, null, options)
                if (decodedBitmap == null) null else {
                    if (maxW > 0 && maxH > 0) {
                        val result = decodedBitmap.resize(maxW, maxH, orientation)
                        // Frees the intermediate bitmap only when resize returned a different
                        // object.
                        if (decodedBitmap != result)
                            decodedBitmap.recycle()
                        result
                    } else decodedBitmap

                }
            } catch (e: OutOfMemoryError) {
                // Each retry reopens the URI and decodes with a sample size one larger, reducing
                // memory per attempt.
                options.inSampleSize += 1
                decodeBitmap(uri, options, maxW, maxH, orientation, pass + 1)
            }
        }
}

/**
 * A URI with no scheme, or with the file scheme, is read from its path. Content URIs use the
 * ContentResolver, and http or https go over the network. Any other scheme yields null.
 */
@Throws(FileNotFoundException::class, IOException::class)
private fun Context.inputStream(uri: Uri?): InputStream? =
        when {
            uri == null -> null
            uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE -> when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> contentResolver.openInputStream(uri)
                "https",
                "http" -> uri.inputStream()
                else -> null
            }
            else -> uri.path?.let { FileInputStream(it) }
        }

@Throws(IOException::class)
private fun Uri.inputStream(): InputStream {
    val url = URL(toString())
    val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
    // Redirects are handled by hand. Each Location header is parsed and followed recursively, so a
    // redirect that switches between http and https is also followed.
    conn.instanceFollowRedirects = false
    return when (conn.responseCode) {
        HttpURLConnection.HTTP_MOVED_PERM,
        HttpURLConnection.HTTP_MOVED_TEMP,
        HttpURLConnection.HTTP_SEE_OTHER -> Uri.parse(conn.getHeaderField("Location")).inputStream()
        else -> FirebasePerfUrlConnection.getContent(url) as InputStream
    }
}

private fun getDefaultOptions(): BitmapFactory.Options =
        BitmapFactory.Options().apply {
            // Disabling inScaled keeps the decoded size equal to the pixel size, with no density
            // scaling.
            inScaled = false
            inPreferredConfig = Bitmap.Config.ARGB_8888
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                inDither = false
            inJustDecodeBounds = false

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                inPurgeable = true
                inInputShareable = true
            }
            // Supplies a 16 KB scratch buffer for decoding.
            inTempStorage = ByteArray(16 * 1024)
        }

/**
 * Any orientation other than 0 or 180 swaps width and height before comparing with the bounds.
 * Unlike the public overload, the factor is the ceiling of the larger ratio rather than a power of
 * two.
 */
private fun computeSampleSize(bitmapW: Int, bitmapH: Int, maxW: Int, maxH: Int, orientation: Int): Int =
        with(if (orientation == 0 || orientation == 180) bitmapW.toDouble() to bitmapH.toDouble()
        else bitmapH.toDouble() to bitmapW.toDouble()) {
            ceil(maxOf(first / maxW, second / maxH)).toInt()
        }
