/*
 * Sets up backend synchronization for the app and wires it to sign-in state, preferences, settings
 * screens and push messaging. The constructor does all registration: listeners for sign-in
 * changes, HTTP errors, preference writes and stored-entity changes, three settings items, and one
 * factory per synchronized model in SynchronizationRegistry. Across preparation the plugin turns
 * the Enabled preference off, schedules the token workers and refreshes the Firebase token, then
 * turns Enabled back on. Shared preferences are the shared state: login and logout write Auto,
 * which onSharedPreferenceChanged turns into scheduling or cancelling SynchronizationWorker, while
 * the Firebase token keys record whether the message token reached the server.
 */
package com.fenletix.logbook.feature.synchronization

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.firebase.messaging.FirebaseMessaging
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.auth.registerOnLoginAction
import com.fenletix.android.auth.registerOnLogoutAction
import com.fenletix.android.interaction.Callback
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.network.setApolloExceptionHandler
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPreparationAware
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.logbook.feature.settings.api.SettingsApi
import com.fenletix.android.feature.cash.synchronization.BoardCashSynchronization
import com.fenletix.logbook.feature.maintenance_log.synchronization.MaintenanceLogsSynchronization
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.synchronization.RoutesSynchronization
import com.fenletix.logbook.feature.navigation.synchronization.WayPointsSynchronization
import com.fenletix.logbook.feature.pois.synchronization.PointsOfInterestSynchronization
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.tiles.synchronization.ApiKeysSynchronization
import com.fenletix.logbook.feature.tiles.synchronization.MapOverlaysSynchronization
import com.fenletix.logbook.feature.tiles.synchronization.MapServersSynchronization
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.synchronization.LogEntriesSynchronization
import com.fenletix.logbook.feature.trips.synchronization.PhotoSynchronization
import com.fenletix.logbook.feature.trips.synchronization.TripsSynchronization
import com.fenletix.logbook.feature.trips.synchronization.YachtsSynchronization
import com.fenletix.logbook.feature.synchronization.workers.GoogleTokenUpdateWorker
import com.fenletix.logbook.feature.synchronization.workers.SynchronizationWorker
import com.fenletix.logbook.feature.synchronization.workers.TokenUpdateWorker
import com.fenletix.logbook.graphql.SetMessageTokenMutation
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being a singleton matters because init registers process-wide listeners and settings items, so
 * each further instance would register them all again; the instance also stays strongly held,
 * which the preference listener needs since SharedPreferences keeps listeners only weakly.
 */
