package com.fenletix.android.support.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.ceil
import kotlin.math.min

/**
 * Is an image file transparent - i.e. has no pixels
 */
fun File.isTransparent() = BitmapFactory.decodeFile(absolutePath).isTransparent()

/**
 * Is an array representing an image transparent - i.e. has no pixels
 */
fun ByteArray.isTransparent() = BitmapFactory.decodeByteArray(this, 0, this.size).isTransparent()

/**
 * Is a bitmap transparent - i.e. has no pixels
 */
fun Bitmap.isTransparent() = (0 until width).all { x -> (0 until height).all { y -> getPixel(x, y) == 0 } }

/**
 * Resizes and optionally rotates the bitmap
 *
 * @param destWidth Max width (if rotation is 0)
 * @param destHeight Max height (if rotation is 0)
 * @param rotation Rotation
 * @param recycle Recycle (free up space) the original at the end operation
 */
fun Bitmap.resize(destWidth: Int, destHeight: Int, rotation: Int = 0, recycle: Boolean = true): Bitmap {
    val bitmap = this
    val srcWidth = bitmap.width
    val srcHeight = bitmap.height

    if (srcWidth <= destWidth && srcHeight <= destHeight && rotation == 0) {
        return bitmap
    }
    var newWidth: Int
    var newHeight: Int
    if (rotation == 90 || rotation == 270) {
        newHeight = destWidth
        newWidth = destHeight
    } else {
        newHeight = destHeight
        newWidth = destWidth
    }
    // A source that already fits the swapped bounds keeps its own size; otherwise the side that
    // exceeds its bound by the larger ratio is scaled. Example: 4000x3000 into 1000x1000 gives
    // 1000x750.
    if (srcWidth <= newWidth && srcHeight <= newHeight) {
        newHeight = srcHeight
        newWidth = srcWidth
    } else if (srcWidth.toFloat() / newWidth > srcHeight.toFloat() / newHeight) {
        newHeight = (srcHeight * (newWidth.toFloat() / srcWidth)).toInt()
    } else {
        newWidth = (srcWidth * (newHeight.toFloat() / srcHeight)).toInt()
    }

    val scaledBitmap: Bitmap
    if (rotation == 0) {
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    } else {
        val matrix = Matrix()
        // Scaling is applied before rotation, so the scale factors refer to the unrotated source
        // size.
        matrix.postScale(newWidth.toFloat() / srcWidth, newHeight.toFloat() / srcHeight)
        matrix.postRotate(rotation.toFloat())
        scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true)
    }

    // This may recycle the receiver even though the caller still holds it; the early return above
    // hands back the receiver itself without recycling.
    if (recycle) bitmap.recycle()
    return scaledBitmap
}

/**
 * Creates a bitmap of drawable with given Id
 */
fun Context.createBitmap(drawableId: Int): Bitmap? {
    val drawable = ResourcesCompat.getDrawable(resources, drawableId, theme)
    return drawable?.let {
        // A drawable without intrinsic size, such as a color, reports -1, and createBitmap rejects
        // it.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}

/**
 * Starts at one and doubles while both halves still exceed the request, so the decoded size stays
 * at least the request. Example: 4000x3000 to 500x500 gives 4.
 */
fun computeSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height shr 1
        val halfWidth = width shr 1
        while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
            inSampleSize = inSampleSize shl 1
        }
    }
    return inSampleSize
}

val ImageView.targetDimensions: Pair<Int, Int>
    get() {
        // Falls back to maxWidth and maxHeight, then to 50, when the view has not yet been laid
        // out.
        var (width, height) = width to height
        if (width == 0) {
            width = maxWidth
        }
        if (height == 0) {
            height = maxHeight
        }
        if (width == 0) {
            width = 50
        }
        if (height == 0) {
            height = 50
        }
        return width to height
    }

/**
 * Rotates to match the exif orientation number. To be used with image file [exifRotation]
 */
fun Bitmap.rotateMatchingExif(exifOrientation: Int, recycle: Boolean = true): Bitmap =
        when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(90f, recycle)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(180f, recycle)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(270f, recycle)
            else -> this
        }

