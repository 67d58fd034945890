/*
 * Uploads a log entry's photo when the sync finds the device copy newer than the server's, but
 * only for entries that are not deleted, are of photo or maintenance type, have an id and have a
 * photo file on disk. The photo is downscaled into a temporary file, which is sent as a multipart
 * "image" part under the entry's UUID. Any exception is written to the log in debug builds and
 * reported to Crashlytics otherwise, so this function never throws it to the sync.
 */
package com.fenletix.logbook.feature.trips.synchronization

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.fs.withTempFile
import com.fenletix.android.network.prepareFilePart
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.image.getBoundBitmap
import com.fenletix.android.support.image.saveTo
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.photoFile
import com.fenletix.logbook.feature.trips.realm.type

internal suspend fun LogEntriesSynchronization.handleNewerOnDevice(
	context: Context,
	entry: LogEntry
) {
	// Deleted entries and all other entry types upload nothing.
	if (entry.deletedAt == null &&
		listOf(LogEntryType.PHOTO, LogEntryType.MAINTENANCE).contains(entry.type)
	) {
		entry.id?.toUUID()?.let { uuid ->
			context.withTempFile { val outputFile = this
				entry.photoFile(context)
					?.takeIf { it.exists() }
					?.also { photoFile ->
						try {
							// Downscale the photo into the temp file before uploading it
							photoFile.getBoundBitmap(800, 800)?.saveTo(outputFile)
							// The part carries the downscaled temp file's bytes but keeps the
							// original photo's file name.
							val part = prepareFilePart("image", "image/jpeg", outputFile, photoFile.name)
							synchronizationNetworkService.uploadPhoto(uuid, part).execute()
						} catch (e: Exception) {
							if (AppRegistry.DEBUG) {
								// Falls back through the localized message and the plain message
								// to the exception's class name, so the log line is never headed
								// by null.
								val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
								Log.println(Log.ERROR, LogEntriesSynchronization.LOG_TAG, message + "\n" + Log.getStackTraceString(e))
							} else FirebaseCrashlytics.getInstance().recordException(e)
						}
					}
			}
		}
	}
}
