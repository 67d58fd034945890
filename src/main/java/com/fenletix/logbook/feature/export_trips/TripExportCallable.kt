/*
 * Exports trips, their log entries and all points of interest to a caller-chosen URI as CSV, GPX
 * or PDF in the background. doWork looks up the requested trip into tripToExport, checks that the
 * format's feature is available, and then calls export. export totals the work, streams trips and
 * entries into a format-specific writer, adds POIs and finalizes into the output stream. Progress
 * and failures go through the callbacks handed up to WorkItemCallable, and a completion
 * notification is posted at the end.
 */
package com.fenletix.logbook.feature.export_trips

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.RequestCode
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.noop
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.export.EXPORT_ALL_UUID
import com.fenletix.logbook.feature.export.ExportFormat
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.logEntriesQuery
import com.fenletix.logbook.feature.export_trips.R
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Runs one TripExportWorkItem, passing its uuid, the failure notification ID and the progress text
 * resource up to WorkItemCallable.
 */
class TripExportCallable(
	context: Context,
	private val notificationManager: NotificationManager,
	private val persistenceHelper: PersistenceHelper,
	private val item: TripExportWorkItem,
	onProgress: suspend (uuid: UUID, delta: Long, total: Long, showNotification: Boolean, notificationText: String?, subtitle: String?, workId: NavigationAction) -> Unit,
	onFailed: suspend (title: Int, text: String, subtitle: String?) -> Unit
) : WorkItemCallable(context, item.uuid, R.string.export_progress_text, NavigationAction.OPEN_APPLICATION_ACTION, NOTIFICATION_FAILED_ID, false, onProgress, onFailed) {
	/**
	 * Written only in doWork and read by export. It stays null for EXPORT_ALL_UUID or when no Trip
	 * matches the uuid.
	 */
	private var tripToExport: Trip? = null

	/**
	 * Analytics record the export type, the format and the raw destination string.
	 */
	override val firebaseAnalyticsParams: Map<String, Any> = mapOf(
		FirebaseAnalytics.Param.SOURCE to item.type.name,
		FirebaseAnalytics.Param.ITEM_VARIANT to item.format.name,
		FirebaseAnalytics.Param.DESTINATION to item.uri
	)

	/**
	 * Exports either all or single [Trip] to given package:[Uri] in the selected package:[ExportFormat].
	 */
	override suspend fun doWork() {
		// Realm queries and stream writes block, so the whole job runs on the IO dispatcher.
		withContext(Dispatchers.IO) {
			// Reports zero progress before any query runs.
			onProgress(0, 0)
			// EXPORT_ALL_UUID means no specific trip, so tripToExport stays null and only the
			// ALL-style types can proceed.
			if (item.uuid != EXPORT_ALL_UUID)
				// first().find() yields null when no Trip has this id, and that null is then
				// caught by the SINGLE/ENTIRE check.
				tripToExport = persistenceHelper.realm
					.query(Trip::class, "id == $0", item.uuid.toRealmUUID())
					.first()
					.find()
			// SINGLE scopes by trip id and ENTIRE by the trip's groupId, so both need a resolved
			// trip.
			if ((item.type == ExportType.SINGLE || item.type == ExportType.ENTIRE) && tripToExport == null)
				onFailed(R.string.export_task_no_trip_selected)
			else if (!context.has(item.format.feature))
				noop()
			else
				item.uri.toUriOrNull()?.let { export(it, item.type, item.format) }
		}
	}

	private suspend fun export(uri: Uri, type: ExportType, format: ExportFormat) {
		val realm: Realm = persistenceHelper.realm
		// A format with no writer returns before anything is counted or opened.
		val exportInstance = getExportInstance(format, realm) ?: return
		var progress = 0L
		val poiCount = persistenceHelper.realm.query(PointOfInterest::class).count().find()
		// For example, 5 POIs and 40 matching log entries give a total of 45.
		val total = poiCount +
				countToExport(
					persistenceHelper.realm,
					type,
					exportInstance.logEntryAuto,
					tripToExport?.id?.toUUID(),
					tripToExport?.groupId?.toUUID()
				)
		// use closes the stream after finalize, even when a writer throws.
		context.contentResolver.openOutputStream(uri)?.use { os ->
			exportInstance.init(type, tripToExport)
			fetchTripsToExport(persistenceHelper.realm, type, tripToExport?.id?.toUUID(), tripToExport?.groupId?.toUUID())
				.forEach { trip ->
					exportInstance.appendTrip(trip)
					// Only entries matching exportInstance.logEntryAuto are read, the same filter
					// countToExport applies, so the progress numerator tracks the log-entry part
					// of total.
					persistenceHelper.realm.logEntriesQuery(trip.id?.toUUID(), exportInstance.logEntryAuto, sortBy = "timestamp").find()
						.forEach { logEntry ->
							exportInstance.appendLogEntry(logEntry)
							// Progress counts only log entries, never POIs, so progress ends at total
							// minus the POI count.
							progress++
							onProgress(progress, total)
						}
				}
			// All PointOfInterest rows are appended after every trip. There is no deletedAt
			// filter, so this matches poiCount.
			persistenceHelper.realm.query(PointOfInterest::class).find()
				.forEach { poi ->
					exportInstance.appendPoi(poi)
				}
			// os is passed only to finalize, so init and every append must run before this call.
			exportInstance.finalize(os)
		}
		// Posted after the stream block whether or not a stream was opened.
		finalNotification(format, uri)
	}

	/**
	 * Any ExportFormat other than these three returns null, which makes export a no-op.
	 */
	private fun getExportInstance(format: ExportFormat, realm: Realm): ExportTripInterface? = when (format) {
		ExportFormat.CSV -> ExportTripCSV(context, realm)
		ExportFormat.GPX -> ExportTripGPX(context, realm)
		ExportFormat.PDF -> ExportTripPDF(context, realm)
		else -> null
	}

	/**
	 * Narrows a LogEntry query step by step: first non-deleted entries, then the trip scope, then
	 * the auto filter. With ONLY_MANUAL, it counts entries whose _type is anything but "AUTO".
	 */
	private fun countToExport(
		realm: Realm,
		type: ExportType,
		auto: LogEntryAuto,
		tripIdToExport: UUID?,
		tripGroupIdToExport: UUID?
	): Long {
		var query = realm.query(LogEntry::class, "deletedAt == nil")
		query = when (type) {
			// A null trip id yields a query with no matches rather than the unscoped query.
			ExportType.SINGLE -> query.query("trip.id == $0", tripIdToExport?.toRealmUUID())
			ExportType.ENTIRE -> query.query("trip.groupId == $0", tripGroupIdToExport?.toRealmUUID())
			else -> query
		}
		query = when (auto) {
			LogEntryAuto.ONLY_AUTO -> query.query("_type == $0", "AUTO")
			LogEntryAuto.ONLY_MANUAL -> query.query("_type != $0", "AUTO")
			else -> query
		}
		return query.count().find()
	}

	private fun fetchTripsToExport(
		realm: Realm,
		type: ExportType,
		tripIdToExport: UUID?,
		tripGroupIdToExport: UUID?
	): RealmResults<Trip> {
		// Deleted trips are excluded. The ascending openingTimestamp sort writes trips oldest
		// first.
		var query = realm.query(Trip::class, "deletedAt == nil")
		query = when (type) {
			ExportType.SINGLE -> query.query("id == $0", tripIdToExport?.toRealmUUID())
			ExportType.ENTIRE -> query.query("groupId == $0", tripGroupIdToExport?.toRealmUUID())
			else -> query
		}
		return query.sort("openingTimestamp", Sort.ASCENDING).find()
	}

	private fun finalNotification(format: ExportFormat, uri: Uri) {
		val openAction = if (uri.scheme == ContentResolver.SCHEME_CONTENT)
			// FLAG_UPDATE_CURRENT makes each export's intent replace the earlier one held under
			// this request code.
			Intent(Intent.ACTION_VIEW).setDataAndType(uri, format.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				.let { PendingIntent.getActivity(context, REQUEST_CODE_EXPORT_OPEN, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) }
		else
			null
		val actionAdd = openAction?.let {
			NotificationCompat.Action(
				R.drawable.ic_folder_open,
				context.getString(R.string.file_open),
				it
			)
		}
		val notification = NotificationCompat.Builder(context, "channel_notification")
			.setSmallIcon(AppRegistry.ic_launcher_simple)
			.setLargeIcon(BitmapFactory.decodeResource(context.resources, AppRegistry.ic_launcher))
			.setContentTitle(context.getString(R.string.export_finished_title))
			.setTicker(context.getString(R.string.export_finished_title))
			.setContentText(context.getString(R.string.export_finished_text))
			.setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.export_finished_text)))
			.setPriority(NotificationCompat.PRIORITY_DEFAULT)
			.setShowWhen(true)
			.setOngoing(false)
			.setWhen(System.currentTimeMillis())
			.setContentIntent(openAction)
			.addAction(actionAdd)
			.build()
		// The fixed ID means each new finished notification replaces the previous one.
		notificationManager.notify(NOTIFICATION_FINISHED_ID, notification)
	}

	/**
	 * The IDs are requested once, when the class loads, and are shared by all instances.
	 */
	companion object {
		private val NOTIFICATION_FINISHED_ID = NotificationId.request(105201)
		private val NOTIFICATION_FAILED_ID = NotificationId.request(105202)
		private val REQUEST_CODE_EXPORT_OPEN = RequestCode.next()
	}

}