/**
 * Returns internal exif rotation number.
 */
fun File.exifRotation(): Int = try {
    val exif = ExifInterface(this)
    // Returns ORIENTATION_UNDEFINED when the tag is absent, but ORIENTATION_NORMAL when reading
    // fails.
    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
} catch (npe: NullPointerException) {
    ExifInterface.ORIENTATION_NORMAL
} catch (ioe: IOException) {
    ExifInterface.ORIENTATION_NORMAL
}

/**
 * Rotates the bitmap by an angle
 *
 * @param angle Angle to rotate
 * @param recycle Free up the original bitmap space (no other option to free the original memory)
 */
fun Bitmap.rotateImage(angle: Float, recycle: Boolean = true): Bitmap {
    if (angle != 0f) {
        val width = width
        val height = height
        val matrix = Matrix()
        matrix.postRotate(angle)
        val compressedBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        if (recycle) this.recycle()
        return compressedBitmap
    } else {
        return this
    }
}

/**
 * Crops the bitmap to a square
 *
 * @param recycle Free up the original bitmap space (no other option to free the original memory)
 */
fun Bitmap.cropToSquare(recycle: Boolean = true): Bitmap {
    val size = min(width, height)
    if (width == size && height == size) {
        return this
    }
    // Example: 1200x800 gives size 800 and a horizontal offset of 200, so the center is kept.
    val diff = Math.abs(width - height) / 2
    val squareImage = Bitmap.createBitmap(
            this, if (width > height) diff else 0,
            if (height > width) diff else 0, size, size)
    if (recycle) this.recycle()
    return squareImage
}

/**
 * Retrieves a bitmap from file and scales it to it's bounds to avoid memory overhead
 */
fun File.getBoundBitmap(boundWidth: Int, boundHeight: Int): Bitmap? {
    var bitmap: Bitmap? = null

    // Check if the file exists and is not empty
    val imageFile = this.takeIf { it.length() > 0L }

    // If file exists resize the image
    if (imageFile != null) {

        // Do our calculations to downsample the image
        val bmOptions = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bmOptions)
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight

        // Determine how much to scale down the image
        val scaleFactor = min(photoW / boundWidth, photoH / boundHeight)
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor

        // Decode the file to a bitmap
        bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, bmOptions)
    }
    return bitmap
}

/**
 * Compresses and saves the bitmap to a local file.
 *
 * @param file The file to save the data into
 * @param quality JPEG quality 0-100
 */
@Throws(IOException::class)
fun Bitmap.saveTo(file: File, quality: Int = 90) {
    // Nothing is written when an existing file cannot be deleted, but the bitmap is recycled in
    // either case.
    if (!file.exists() || file.delete()) {
        file.outputStream().use {
            compress(Bitmap.CompressFormat.JPEG, quality, it)
            it.flush()
        }
    }
    // The receiver is recycled on every path, so callers must not use it after saving.
    recycle()
}

/**
 * Decodes a bitmap from a uri representing either a local file, a web image, or a content of an
 * application. If the given min/max dimensions are bigger than the actual width/height the image
 * is decoded with the original size, otherwise the image is scaled down to reach the given
 * dimensions. Since the max sizes are only used for resizing, the returned image might still not fit
 * the max constraints exactly. Accepts also EXIF orientation.
 * @param uri The uri pointing to the image. Can be a local file, a web image, or a content of an application
 * @param maxW The maximum acceptable width of the image.
 * @param maxH The maximum acceptable height of the image.
 * @return A bitmap containing the image of the given constraints.
 */
