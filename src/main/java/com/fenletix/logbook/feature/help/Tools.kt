/*
 * Locates the help archive as a named file under the application context.
 */
package com.fenletix.logbook.feature.help

import android.content.Context
import com.fenletix.android.fs.namedFile
import java.io.File

fun Context.helpZipFile(): File? = applicationContext.namedFile("help.zip")
