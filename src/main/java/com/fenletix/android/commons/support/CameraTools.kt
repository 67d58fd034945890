/*
 * Legacy Camera API helpers: finding a camera by facing, matching the preview rotation to the
 * display, and turning NV21 preview frames into JPEG bytes.
 */
package com.fenletix.android.commons.support

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.view.Display
import android.view.Surface

import java.io.ByteArrayOutputStream

/**
 * Returns the index of the first camera with the requested facing, or -1 when none matches or the
 * device has no cameras.
 */
fun getCameraId(facing: Int = Camera.CameraInfo.CAMERA_FACING_BACK): Int {
    val numberOfCameras = Camera.getNumberOfCameras()
    for (i in 0 until numberOfCameras) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(i, info)
        if (info.facing == facing) {
            return i
        }
    }
    return -1
}

fun Camera.setCameraDisplayOrientation(display: Display, cameraId: Int) {
    val info = android.hardware.Camera.CameraInfo()
    android.hardware.Camera.getCameraInfo(cameraId, info)
    val rotation = display.rotation
    val degrees = when (rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0 //impossible
    }
    // Example: a back camera mounted at 90 on a display at rotation 90 gives (90 - 90 + 360) % 360
    // = 0; a front camera at 270 with rotation 0 gives (360 - 270) % 360 = 90.
    val result = (if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        // front-facing: compensate the mirroring
        (360 - (info.orientation + degrees) % 360) % 360
    } else {  // back-facing
        (info.orientation - degrees + 360) % 360
    })
    setDisplayOrientation(result)
}

/**
 * The receiver must be an NV21 frame with the camera's current preview size; it is compressed at
 * JPEG quality 20, trading quality for small output.
 */
fun ByteArray.convertYuvToJpeg(camera: android.hardware.Camera): ByteArray {
    val yuv = YuvImage(this, ImageFormat.NV21, camera.parameters.previewSize.width,
                       camera.parameters.previewSize.height, null)
    val byteArrayOutputStream = ByteArrayOutputStream()
    yuv.compressToJpeg(
        Rect(0, 0, camera.parameters.previewSize.width, camera.parameters.previewSize.height), 20, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}