@Throws(IOException::class)
fun Context.decode(uri: Uri?, maxW: Int, maxH: Int): Bitmap? {
    return uri?.inputStream(this)?.use { input ->
        val orientation = getExifOrientation(this, uri)
        val size = IntArray(2)

        if (decodeImageBounds(input, size)) {
            val width = size[0]
            val height = size[1]
            val sampleSize = if (maxW >= 0 && maxH >= 0) {
                // The limits are padded by 20% so the sample size stays a little coarser than the
                // strict fit. Example: a 3000-wide image with maxW 1000 gives ceil(3000/1200) = 3.
                computeSampleSize(width, height, (maxW * 1.2).toInt(), (maxH * 1.2).toInt(), orientation)
            } else 1

            val options = getDefaultOptions()
            options.inSampleSize = sampleSize

            // The bounds pass consumed the first stream, so decodeBitmap opens the uri again.
            decodeBitmap(uri, options, maxW, maxH, orientation, 0)
        } else null
    }
}

private fun decodeImageBounds(input: InputStream, size: IntArray): Boolean {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(input, null, options)
    return if (options.outHeight > 0 && options.outWidth > 0) {
        size[0] = options.outWidth
        size[1] = options.outHeight
        true
    } else {
        false
    }
}

@Throws(IOException::class)
private fun Context.decodeBitmap(uri: Uri?, options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int, orientation: Int, pass: Int): Bitmap? {
    // Each out-of-memory retry reopens the uri with a larger sample size; past pass 20 it gives up
    // and returns null.
    return uri?.takeIf { pass <= 20 }?.inputStream(this)?.use { inStream ->
        try {
            BitmapFactory.decodeStream(inStream, null, options)?.let { originalBitmap ->
                if (maxWidth > 0 && maxHeight > 0) {
                    val resizedBitmap = originalBitmap.resize(maxWidth, maxHeight, orientation)
                    // resize returns the receiver unchanged when no work is needed, and recycles
                    // the original itself by default, so this check skips a second recycle of the
                    // returned bitmap.
                    if (resizedBitmap != originalBitmap) {
                        originalBitmap.recycle()
                    }
                    resizedBitmap
                } else {
                    originalBitmap
                }
            }
        } catch (oom: OutOfMemoryError) {
            // Incrementing by one instead of doubling makes each retry only slightly smaller.
            options.inSampleSize++
            decodeBitmap(uri, options, maxWidth, maxHeight, orientation, pass + 1)
        }
    }
}

@Throws(IOException::class)
private fun Uri.inputStream(context: Context): InputStream? = run {
    when (scheme) {
        // A uri without a scheme is treated as a plain file path.
        null, "file" -> path?.let { path -> FileInputStream(path) }
        "content" -> context.contentResolver.openInputStream(this)
        "http", "https" -> inputStream()
        else -> null
    }
}

@Throws(IOException::class)
private fun Uri.inputStream(): InputStream {
    val url = URL(toString())
    return (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection).let { connection ->
        connection.instanceFollowRedirects = false
        when (connection.responseCode) {
            HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> {
                // Get the redirect url
                Uri.parse(connection.getHeaderField("Location")).inputStream()
            }
            else -> {
                // Any other response code, including errors, fetches the URL again and casts the
                // content to InputStream.
                FirebasePerfUrlConnection.getContent(url) as InputStream
            }
        }
    }
}

private fun getDefaultOptions(): BitmapFactory.Options = BitmapFactory.Options().apply {
    inScaled = false
    inPreferredConfig = Bitmap.Config.ARGB_8888
    inJustDecodeBounds = false
    // This is a 16 KiB scratch buffer for the decoder.
    inTempStorage = ByteArray(16 * 1024)
}

private fun computeSampleSize(bitmapW: Int, bitmapH: Int, maxW: Int, maxH: Int, orientation: Int): Int {
    val w: Double
    val h: Double
    // Only the values 0 and 180 count as upright. decode passes EXIF orientation constants here,
    // not degrees.
    if (orientation == 0 || orientation == 180) {
        // not rotated sideways
        w = bitmapW.toDouble()
        h = bitmapH.toDouble()
    } else {
        // rotated sideways, width and height swapped
        w = bitmapH.toDouble()
        h = bitmapW.toDouble()
    }

    val maxWD = maxW.toDouble()
    val maxHD = maxH.toDouble()
    return ceil(Math.max(w / maxWD, h / maxHD)).toInt()
}
