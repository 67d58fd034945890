/*
 * Extension properties on a Google Drive file derive its icon, title and allowed actions from its
 * MIME type and its "kind", "uuid" and "timestamp" app properties. Icon and title follow the same
 * decision tree: zip backups, JPEG log entry photos (split by a tmp extension and by whether the
 * uuid parses), and everything else. The canRestore and canDownload checks match branches of that
 * tree. backupSelection turns a stored selection into readable, localized option titles.
 */
package com.fenletix.android.backup.model

import android.content.Context

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.AutoDelete
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.HideImage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.RestorePage
import androidx.compose.ui.graphics.vector.ImageVector

import com.google.api.services.drive.model.File
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import com.fenletix.android.support.toUuidOrNull

import java.util.Date

/**
 * A zip of kind "backup" gets the restore icon. A JPEG log entry photo gets a hidden-image icon
 * for a tmp name, a camera when its uuid parses, and otherwise a broken image.
 */
val File.icon: ImageVector
	get() =
		when (mimeType) {
			"application/zip"
			-> when (appKind) {
				"backup"
				-> Icons.Filled.RestorePage

				else
				-> Icons.Filled.Archive
			}

			"image/jpeg"
			-> when (appKind) {
				"logEntryPhoto"
				-> when (extension?.lowercase()) {
					"tmp"
					-> Icons.Filled.HideImage

					else
					-> if (appUUID != null) Icons.Filled.PhotoCamera else Icons.Filled.BrokenImage
				}

				else
				-> Icons.Filled.Image
			}

			else
			-> when (extension?.lowercase()) {
				"tmp"
				-> Icons.Filled.AutoDelete

				else
				-> Icons.AutoMirrored.Filled.Assignment
			}
		}

/**
 * A file without a kind property reads as "unknown", so it lands in the else branches of icon and
 * title.
 */
val File.appKind
	get() = appProperties["kind"] as String? ?: "unknown"

/**
 * This is null when the property is missing or toUuidOrNull gives null. Icon and title then treat
 * the photo as broken.
 */
val File.appUUID
	get() = (appProperties["uuid"] as String?)?.toUuidOrNull()

// Falls back to the Drive creation time, then the modification time
val File.appTimestamp
	get() = ((appProperties["timestamp"] as String?)?.toLongOrNull()
		?: createdTime?.value
		?: modifiedTime?.value)
			?.let { Date(it) }

/**
 * Gives the text after the last dot: "a.b.tmp" gives "tmp", while a name with no dot, such as
 * "photo", gives the whole name.
 */
val File.extension
	get() = name?.splitToSequence('.')?.lastOrNull()

/**
 * Backups and photos with a valid uuid show their timestamp in the current zone, falling back to
 * the name. Other cases add a parenthesized label, and a null name leaves only the label.
 */
val File.title
	get() = when (mimeType) {
		"application/zip"
		-> when (appKind) {
			"backup" -> appTimestamp?.format(currentTimeZoneOffset(), Decoration.DATE_TIME_SHORT) ?: name!!
			else -> listOfNotNull(name, "(unknown)").joinToString(" ")
		}

		"image/jpeg"
		-> when (appKind) {
			"logEntryPhoto" -> when (extension?.lowercase()) {
				"tmp" -> listOfNotNull(name, "(temporary)").joinToString(" ")
				else ->
					if (appUUID != null) appTimestamp?.format(currentTimeZoneOffset(), Decoration.DATE_TIME_SHORT) ?: name!!
					else listOfNotNull(name, "(broken)").joinToString(" ")
			}

			else
			-> listOfNotNull(name, "(unknown image)").joinToString(" ")
		}

		else
		-> listOfNotNull(name, "(unknown type)").joinToString(" ")
	}

val File.canRestore
	get() = mimeType == "application/zip" && appKind == "backup"

/**
 * The tmp extension is not checked here, so a temporary photo with a valid uuid also qualifies.
 */
val File.canDownload
	get() = mimeType == "image/jpeg" && appKind == "logEntryPhoto" && appUUID != null

/**
 * Splits the selection on semicolons, drops ids not in BackupRegistry.backupOptions, and joins the
 * localized titles with commas. It is null for non-zip files or a missing property, and empty when
 * no id is known.
 */
fun File.backupSelection(context: Context): String? =
	if (mimeType == "application/zip") {
		appProperties?.let { appProperties ->
			appProperties["selection"]
				?.split(";")
				?.mapNotNull { id ->
					BackupRegistry.backupOptions[id]?.titleId
				}
				?.joinToString(", ") { id ->
					context.getString(id)
				}
		}
	} else null
