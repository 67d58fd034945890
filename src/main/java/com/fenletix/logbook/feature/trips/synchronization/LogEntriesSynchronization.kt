/*
 * Synchronizes trip log entries with the backend by giving the generic BackendSynchronization the
 * pieces that are specific to log entries. These are the GraphQL query that fetches new entries,
 * the mutation that pushes local ones, and conversions both ways between Realm LogEntry objects
 * and the generated GraphQL types. Outgoing entries are turned into LogEntrySync inputs. Entries
 * returned by the mutation and fetched nodes are rebuilt into LogEntry objects that point to a
 * detached local Trip and to people looked up by id. Two hooks handle photos: one uploads a photo
 * when the device copy is newer, and one deletes photo files after entries are deleted.
 */
package com.fenletix.logbook.feature.trips.synchronization

import android.content.Context
import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.android.network.SynchronizationNetworkService
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.hasDefinedLights
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.photoFile
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.graphql.FetchNewLogEntriesQuery
import com.fenletix.logbook.graphql.SynchronizeLogEntriesMutation
import com.fenletix.logbook.graphql.type.LogEntrySync
import com.fenletix.logbook.graphql.type.LogEntryType
import dagger.hilt.android.EntryPointAccessors
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

/**
 * Apollo's presentIfNotNull turns null into Absent, so a null local field is left out of the
 * mutation input rather than sent as an explicit null.
 */
private inline fun <T> T?.asOptional(): Optional<T> = Optional.presentIfNotNull(this)

/**
 * The progress callback defaults to a no-op. getQueryResult returns the nodes paired with
 * totalCount, or null when the response has no result. newQuery passes since, lastId and limit
 * straight into the fetch query.
 */
