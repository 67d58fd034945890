/*
 * Two helpers for remote anchor pairing. One renders a string as a black-and-white QR code bitmap.
 * The other reads a scanned URI, saves the token found after the anchor path prefix, and starts
 * the remote alarm service.
 */
package com.fenletix.logbook.feature.anchor_alarm

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.net.Uri

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.fenletix.logbook.feature.anchor_alarm.service.RemoteAnchorAlarmService

import java.util.EnumMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun generateQrCode(data: String): Bitmap {
    val encodeHints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
    encodeHints[EncodeHintType.CHARACTER_SET] = Charsets.UTF_8.name()
    encodeHints[EncodeHintType.MARGIN] = 1
    // The highest error correction level keeps the code readable even when part of it is damaged
    // or covered.
    encodeHints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
    val writer = QRCodeWriter()
    val bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 512, 512, encodeHints)
    val width = bitMatrix.width
    val height = bitMatrix.height
    // RGB_565 is enough because only black and white pixels are ever written.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    for (x in 0 until 512) {
        for (y in 0 until 512) {
            bitmap.setPixel(x, y, if (bitMatrix[x, y]) {
                BLACK
            } else {
                WHITE
            })
        }
    }
    return bitmap
}

/** Stores the remote anchor token from a scanned QR code URI and starts the remote anchor alarm service. */
suspend fun Context.registerRemoteAnchor(uri: Uri?) {
    // A null URI, a null path or a path without the prefix ends the chain, and nothing happens;
    // for example, the path /qrcode/anchor/abc stores the token abc.
    uri?.path
        ?.takeIf { it.startsWith(QR_CODE_ANCHOR_PATH_PREFIX) }
        ?.substring(QR_CODE_ANCHOR_PATH_PREFIX.length)
        ?.let {
            // The token is written on the IO dispatcher, and the service is started only after
            // that write returns.
            withContext(Dispatchers.IO) { AnchorPreferences.RemoteAnchorToken.set(applicationContext, it) }
            ContextCompat.startForegroundService(applicationContext, Intent(
                applicationContext,
                RemoteAnchorAlarmService::class.java))
        }
}