@Singleton
class SynchronizationPlugin @Inject constructor(
		@ApplicationContext val context: Context,
		private val account: ApplicationAccount,
		val apolloClient: ApolloClient,
		private val persistenceHelper: PersistenceHelper
) : Plugin,
		PluginPrepare,
		PluginPreparationAware,
		SharedPreferences.OnSharedPreferenceChangeListener {

	companion object {
		private val LOG_TAG = SynchronizationPlugin::class.simpleName
	}

	init {
		// Every sign-in state change schedules exactly one token worker, GoogleTokenUpdateWorker
		// when signed in and TokenUpdateWorker otherwise.
		ApplicationAccount.registerOnSignedListener {
			if (it.isSignedIn) {
				GoogleTokenUpdateWorker.schedule(context)
			} else {
				TokenUpdateWorker.schedule(context)
			}
		}
		// Unauthorized responses trigger an immediate token refresh
		setApolloExceptionHandler(object : CoroutineExceptionHandler,
									  AbstractCoroutineContextElement(CoroutineExceptionHandler) {
			// The handler's own parameter named context shadows the plugin's field, hence the
			// qualified this below; the safe cast yields null for any other exception, so only an
			// HTTP 401 schedules the worker.
			override fun handleException(context: CoroutineContext, exception: Throwable) {
				if ((exception as? ApolloHttpException)?.statusCode == HTTP_UNAUTHORIZED) {
					TokenUpdateWorker.schedule(this@SynchronizationPlugin.context, true)
				}
			}
		})
		// Registered before the login and logout actions below, so their writes to Auto reach
		// onSharedPreferenceChanged.
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(this)
		// Changes of synchronizable entities are pushed at once while synchronization is automatic.
		PersistenceHelper.listenToChanges { changes ->
			if (SynchronizationPreferences.Auto.get(context) && account.isSignedIn) SynchronizationWorker.schedulePush(context, changes)
		}
		// Only Auto and GoogleDrivePhotos are written here; starting synchronization follows from
		// the Auto write through onSharedPreferenceChanged.
		registerOnLoginAction {
			withContext(IO) {
				SynchronizationPreferences.Auto.set(context, true)
				SynchronizationPreferences.GoogleDrivePhotos.set(context, true)
			}
		}
		// Auto is set to false before the synchronized data is cleared, so the listener cancels
		// the workers first.
		registerOnLogoutAction {
			withContext(IO) {
				SynchronizationPreferences.Auto.set(context, false)
				SynchronizationPreferences.GoogleDrivePhotos.set(context, false)
				Callback.CLEAR_SYNCHRONIZED_DATA.call()
			}
		}

		// The first two items are added to the cloud category with priorities 10 and 11, and the
		// base URL item goes to the expert mode category with priority 200.
		SettingsApi.addItemTo(
				R.string.preferences_category_cloud,
				priority = 10,
				composable = synchronizeItem
		)

		SettingsApi.addItemTo(
				R.string.preferences_category_cloud,
				priority = 11,
				composable = uploadPhotosItem
		)

		SettingsApi.addItemTo(
				R.string.preferences_expert_mode_title,
				priority = 200,
				composable = baseUrlItem
		)

		// The worker builds each definition anew per run, in the order the dependencies give: a
		// model comes after the models its entities refer to.
		SynchronizationRegistry.registerSynchronization({ c, p -> ApiKeysSynchronization(c, p).withHelper() })
		SynchronizationRegistry.registerSynchronization({ c, p -> MapOverlaysSynchronization(c, p).withHelper() })
		SynchronizationRegistry.registerSynchronization({ c, p -> MapServersSynchronization(c, p).withHelper() })
		SynchronizationRegistry.registerSynchronization({ c, p -> PointsOfInterestSynchronization(c, p).withHelper() })
		SynchronizationRegistry.registerSynchronization({ c, p -> YachtsSynchronization(c, p).withHelper() })
		SynchronizationRegistry.registerSynchronization({ c, p -> MaintenanceLogsSynchronization(c, p).withHelper() }, listOf(Yacht::class))
		SynchronizationRegistry.registerSynchronization({ c, p -> TripsSynchronization(c, p).withHelper() }, listOf(Yacht::class))
		SynchronizationRegistry.registerSynchronization({ c, p -> LogEntriesSynchronization(c, p).withHelper() }, listOf(Trip::class))
		// PhotoSynchronization does not pass through withHelper: it takes persistenceHelper
		// through its constructor and gets no timestamp here, and it depends on LogEntry.
		SynchronizationRegistry.registerSynchronization({ c, p -> PhotoSynchronization(c, persistenceHelper, p) }, listOf(LogEntry::class))
		SynchronizationRegistry.registerSynchronization({ c, p -> RoutesSynchronization(c, p).withHelper() })
		// Routes register with no dependency, while way points name Route as theirs.
		SynchronizationRegistry.registerSynchronization({ c, p -> WayPointsSynchronization(c, p).withHelper() }, listOf(Route::class))
		SynchronizationRegistry.registerSynchronization({ c, p -> BoardCashSynchronization(c, p).withHelper() })
	}

	// The run's start stamps what it synchronizes, so a later deletion is kept to be synchronized.
	private fun <S : BackendSynchronization<*, *, *, *>> S.withHelper(): S =
			apply { persistenceHelper = this@SynchronizationPlugin.persistenceHelper; synchronizationTimestamp(Date()) }

	/**
	 * Switched on the main dispatcher, so the flag stays off for the whole preparation until
	 * afterPreparationFinishes sets it again.
	 */
	override suspend fun beforePreparationStarts() {
		withContext(Main) {
			SynchronizationPreferences.Enabled.set(context, false)
		}
	}

	/**
	 * Both token workers are scheduled whatever the sign-in state; updateFirebaseToken only starts
	 * the token request, so prepare returns before the token is sent.
	 */
	override suspend fun prepare() {
		withContext(Main) {
			TokenUpdateWorker.schedule(context)
			GoogleTokenUpdateWorker.schedule(context)
			updateFirebaseToken(context)
		}
	}

	override suspend fun afterPreparationFinishes() {
		withContext(Main) {
			SynchronizationPreferences.Enabled.set(context, true)
		}
	}

	/**
	 * Runs for every key written in these preferences; a null key matches neither branch and is
	 * ignored.
	 */
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// A change to the unprocessed Firebase token pushes it to the server, and one to automatic
		// synchronization starts or stops it; writes to other keys, including the synchronized flag
		// set below, fall through without a request.
		if (key == SynchronizationPreferences.Auto.key) {
			// Turned on while signed in (as the sign-in does), it synchronizes at once and then
			// periodically; turned off (as the sign-out does), its work is cancelled.
			if (SynchronizationPreferences.Auto.get(context) && account.isSignedIn) SynchronizationWorker.scheduleSynchronization(context, isExpedited = true, resync = true)
			else SynchronizationWorker.cancelAll(context)
		}
		// The token is read back from preferences when the coroutine runs, and the synchronized
		// flag is set as soon as executeLoggingErrors returns, without its result being checked
		// here.
		if (key == SynchronizationPreferences.FirebaseTokenUnprocessed.key) {
			MainScope().launch(IO) {
				val tokenMutation = SetMessageTokenMutation(
						token = SynchronizationPreferences.FirebaseTokenUnprocessed.get(context)
				)
				apolloClient.mutation(tokenMutation).executeLoggingErrors()
				SynchronizationPreferences.FirebaseTokenSynchronized.set(context, true)
			}
		}
	}

	/**
	 * Clearing the flag first means it stays false whenever the token task fails or the mutation
	 * never completes.
	 */
	private fun updateFirebaseToken(context: Context) {
		SynchronizationPreferences.FirebaseTokenSynchronized.set(context, false)
		FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
			if (task.isSuccessful) {
				// Only a successful task is handled; on failure nothing is sent and the flag stays
				// false.
				val token = task.result.toString()
				// The token is logged only while AppRegistry.DEBUG is set.
				if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Refreshed token: $token")
				// The mutation runs on IO, off the Task listener's thread, and uses the context
				// passed in rather than the field.
				MainScope().launch(IO) {
					apolloClient.mutation(SetMessageTokenMutation(token = token)).executeLoggingErrors()
					SynchronizationPreferences.FirebaseTokenSynchronized.set(context, true)
				}
			}
		}
	}
}