class LogEntriesSynchronization(
	context: Context,
	progress: suspend (message: String, total: Int, processed: Int) -> Unit = { _, _, _ -> }
) : BackendSynchronization<LogEntry, FetchNewLogEntriesQuery.Data, FetchNewLogEntriesQuery.Node, SynchronizeLogEntriesMutation.Data>(
	context = context,
	nameId = R.string.log_list,
	model = LogEntry::class,
	newQuery = { since, lastId, limit -> FetchNewLogEntriesQuery(since, lastId, limit) },
	getQueryResult = { it.result?.let { result -> result.nodes to result.totalCount } },
	progress = progress
) {
	companion object {
		/**
		 * Internal so that handleNewerOnDevice, which is declared in another file of this package,
		 * can log under the same tag.
		 */
		internal val LOG_TAG = LogEntriesSynchronization::class.simpleName
	}

	// The app's service, assigned at construction; handleNewerOnDevice uses it to upload photos.
	var synchronizationNetworkService: SynchronizationNetworkService = EntryPointAccessors.fromApplication(context, ApplicationInjector::class.java).synchronizationNetworkService()

	// The post callback is ignored, so for a newer local entry this hook only attempts the photo
	// upload.
	override val onNewerOnDevice: suspend (entry: LogEntry, post: suspend () -> Unit) -> Unit =
		{ entry, _ -> handleNewerOnDevice(context, entry) }

	// Runs after deletions and removes the photo files that belong to deleted entries.
	override val onAfterDelete: (List<LogEntry>) -> Unit = { context.deleteRemovedPhotos(it) }

	// Entries with no trip id, latitude or longitude are filtered out first, which is why the
	// later !! on latitude and longitude cannot throw. Entries without an id are dropped as well.
	// For example, a batch of three in which one entry lacks a longitude produces a mutation with
	// two inputs. Lights are sent only when hasDefinedLights is true. Weather is sent as the enum
	// name. The type is matched by comparing the generated raw value with the local enum name, and
	// falls back to MANUAL when no generated constant matches.
	override fun getMutation(batch: List<LogEntry>) =
		SynchronizeLogEntriesMutation(batch.filter { it.trip?.id != null && it.latitude != null && it.longitude != null }
			.mapNotNull { entry -> entry.id?.let { it to entry } }
			.mapNotNull { (uuid, entry) ->
				entry.trip?.id?.let { tripId ->
					LogEntrySync(
						id = uuid.toUUID(),
						originId = entry.originId.toUUID().asOptional(),
						tripId = tripId.toUUID(),
						timestamp = entry.timestamp.toDate(),
						timestampOffset = entry.timestampOffset,
						latitude = entry.latitude!!,
						longitude = entry.longitude!!,
						compass = entry.compass.asOptional(),
						declination = entry.declination,
						inclination = entry.inclination.asOptional(),
						drift = entry.drift.asOptional(),
						cog = entry.cog.asOptional(),
						log = entry.log.asOptional(),
						speed = entry.speed.asOptional(),
						sog = entry.sog.asOptional(),
						sailSpinnaker = entry.sailSpinnaker.asOptional(),
						sailGenoa = entry.sailGenoa.asOptional(),
						sailJib = entry.sailJib.asOptional(),
						sailStay = entry.sailStay.asOptional(),
						sailMain = entry.sailMain.asOptional(),
						sailBack = entry.sailBack.asOptional(),
						sailTop = entry.sailTop.asOptional(),
						lights = (if (entry.hasDefinedLights) entry.lights?.map { it.name } else null).asOptional(),
						engine = entry.engine.asOptional(),
						windDirection = entry.windDirection.asOptional(),
						windStrength = entry.windStrength.asOptional(),
						windSpeed = entry.windSpeed.asOptional(),
						sea = entry.sea.asOptional(),
						waveHeight = entry.waveHeight.asOptional(),
						sky = entry.sky.asOptional(),
						visibility = entry.visibility.asOptional(),
						barometer = entry.barometer.asOptional(),
						relativeHumidity = entry.relativeHumidity.asOptional(),
						rain = entry.rain.asOptional(),
						airTemperature = entry.airTemperature.asOptional(),
						waterTemperature = entry.waterTemperature.asOptional(),
						depth = entry.depth.asOptional(),
						weather = entry.weather?.name.asOptional(),
						firstMateId = entry.firstMate?.id?.toUUID().asOptional(),
						helmId = entry.helm?.id?.toUUID().asOptional(),
						narrative = entry.narrative.asOptional(),
						comment = entry.comment,
						type = LogEntryType.entries
							.firstOrNull { it.rawValue == entry.type.name } ?: LogEntryType.MANUAL,
						extras = entry.extras.asOptional(),
						createdAt = entry.createdAt.toDate(),
						updatedAt = entry.updatedAt.toDate(),
						deletedAt = entry.deletedAt?.toDate().asOptional()
					)
				}
			})

	// For each entry the server returns, the local Trip is looked up by tripId. mapNotNull drops
	// entries whose trip is not in the database. The trip and any people are detached with
	// copyFromRealm, and originId falls back to the entry's own id. Lights are mapped from raw
	// values to Light constants by name, unknown values are skipped, and each constant's key is
	// joined into one string with no separator. Weather is kept only when a local Weather has the
	// same name. firstMate or helm stays null when the id is absent or no matching Person exists.
	override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeLogEntriesMutation.Data) =
		result.result.mapNotNull { entry ->
			query<Trip>("id == $0", entry.tripId.toRealmUUID())
				.first()
				.find()
				?.let { copyFromRealm(it) }
				?.let { trip ->
					LogEntry(
						id = entry.id.toRealmUUID(),
						originId = (entry.originId ?: entry.id).toRealmUUID(),
						trip = trip,
						timestamp = entry.timestamp.toRealmInstant(),
						timestampOffset = entry.timestampOffset,
						latitude = entry.latitude,
						longitude = entry.longitude,
						cog = entry.cog,
						compass = entry.compass,
						declination = entry.declination,
						inclination = entry.inclination,
						drift = entry.drift,
						log = entry.log,
						speed = entry.speed,
						sog = entry.sog,
						sailBack = entry.sailBack,
						sailSpinnaker = entry.sailSpinnaker,
						sailJib = entry.sailJib,
						sailGenoa = entry.sailGenoa,
						sailStay = entry.sailStay,
						sailMain = entry.sailMain,
						sailTop = entry.sailTop,
						_lights = entry.lights
							?.mapNotNull { light -> Light.entries.firstOrNull { it.name == light.rawValue } }
							?.map { it.key }
							?.joinToString(""),
						engine = entry.engine,
						windDirection = entry.windDirection,
						windStrength = entry.windStrength,
						windSpeed = entry.windSpeed,
						sea = entry.sea,
						waveHeight = entry.waveHeight,
						sky = entry.sky,
						visibility = entry.visibility,
						barometer = entry.barometer,
						relativeHumidity = entry.relativeHumidity,
						rain = entry.rain,
						airTemperature = entry.airTemperature,
						waterTemperature = entry.waterTemperature,
						depth = entry.depth,
						_weather =
							Weather.entries.firstOrNull { it.name == entry.weather?.rawValue }?.name,
						firstMate = entry.firstMateId?.toRealmUUID()
							?.let { query<Person>("id == $0", it).first().find() }
							?.let { copyFromRealm(it) },
						helm = entry.helmId?.toRealmUUID()
							?.let { query<Person>("id == $0", it).first().find() }?.let { copyFromRealm(it) },
						narrative = entry.narrative,
						comment = entry.comment,
						_type = entry.type.rawValue,
						extras = entry.extras,
						createdAt = entry.createdAt.toRealmInstant(),
						updatedAt = entry.updatedAt.toRealmInstant(),
						deletedAt = entry.deletedAt?.toRealmInstant()
					)
				}
		}

	// Runs lazily over the list, so each photo is handled one at a time. Missing files and
	// successful deletes are silent. Only a file that exists but fails to delete becomes a
	// RuntimeException naming its path.
	private fun Context.deleteRemovedPhotos(entities: List<LogEntry>) {
		entities.asSequence()
			.filter { it.deletedAt != null }
			.filter {
				// The local enum is fully qualified because the generated GraphQL LogEntryType is
				// imported under the same simple name.
				listOf(
					com.fenletix.logbook.feature.trips.enums.LogEntryType.PHOTO,
					com.fenletix.logbook.feature.trips.enums.LogEntryType.MAINTENANCE
				).contains(it.type)
			}
			.mapNotNull { it.photoFile(this) }
			.filter { it.exists() && !it.delete() }
			.map { RuntimeException("Cannot delete ${it.absolutePath}!") }
			.forEach {
				// Debug builds log the failure locally, and release builds report it to
				// Crashlytics instead.
				if (AppRegistry.DEBUG) {
					Log.e(LOG_TAG, it.message, it)
				} else {
					FirebaseCrashlytics.getInstance().recordException(it)
				}
			}
	}

	// Converts fetched nodes. The inherited mapToEntities uses onLogEntry to pick out the
	// log-entry fragment and yields (node, entry) pairs. The id comes from the node rather than
	// the fragment, and originId falls back to that node id. The remaining conversion matches
	// mergeSyncedWithLocalDatabase, including dropping nodes whose trip is missing locally and
	// looking up people through the given realm.
	override fun List<FetchNewLogEntriesQuery.Node>.mapToEntities(realm: Realm) =
		mapToEntities { it.onLogEntry }
			.mapNotNull { (node, entry) ->
				realm.query<Trip>("id == $0", entry.tripId.toRealmUUID())
					.first()
					.find()
					?.let { realm.copyFromRealm(it) }
					?.let { trip ->
						LogEntry(
							id = node.id.toRealmUUID(),
							originId = (entry.originId ?: node.id).toRealmUUID(),
							trip = trip,
							timestamp = entry.timestamp.toRealmInstant(),
							timestampOffset = entry.timestampOffset,
							latitude = entry.latitude,
							longitude = entry.longitude,
							cog = entry.cog,
							compass = entry.compass,
							declination = entry.declination,
							inclination = entry.inclination,
							drift = entry.drift,
							log = entry.log,
							speed = entry.speed,
							sog = entry.sog,
							sailBack = entry.sailBack,
							sailSpinnaker = entry.sailSpinnaker,
							sailJib = entry.sailJib,
							sailGenoa = entry.sailGenoa,
							sailStay = entry.sailStay,
							sailMain = entry.sailMain,
							sailTop = entry.sailTop,
							_lights = entry.lights
								?.mapNotNull { light -> Light.entries.firstOrNull { it.name == light.rawValue } }
								?.map { it.key }
								?.joinToString(""),
							engine = entry.engine,
							windDirection = entry.windDirection,
							windStrength = entry.windStrength,
							windSpeed = entry.windSpeed,
							sea = entry.sea,
							waveHeight = entry.waveHeight,
							sky = entry.sky,
							visibility = entry.visibility,
							barometer = entry.barometer,
							relativeHumidity = entry.relativeHumidity,
							rain = entry.rain,
							airTemperature = entry.airTemperature,
							waterTemperature = entry.waterTemperature,
							depth = entry.depth,
							_weather =
								Weather.entries.firstOrNull { it.name == entry.weather?.rawValue }?.name,
							firstMate = entry.firstMateId?.toRealmUUID()
								?.let { realm.query<Person>("id == $0", it).first().find() }
								?.let { realm.copyFromRealm(it) },
							helm = entry.helmId?.toRealmUUID()
								?.let { realm.query<Person>("id == $0", it).first().find() }
								?.let { realm.copyFromRealm(it) },
							narrative = entry.narrative,
							comment = entry.comment,
							_type = entry.type.rawValue,
							extras = entry.extras,
							createdAt = entry.createdAt.toRealmInstant(),
							updatedAt = entry.updatedAt.toRealmInstant(),
							deletedAt = entry.deletedAt?.toRealmInstant()
						)
					}
			}
}
