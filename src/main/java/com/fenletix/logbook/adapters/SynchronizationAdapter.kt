/*
 * Runs one Android sync pass. For a signed-in account it first thins out and cleans local log
 * entries, then pulls, pushes or fully synchronizes each entity type with the server, showing a
 * progress notification throughout. onPerformSync injects dependencies, checks the required app
 * version and opens a Realm. It then gets an ordered array of Synchronization objects from
 * getDefinitions and walks it with the private synchronize extension. The extras Bundle chooses
 * the mode through KEY_TYPE and KEY_CHANGES. notify and cancelNotification share one lazily built
 * builder, and ping sends throttled GetInfoQuery requests during long local work.
 */
package com.fenletix.logbook.adapters

import android.accounts.Account
import android.app.PendingIntent
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.APPLICATION_VERSION
import com.fenletix.logbook.GetInfoQuery
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.REQUEST_CODE_SYNC_OPEN_APP
import com.fenletix.logbook.R
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.services.synchronization.RoutesSynchronization
import com.fenletix.logbook.services.synchronization.WayPointsSynchronization
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.services.MapOverlaysSynchronization
import com.fenletix.logbook.feature.tiles.services.MapServersSynchronization
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.model.realm.cleanMaliciousLogEntries
import com.fenletix.logbook.model.realm.sparsifyLogEntries
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.logbook.services.synchronization.ApiKeysSynchronization
import com.fenletix.logbook.services.synchronization.LogEntriesSynchronization
import com.fenletix.logbook.services.synchronization.MaintenanceLogsSynchronization
import com.fenletix.logbook.services.synchronization.PeopleSynchronization
import com.fenletix.logbook.services.synchronization.PointsOfInterestSynchronization
import com.fenletix.logbook.services.synchronization.Synchronization
import com.fenletix.logbook.services.synchronization.TripsSynchronization
import com.fenletix.logbook.services.synchronization.YachtsSynchronization
import com.fenletix.logbook.support.ApplicationAccount
import io.reactivex.functions.Consumer
import io.realm.Realm
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.reflect.KClass

