/*
 * Converts between strings, Uri, URL and File, returning null whenever the conversion throws.
 */
package com.fenletix.android.support

import android.net.Uri
import androidx.core.net.toFile
import java.io.File
import java.net.URI
import java.net.URL

fun String.toUriOrNull(): Uri? = try {
  Uri.parse(this)
} catch (e: Exception) {
  null
}

fun String.toUrlOrNull(): URL? = try {
  URI(this).toURL()
} catch (e: Exception) {
  null
}

/**
 * toFile throws unless the scheme is file, which gives null here.
 */
fun Uri.toFileOrNull(): File? = try {
  toFile()
} catch (e: Exception) {
  null
}

fun File.toUriOrNull(): Uri? = try {
  Uri.fromFile(this)
} catch (e: Exception) {
  null
}