open class SynchronizationAdapter(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean = false) :
	AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

	companion object {
		private val LOG_TAG = SynchronizationAdapter::class.simpleName

		/**
		 * KEY_TYPE holds one of the TYPE_ values. KEY_CHANGES is a boolean flag; when it is true,
		 * each model's simpleName is also an extras key whose value is a ';'-separated list of
		 * UUIDs.
		 */
		const val KEY_TYPE = "com.fenletix.logbook.adapters.SynchronizationAdapter.type"
		const val KEY_CHANGES = "com.fenletix.logbook.adapters.SynchronizationAdapter.changes"

		/**
		 * RESYNC synchronizes every model from Date(0L). A missing or unknown type falls to the
		 * else branch in onPerformSync, which behaves like FULL.
		 */
		const val TYPE_RESYNC = "RESYNC"
		const val TYPE_PULL = "PULL"
		const val TYPE_PUSH = "PUSH"
		const val TYPE_FULL = "FULL"

	}

	/**
	 * Filled by the inject call in onPerformSync, so it must not be read before a sync starts.
	 */
	@Inject
	protected lateinit var persistenceHelper: PersistenceHelper

	@Inject
	protected lateinit var applicationAccount: ApplicationAccount

	/**
	 * Nullable with setter injection: if this or synchronizationNetworkService is null,
	 * getDefinitions returns null and no model is synchronized.
	 */
	@set:Inject
	protected var apolloClient: ApolloClient? = null

	@set:Inject
	protected var synchronizationNetworkService: SynchronizationNetworkService? = null


	/**
	 * Together with lastPingResponse, this limits ping to one outstanding request and to one
	 * request per 10 seconds after the last response.
	 */
	private val pingInProgress = AtomicBoolean(false)
	private var lastPingResponse = 0L

	private var finished = false
	/**
	 * Created on the first notify call and reused afterwards, so the title and content set earlier
	 * persist between updates.
	 */
	private var builder: NotificationCompat.Builder? = null

	override fun onPerformSync(
		account: Account,
		extras: Bundle,
		authority: String,
		provider: ContentProviderClient,
		syncResult: SyncResult
	) {
		// Kept so that both the success and the failure log events report how long the pass ran.
		val start = Date()
		try {
			val context: Context? = context
			if (context != null) {
				((context.applicationContext as ComponentProvider<*>).component as ApplicationComponent).inject(this)
				val versionRequired = ApplicationPreferences.VersionRequired
					.get(context)
					.toInt()
				// Returns before any notification or log event when this build is older than the
				// version the preferences require; the check applies only from APPLICATION_VERSION
				// 2 upward.
				if (APPLICATION_VERSION >= 2 && versionRequired > APPLICATION_VERSION) return
				// When no one is signed in, nothing is synchronized, yet the pass is still logged
				// with success 1.
				if (applicationAccount.isSignedIn) {
					persistenceHelper.configure()
					notify(context.getString(R.string.synchronize_notification_prepare_text))
					// use closes the Realm even if a step throws, and that happens before
					// cancelNotification runs.
					Realm.getDefaultInstance().use { realm ->
						val synchronizationTimestamp =
							if (extras.get(KEY_TYPE) == TYPE_PULL || extras.get(KEY_TYPE) == TYPE_PUSH) {
								lastSynchronizationTimestamp(realm, LogEntry::class)
							} else {
								Date()
							}

						// run also executes on a null array, so sparsifying and cleaning happen
						// even without network dependencies; the synchronize extension then does
						// nothing but cancel the notification.
						getDefinitions(realm, synchronizationTimestamp, syncResult)
							.run run2@{
								try {
									val minimalDistance =
										AutologPreferences.MinimalDistance.get(context)
									val minimalTime = AutologPreferences.MinimalTime.get(context)
									// Read once before both cleanup passes so that sparsify and
									// clean work from the same boundary, before synchronization
									// moves it.
									val lastLogEntrySynchronization = lastSynchronizationTimestamp(realm, LogEntry::class)
									persistenceHelper.sparsifyLogEntries(
										lastLogEntrySynchronization,
										minimalDistance,
										minimalTime,
										syncResult
									) { progress, total ->
										// Update the notification only every 79th step
										if (progress % 79L == 0L) {
											this@SynchronizationAdapter.notify(
												context.getString(R.string.synchronize_notification_prepare_text),
												progress,
												total
											)
										}
										// Called on every step, but ping itself sends at most one
										// request per 10 seconds.
										ping()
									}

									persistenceHelper.cleanMaliciousLogEntries(
										lastLogEntrySynchronization,
										syncResult
									) { progress, total ->
										if (progress % 79L == 0L) {
											this@SynchronizationAdapter.notify(
												context.getString(R.string.synchronize_notification_prepare_text),
												progress,
												total
											)
										}
										ping()
									}

									// Each model uses its own latest synchronizedAt, so types that
									// were synchronized at different times each resume from their
									// own point.
									this@run2.synchronize { synchronization ->
										val lastTimestamp =
											lastSynchronizationTimestamp(realm, synchronization.model)
										when {
											extras.get(KEY_TYPE) == TYPE_PULL -> {
												synchronization.pull(lastTimestamp)
											}
											extras.get(KEY_TYPE) == TYPE_PUSH -> {
												// Example: with extras "LogEntry" set to "id1;;bad",
												// the blank part is dropped, "bad" fails
												// toUuidOrNull, and push gets only [id1]; if no
												// valid UUID remains, push is not called.
												if (extras.getBoolean(KEY_CHANGES, false)) {
													extras.getString(synchronization.model.simpleName)
														?.split(";")
														?.filter { it.isNotBlank() }
														?.mapNotNull { it.toUuidOrNull() }
														?.takeIf { it.isNotEmpty() }
														?.let { changes -> synchronization.push(changes) }
												}
											}
											extras.get(KEY_TYPE) == TYPE_FULL -> {
												synchronization.synchronize(lastTimestamp)
											}
											extras.get(KEY_TYPE) == TYPE_RESYNC -> {
												synchronization.synchronize(Date(0L))
											}
											else -> synchronization.synchronize(lastTimestamp)
										}
									}
								} catch (e: Exception) {
									FirebaseCrashlytics.getInstance().recordException(e)
									++syncResult.stats.numIoExceptions
								}
							}
					}
					cancelNotification()
				}
				finished = true
			}
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			context.log(
				"synchronize",
				mapOf(
					"start_date" to start.toIsoLocalDateTimeString(),
					"end_date" to Date().toIsoLocalDateTimeString(),
					"success" to 0L
				)
			)
			return
		}
		context.log(
			"synchronize",
			mapOf(
				"start_date" to start.toIsoLocalDateTimeString(),
				"end_date" to Date().toIsoLocalDateTimeString(),
				"success" to 1L
			)
		)
	}

	/**
	 * Both cancel overloads remove the progress notification before delegating to the framework.
	 */
	override fun onSyncCanceled() {
		cancelNotification()
		super.onSyncCanceled()
	}

	override fun onSyncCanceled(thread: Thread?) {
		cancelNotification()
		super.onSyncCanceled(thread)
	}

	private fun getDefinitions(realm: Realm, synchronizationTimestamp: Date, syncResult: SyncResult):
			Array<Synchronization<*, *, *, *>>? {
		val apolloClient = apolloClient
		val synchronizationNetworkService = synchronizationNetworkService
		// Definitions exist only on Lollipop or later and only when both network dependencies were
		// injected; otherwise the result is null.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && apolloClient != null && synchronizationNetworkService != null) {
			// Array order is execution order: API keys and map data run first, then people, points
			// of interest, yachts, maintenance logs, trips and log entries, and finally routes and
			// way points. Each progress callback passes a null title, so the per-model title set
			// by the synchronize extension stays visible.
			context.let { context ->
				arrayOf(
					ApiKeysSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					MapOverlaysSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationNetworkService,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					MapServersSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationNetworkService,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					PeopleSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					PointsOfInterestSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					YachtsSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					MaintenanceLogsSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					TripsSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					LogEntriesSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationNetworkService,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					RoutesSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					),
					WayPointsSynchronization(
						context,
						realm,
						apolloClient,
						synchronizationTimestamp = synchronizationTimestamp,
						syncResult = syncResult,
						progress = { progress, total -> notify(null, progress, total) }
					)
				)
			}
		} else {
			null
		}
	}

	/**
	 * Each element has its own try, so an exception in one model is recorded and the loop goes on
	 * with the next. The finally block always clears the notification, including for a null array.
	 */
	private fun Array<Synchronization<*, *, *, *>>?.synchronize(synchronize: (Synchronization<*, *, *, *>) -> Unit) {
		try {
			this?.forEach { synchronization ->
				try {
					context?.let { context ->
						notify(context.getString(R.string.synchronize_notification_data_text, when (synchronization.model) {
							LogEntry::class -> context.resources.getQuantityString(R.plurals.log_entries_count, 100)
							Trip::class -> context.resources.getQuantityString(R.plurals.trips_count, 100)
							Yacht::class -> context.resources.getQuantityString(R.plurals.yachts_count, 100)
							Person::class -> context.resources.getQuantityString(R.plurals.people_count, 100)
							PointOfInterest::class -> context.resources.getQuantityString(R.plurals.points_of_interest_count, 100)
							MapOverlay::class -> context.getString(R.string.synchronize_set_data)
							MapServer::class -> context.getString(R.string.synchronize_set_data)
							else -> context.getString(R.string.synchronize_set_data)
						}))
					}
					synchronize(synchronization)
				} catch (e: Exception) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		} catch (re: RuntimeException) {
			FirebaseCrashlytics.getInstance().recordException(re)
		} finally {
			cancelNotification()
		}
	}

	/**
	 * Returns the newest synchronizedAt stored for the model, or the epoch when the table has no
	 * dates, which makes an empty table synchronize from the beginning.
	 */
	fun <E : SynchronizableEntity> lastSynchronizationTimestamp(realm: Realm, model: KClass<E>) =
		realm.where(model.java).maximumDate(SynchronizableEntity::synchronizedAt.name) ?: Date(0L)

	/**
	 * Does nothing once the context is gone. The defaults 0 and 0 leave the content text unchanged
	 * and show an indeterminate bar.
	 */
	fun notify(content: String? = null, progress: Int = 0, total: Int = 0) {
		val context = context ?: return
		if (builder == null) {
			builder = NotificationCompat.Builder(context, "channel_task")
				.setSmallIcon(R.mipmap.ic_launcher_simple)
				.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_flat))
				.setContentTitle(context.getString(R.string.synchronize_notification_text))
				.setPriority(NotificationCompat.PRIORITY_MIN)
				.setShowWhen(false)
				.setAutoCancel(false)
				.setOngoing(false)
		}
		content
			?.let { builder?.setContentTitle(content) }
		if (progress != 0 || total != 0)
			// The percentage uses integer division. For example, progress 158 of total 400 gives
			// 158 * 100 / 400 = 39.
			builder?.setContentText(context.getString(R.string.synchronize_notification_progress_text, progress, total, progress * 100 / total))
		// A total of 0 switches the bar to indeterminate. The content intent is rebuilt with
		// FLAG_CANCEL_CURRENT on each call, so tapping opens MainActivity.
		builder?.setProgress(total, progress, total == 0)
			?.setContentIntent(
				PendingIntent.getActivity(
					context,
					REQUEST_CODE_SYNC_OPEN_APP,
					Intent(context, MainActivity::class.java),
					PendingIntent.FLAG_CANCEL_CURRENT
				)
			)
		NotificationManagerCompat.from(context)
			.notify(Notifications.SYNCHRONIZATION_ID, builder?.build() ?: return)
	}

	fun cancelNotification() {
		context?.let { context -> NotificationManagerCompat.from(context).cancel(Notifications.SYNCHRONIZATION_ID) }
	}


	fun ping() {
		// Example: with a last response at t = 0, calls before t = 10000 ms are ignored. After
		// that, only the caller that wins compareAndSet sends a query; the flag is cleared and the
		// time recorded when a response arrives.
		if (System.currentTimeMillis() > (lastPingResponse + 10000) && pingInProgress.compareAndSet(false, true)) {
			apolloClient?.let { apolloClient ->
				Rx2Apollo.from(apolloClient.query(GetInfoQuery())).let { observable ->
					observable.subscribe(Consumer { response ->
						lastPingResponse = System.currentTimeMillis()
						pingInProgress.set(false)
						response.data()?.result
					}, errorLogger)
				}
			}
		}
	}
}
