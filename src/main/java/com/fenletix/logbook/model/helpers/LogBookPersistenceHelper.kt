/*
 * Extension functions on PersistenceHelper and Realm that read and write the logbook's Realm data:
 * log entries, trips and their groups, people, yachts and points of interest. The create functions
 * build a LogEntry and attach it to the ongoing trip, which is the open, non-deleted trip with the
 * newest opening time. They carry the log forward from the last entry, call enrich, insert the
 * entry in a transaction and publish its class and uuid on update. Most readers build their query
 * through logEntriesOfTripIds and copy results out of Realm before returning. Narrative strings
 * are split into parameters, and "{{Type:id}}" references are resolved into entities for messages
 * and usage checks. Maintenance functions renumber trip groups, recompute trip timestamps and
 * reattach entries that have no trip.
 */
package com.fenletix.logbook.model.helpers

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.DisplayableEntity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.enrich
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.feature.trips.support.PATTERN_NARRATIVE_PARAM_SEPARATOR
import com.fenletix.logbook.support.calculateLog
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.number
import com.fenletix.logbook.feature.trips.enums.toNarrative
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where
import java.util.Date
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * Each parameter that parses as a reference is replaced by the fetched entity. A parameter that is
 * not a reference, or whose entity is not found, stays as its raw string, because the let yields
 * null and the elvis falls back to it.
 */
fun PersistenceHelper.narrativeParameters(narrativeString: String?): List<Any> =
	narrativeParametersParser(narrativeString) {
		parseNarrativeParameter(it)
			?.let { (type, id): Pair<String, String> -> fetch(type, id) }
			?: it
	}

/**
 * Uses the same split as narrativeParameters but resolves nothing: references come back as (type,
 * id) pairs and plain parameters as null, which lets the isUsed checks scan narratives without
 * loading entities.
 */
private fun narrativeObjectReferences(narrativeString: String?): List<Pair<String, String>?> =
	narrativeParametersParser(narrativeString) { parseNarrativeParameter(it) }

/**
 * Returns an empty list when the string is null, has no "[", ends in an empty "[]", or has a
 * prefix that toNarrative does not recognise.
 */
fun <R> narrativeParametersParser(narrativeString: String?, mapper: (String) -> R): List<R> {
	if (narrativeString != null) {
		// The limit of 2 splits only at the first "[", so any later brackets stay inside the
		// parameter text.
		val parts = narrativeString.split("\\[".toRegex(), 2)
		return if (parts.size == 2 && "${parts[0]}[".toNarrative() != null && parts[1] != "]") {
			// The last character is assumed to be the closing "]" and is dropped. For example,
			// "X[a<sep>b]" yields "a<sep>b" and then the parameters a and b.
			parts[1].substring(0, parts[1].length - 1).split(PATTERN_NARRATIVE_PARAM_SEPARATOR).map(mapper)
				.toList()
		} else emptyList()
	} else return emptyList()
}

fun parseNarrativeParameter(parameter: String): Pair<String, String>? {
	if (parameter.startsWith("{{") && parameter.endsWith("}}")) {
		// The limit of 3 means anything after a second colon is ignored: "{{Person:abc:Ann}}"
		// gives ("Person", "abc"), while "{{Person}}" has one part and gives null.
		val parts = parameter.substring(2, parameter.length - 2).split(Regex(":"), 3)
		return if (parts.size < 2) null else parts[0] to parts[1]
	} else return null
}

/**
 * Dispatches on the simple class name written into the narrative. An unknown name yields null, so
 * narrativeParameters keeps the raw reference string.
 */
private fun PersistenceHelper.fetch(simpleClassName: String, id: String): RealmModel? = when (simpleClassName) {
	LogEntry::class.java.simpleName -> fetch(LogEntry::class, id)
	PointOfInterest::class.java.simpleName -> fetch(PointOfInterest::class, id)
	Person::class.java.simpleName -> fetch(Person::class, id)
	Trip::class.java.simpleName -> fetch(Trip::class, id)
	Yacht::class.java.simpleName -> fetch(Yacht::class, id)
	else -> null
}


/**
 * Returns "" for a null entry or an unrecognised narrative. Otherwise the narrative's parameters
 * become format arguments for its message resource.
 */
fun PersistenceHelper.narrativeMessage(entry: LogEntry?): String {
	if (entry == null) return ""
	val narrative = entry.narrative?.toNarrative() ?: return ""
	// The parameters are mapped in order: the literal text "null" becomes "", a reference that
	// could not be resolved becomes "?", an entity shows its displayName, and anything else shows
	// its toString.
	return context.getString(narrative.messageId, *narrativeParameters(entry.narrative)
		.map { if (it == "null") null else it }
		.map { if (it is String && it.startsWith("{{") && it.endsWith("}}")) "?" else it }
		.map { (it as? DisplayableEntity)?.displayName ?: it?.toString() ?: "" }
		.toTypedArray()
	) ?: ""
}

/**
 * Writes nothing and returns null when no trip is ongoing. The entry's timestamp is always
 * overwritten with the current time.
 */
fun PersistenceHelper.createEntry(entry: LogEntry): Unit? = use { realm ->
	ongoingTrip()?.let { trip ->
		entry.timestamp = Date()
		// An entry without a position gets a declination of 0.0.
		entry.declination = entry.latLng()?.geomagneticField()?.declination?.toDouble() ?: 0.0
		// Trip and log are filled in before enrich and the insert, so the stored row carries them.
		updateLogEntryWithLastTripData(entry, trip)
		entry.enrich()
		realm.executeTransaction { it.insertOrUpdate(entry) }
		// The !! throws if the entry still has no uuid after enrich.
		update.onNext(entry::class to entry.uuid!!)
	}
}

/**
 * Returns null and writes nothing when no trip is ongoing. Otherwise it returns the trip the new
 * NARRATIVE entry was attached to.
 */
fun PersistenceHelper.createNarrativeEntry(location: LatLng, narrative: Narrative, vararg params: Any): Trip? {
	val trip = ongoingTrip() ?: return null
	val entry = LogEntry().apply {
		latitude = location.latitude
		longitude = location.longitude
		declination = location.geomagneticField().declination.toDouble()
		updateLogEntryWithLastTripData(this, trip)
		type = LogEntryType.NARRATIVE
		// The narrative and its parameters are serialised into the single text field that
		// narrativeParametersParser later splits again.
		this.narrative = narrative.toString(*params)
	}.enrich()
	transaction { insertOrUpdate(entry) }
	update.onNext(entry::class to entry.uuid!!)
	return trip
}

fun PersistenceHelper.createEntryWithLocationBasedOnLastOngoingLogEntry(entry: LogEntry) {
	// Only new entries (id is null) are attached to the ongoing trip. Existing entries are saved
	// as they are, apart from the log default below.
	if (entry.id == null) {
		val cog = entry.cog
		val sog = entry.sog
		val log = entry.log
		val trip = ongoingTrip()
		if (trip != null) {
			updateLogEntryWithLastTripData(entry, trip)
			// Non-null course, speed and log that the caller supplied are written back after the
			// trip data is applied, so the caller's values are kept.
			cog?.let { entry.cog = cog }
			sog?.let { entry.sog = sog }
			log?.let { entry.log = log }
		}
	}
	// Entries that got no log from a previous trip entry still get 0.0, even when no trip is
	// ongoing.
	if (entry.log == null) {
		entry.log = 0.0
	}
	entry.enrich()
	transaction { insertOrUpdate(entry) }
	update.onNext(entry::class to entry.uuid!!)
}

/**
 * An ENGINE entry is written only when the engine value differs from that of the last manual
 * engine entry. With no earlier engine entry the stored value is null and any value differs. For
 * example, if the last value was 1, calling with 1 writes nothing and calling with 0 writes a new
 * entry.
 */
fun PersistenceHelper.createEngineEntry(location: LatLng, engine: Int, comment: String = "") {
	val entry = lastEngineEntry()
	if (entry?.engine != engine) {
		// Without an ongoing trip the change is dropped silently.
		val trip = ongoingTrip() ?: return
		LogEntry()
			.apply {
				latitude = location.latitude
				longitude = location.longitude
				declination = location.geomagneticField().declination.toDouble()
				updateLogEntryWithLastTripData(this, trip)
				this.type = LogEntryType.ENGINE
				this.engine = engine
				this.comment = comment
			}
			.let { it.enrich() }
			.apply {
				transaction { insertOrUpdate(this@apply) }
				this@createEngineEntry.update.onNext(this::class to uuid!!)
			}
	}
}


/**
 * Returns true only when a LIGHTS entry is written. It returns false when the lights are unchanged
 * or no trip is ongoing.
 */
fun PersistenceHelper.createLightsEntry(entry: LogEntry, comment: String): Boolean {
	val lights = lastLights()
	// Lights count as unchanged when the sizes match and every new light is among the last ones.
	// For example, the last [A, B] against the new [B, A] writes nothing.
	if (lights.size != entry.lights.size || !entry.lights.all { lights.contains(it) }) {
		ongoingTrip()?.let { trip ->
			LogEntry()
				.apply {
					latitude = entry.latitude
					longitude = entry.longitude
					// Position, course and speed come from the given entry, and the declination is
					// 0 when that entry has no position.
					declination = (entry.latLng()?.geomagneticField()?.declination ?: 0f).toDouble()
					cog = entry.cog
					sog = entry.sog
					updateLogEntryWithLastTripData(this, trip)
					this.type = LogEntryType.LIGHTS
					this.lights = entry.lights
					this.comment = comment
				}
				.let { it.enrich() }
				.apply {
					transaction { insertOrUpdate(this@apply) }
					this@createLightsEntry.update.onNext(this::class to uuid!!)
				}
			return true
		}
	}
	return false
}

/**
 * Returns true only when a SAILS entry is written. It returns false when all seven sail fields
 * match the last sail entry or no trip is ongoing.
 */
fun PersistenceHelper.createSailsEntry(entry: LogEntry, comment: String): Boolean {
	val sails = lastSails()
	// With no earlier sail entry, sails is null, so any non-null sail field counts as a change,
	// while an entry with every sail field null counts as unchanged.
	if (
		sails?.sailSpinnaker != entry.sailSpinnaker ||
		sails?.sailGenoa != entry.sailGenoa ||
		sails?.sailJib != entry.sailJib ||
		sails?.sailStay != entry.sailStay ||
		sails?.sailMain != entry.sailMain ||
		sails?.sailTop != entry.sailTop ||
		sails?.sailBack != entry.sailBack
	) {
		ongoingTrip()?.let { trip ->
			LogEntry()
				.apply {
					latitude = entry.latitude
					longitude = entry.longitude
					declination = (entry.latLng()?.geomagneticField()?.declination ?: 0f).toDouble()
					cog = entry.cog
					sog = entry.sog
					updateLogEntryWithLastTripData(this, trip)
					this.type = LogEntryType.SAILS
					this.sailSpinnaker = entry.sailSpinnaker
					this.sailGenoa = entry.sailGenoa
					this.sailJib = entry.sailJib
					this.sailStay = entry.sailStay
					this.sailMain = entry.sailMain
					this.sailTop = entry.sailTop
					this.sailBack = entry.sailBack
					this.comment = comment
				}
				.let { it.enrich() }
				.apply {
					transaction { insertOrUpdate(this@apply) }
					this@createSailsEntry.update.onNext(this::class to uuid!!)
				}
			return true
		}
	}
	return false
}

/**
 * Sets the trip and fills the log only when it is missing. The log is then derived by calculateLog
 * from the trip's last entry, automatic entries included, and is 0.0 when there is no earlier
 * entry or no result. Returns the same entry it was given.
 */
private fun PersistenceHelper.updateLogEntryWithLastTripData(entry: LogEntry, trip: Trip): LogEntry {
	entry.trip = trip
	entry.log = when {
		entry.log == null -> lastEntry(trip, LogEntryAuto.BOTH)?.let { entry.calculateLog(it) }
		else -> entry.log
	} ?: 0.0
	return entry
}

fun PersistenceHelper.ongoingTrip(): Trip? = use { it.ongoingTrip() }

/**
 * The open trip is the one with no closing timestamp and no deletion mark. If several are open,
 * the newest by opening time wins.
 */
fun Realm.ongoingTrip(): Trip? = where<Trip>()
	.isNull("closingTimestamp")
	.isNull("deletedAt")
	.sort("openingTimestamp", Sort.DESCENDING)
	.findFirst()

/**
 * Closes an open, non-deleted trip inside one transaction by stamping the closing time and the
 * current time-zone offset, then publishes the update.
 */
fun PersistenceHelper.stopOngoingTrip() {
	transaction {
		val trip = where<Trip>()
			.isNull("closingTimestamp")
			.isNull("deletedAt")
			.findFirst()
		if (trip != null) {
			trip.closingTimestamp = Date()
			trip.closingTimestampOffset = currentTimeZoneOffset()
			trip.enrich()
			update.onNext(trip::class to trip.uuid!!)
		}
	}
}

/**
 * Every non-deleted trip sharing the group id, oldest first.
 */
fun Realm.wholeTrip(anyTrip: Trip): RealmResults<Trip> = where<Trip>()
	.equalTo("groupId", anyTrip.groupId)
	.isNull("deletedAt")
	.sort("openingTimestamp", Sort.ASCENDING)
	.findAll()

/**
 * Unmanaged copies, so the list can be used after the realm is closed.
 */
fun PersistenceHelper.wholeTrip(anyTrip: Trip): List<Trip> =
	use { realm -> realm.wholeTrip(anyTrip).let { realm.copyFromRealm(it) } }

/**
 * Joins the names of the first maxTripsInName trips of the group, using "" for a missing name. A
 * trailing ", …" marks that more trips exist: with trips A, B, C, D and the default of 3, the
 * result is "A, B, C, …". An empty group gives "".
 */
fun PersistenceHelper.entireTripName(trip: Trip, maxTripsInName: Int = 3): String = use { realm ->
	realm.where<Trip>()
		.equalTo("groupId", trip.groupId)
		.isNull("deletedAt")
		.sort("openingTimestamp", Sort.ASCENDING)
		.findAll()
		.filterNotNull()
		.takeIf { it.isNotEmpty() }
		?.let { trips ->
			(0 until min(maxTripsInName, trips.size)).joinToString(
				prefix = "",
				separator = ", ",
				postfix = if (trips.size > maxTripsInName) ", \u2026" else "",
				transform = { index -> trips[index].name ?: "" }
			)
		}
		?: ""
}

/**
 * Builds "<number> <opening place of first trip> - <closing place of last trip> (<time span>)".
 * The " - place" part is omitted when the last closing place is blank, and the span is omitted
 * when withTimeSpan is false. An empty group gives "".
 */
fun PersistenceHelper.wholeTripDisplayName(groupId: UUID, withTimeSpan: Boolean = true): String = use { realm ->
	val trips = realm.where<Trip>()
		.equalTo("groupId", groupId.toString())
		.isNull("deletedAt")
		.sort("openingTimestamp", Sort.ASCENDING)
		.findAll()

	val firstTrip = trips.firstOrNull()
	val lastTrip = trips.lastOrNull()
	if (firstTrip == null || lastTrip == null) ""
	else StringBuilder()
		.append("${firstTrip.number()} ")
		.append(firstTrip.openingPlace)
		.append("${lastTrip.closingPlace.takeIf { it.isNotBlank() }?.let { " - $it" } ?: ""}")
		.apply {
			if (withTimeSpan) {
				append(" (")
				append(wholeTripTimeSpan(firstTrip, lastTrip))
				append(")")
			}
		}
		.toString()

}

/**
 * Returns null when the group has no non-deleted trips.
 */
fun PersistenceHelper.wholeTripTimeSpan(groupId: UUID): String? = use { realm ->
	val trips = realm.where<Trip>()
		.equalTo("groupId", groupId.toString())
		.isNull("deletedAt")
		.sort("openingTimestamp", Sort.ASCENDING)
		.findAll()

	val firstTrip = trips.firstOrNull()
	val lastTrip = trips.lastOrNull()
	if (firstTrip == null || lastTrip == null) null
	else wholeTripTimeSpan(firstTrip, lastTrip).toString()
}

/**
 * Starts with the first trip's opening date and appends " - " plus the last trip's closing date,
 * unless that date is blank or equal to the first trip's closing date. For a group of one trip,
 * first and last are the same trip, so only the opening date appears.
 */
private fun PersistenceHelper.wholeTripTimeSpan(firstTrip: Trip, lastTrip: Trip): StringBuilder {
	return StringBuilder().apply {
		append(firstTrip.formatOpeningTimestamp(Decoration.DATE))
		append(lastTrip.formatClosingTimestamp(Decoration.DATE)
			.takeUnless { it.isBlank() || it == firstTrip.formatClosingTimestamp(Decoration.DATE) }
			?.let { " - $it" } ?: "")
	}
}

/**
 * The most recently closed non-deleted trip. Open trips are excluded.
 */
private fun lastTripLambda(): Realm.() -> Trip? = {
	where<Trip>()
		.isNotNull("closingTimestamp")
		.isNull("deletedAt")
		.sort("closingTimestamp", Sort.DESCENDING)
		.findFirst()
}

fun PersistenceHelper.lastTrip(): Trip? = use(lastTripLambda())

/**
 * The trip filter applies only when the trip and its id are non-null. Otherwise the newest entry
 * of any trip is returned. The default ONLY_MANUAL excludes entries of type AUTO.
 */
fun PersistenceHelper.lastEntry(trip: Trip? = null, auto: LogEntryAuto = LogEntryAuto.ONLY_MANUAL): LogEntry? = use { realm ->
	realm.run {
		(if (trip != null && trip.id != null) {
			where<LogEntry>().equalTo("trip.id", trip.id).isNull("deletedAt")
		} else {
			where<LogEntry>()
		})
			.let {
				when (auto) {
					LogEntryAuto.ONLY_AUTO -> it.equalTo("_type", LogEntryType.AUTO.name)
					LogEntryAuto.ONLY_MANUAL -> it.notEqualTo("_type", LogEntryType.AUTO.name)
					else -> it
				}
			}
	}.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { realm.copyFromRealm(it) }
}

/**
 * Filters by the ongoing trip. With no ongoing trip the id list is empty and entries of all trips
 * are searched.
 */
fun PersistenceHelper.lastCogEntry(auto: LogEntryAuto = LogEntryAuto.BOTH): LogEntry? = use { realm ->
	realm.logEntriesOf(ongoingTrip(), auto)
		.isNotNull("cog")
		.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { realm.copyFromRealm(it) }
}

/**
 * Only manual entries with an engine value of 0 or more count.
 */
fun PersistenceHelper.lastEngineEntry(): LogEntry? = use { realm ->
	realm.logEntriesOf(ongoingTrip(), LogEntryAuto.ONLY_MANUAL)
		.isNotNull("engine")
		.greaterThanOrEqualTo("engine", 0)
		.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { realm.copyFromRealm(it) }
}


/**
 * Prefers the first mate of the newest manual entry that names one. Failing that, it falls back to
 * the trip's first mate and then its skipper. The default trip is resolved at call time.
 */
fun PersistenceHelper.lastFirstMate(trip: Trip? = ongoingTrip()): Person? = use { realm ->
	realm.logEntriesOf(trip, LogEntryAuto.ONLY_MANUAL)
		.isNotNull("firstMate")
		.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { it.firstMate?.let { realm.copyFromRealm(it) } }
		?: trip?.firstMate ?: trip?.skipper
}

/**
 * Same lookup as lastFirstMate but on the helm field. The fallback is likewise the trip's first
 * mate, then its skipper.
 */
fun PersistenceHelper.lastHelm(trip: Trip? = ongoingTrip()): Person? = use { realm ->
	realm.logEntriesOf(trip, LogEntryAuto.ONLY_MANUAL)
		.isNotNull("helm")
		.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { it.helm?.let { realm.copyFromRealm(it) } }
		?: trip?.firstMate ?: trip?.skipper
}

/**
 * The lights of the newest manual entry that stores lights, strictly before the given time when
 * one is given. With no such entry the result is an empty list.
 */
fun PersistenceHelper.lastLights(before: Date? = null): Collection<Light> = use { realm ->
	realm.logEntriesOf(ongoingTrip(), LogEntryAuto.ONLY_MANUAL)
		.isNotNull("_lights")
		.isNull("deletedAt")
		.let { if (before != null) it.lessThan("timestamp", before) else it }
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.lights
		?: emptyList()
}

/**
 * Any of the seven sail fields being set makes an entry a sail entry. The before limit is
 * inclusive here, unlike the strict limit in lastLights.
 */
fun PersistenceHelper.lastSails(before: Date? = null): LogEntry? = use { realm ->
	realm.logEntriesOf(ongoingTrip(), LogEntryAuto.ONLY_MANUAL)
		.beginGroup()
		.isNotNull("sailSpinnaker")
		.or()
		.isNotNull("sailGenoa")
		.or()
		.isNotNull("sailJib")
		.or()
		.isNotNull("sailStay")
		.or()
		.isNotNull("sailMain")
		.or()
		.isNotNull("sailBack")
		.or()
		.isNotNull("sailTop")
		.endGroup()
		.isNull("deletedAt")
		.let { if (before != null) it.lessThanOrEqualTo("timestamp", before) else it }
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { realm.copyFromRealm(it) }
}

/**
 * The type group narrows the manual entries further, to types MANUAL or WEATHER, and each one must
 * carry at least one weather field.
 */
fun PersistenceHelper.lastWeather(): LogEntry? = use { realm ->
	realm.logEntriesOf(ongoingTrip(), LogEntryAuto.ONLY_MANUAL)
		.beginGroup()
		.isNotNull("windDirection")
		.or()
		.isNotNull("windStrength")
		.or()
		.isNotNull("windSpeed")
		.or()
		.isNotNull("sea")
		.or()
		.isNotNull("sky")
		.or()
		.isNotNull("visibility")
		.or()
		.isNotNull("barometer")
		.or()
		.isNotNull("airTemperature")
		.or()
		.isNotNull("waterTemperature")
		.or()
		.isNotNull("_weather")
		.endGroup()
		.beginGroup()
		.equalTo("_type", LogEntryType.MANUAL.name)
		.or()
		.equalTo("_type", LogEntryType.WEATHER.name)
		.endGroup()
		.isNull("deletedAt")
		.sort("timestamp", Sort.DESCENDING)
		.findFirst()
		?.let { realm.copyFromRealm(it) }
}

fun Realm.logEntriesResult(trip: Trip?, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null, sortBy: String? = null): RealmResults<LogEntry> = logEntriesOf(trip, auto, after)
	.isNull("deletedAt")
	.let {
		when {
			// A leading "!" selects descending order on the rest of the name: "!timestamp" sorts
			// by timestamp, newest first. A null sortBy leaves the results unsorted.
			sortBy != null && sortBy[0] != '!' -> it.sort(sortBy, Sort.ASCENDING).findAll()
			sortBy != null && sortBy[0] == '!' -> it.sort(sortBy.substring(1), Sort.DESCENDING).findAll()
			else -> it.findAll()
		}
	}

/**
 * Copies every matching entry out of Realm.
 */
fun PersistenceHelper.logEntries(trip: Trip?, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null, sortBy: String? = null): List<LogEntry> = use { it.copyFromRealm(it.logEntriesResult(trip, auto, after, sortBy)) }

/**
 * Counts in the database without loading or copying entries.
 */
fun PersistenceHelper.logEntryCount(trip: Trip?, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null): Long = use { it.logEntriesOf(trip, auto, after).isNull("deletedAt").count() }

/**
 * A null trip maps to an empty id list, which adds no trip filter.
 */
private fun Realm.logEntriesOf(trip: Trip?, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null): RealmQuery<LogEntry> = logEntriesOf(listOf(trip), auto, after)

/**
 * A null trip id likewise yields an empty id list.
 */
private fun Realm.logEntriesOfTripId(tripId: String?, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null): RealmQuery<LogEntry> = logEntriesOfTripIds(listOfNotNull(tripId), auto, after)

private fun Realm.logEntriesOf(trips: Collection<Trip?>, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null): RealmQuery<LogEntry> =
	logEntriesOfTripIds(trips.mapNotNull { it?.id }, auto, after)

/**
 * Builds the base query for most readers. No deletion mark is allowed. The trip ids are ORed, in
 * parentheses only when there are two or more, so that the later conditions apply to every id. For
 * ids [a, b] this gives trip.id == a OR trip.id == b. An empty id list adds no trip condition at
 * all. The type filter follows, and then an inclusive lower time bound.
 */
private fun Realm.logEntriesOfTripIds(tripIds: Collection<String>, auto: LogEntryAuto = LogEntryAuto.BOTH, after: Date? = null): RealmQuery<LogEntry> =
	where<LogEntry>()
		.isNull("deletedAt").let { if (tripIds.size > 1) it.beginGroup() else it }
		.let { query -> tripIds.withIndex().fold(query) { q, (i, id) -> (if (i > 0) q.or() else q).equalTo("trip.id", id) } }
		.let { if (tripIds.size > 1) it.endGroup() else it }
		.let {
			when (auto) {
				LogEntryAuto.ONLY_MANUAL -> it.notEqualTo("_type", LogEntryType.AUTO.name)
				LogEntryAuto.ONLY_AUTO -> it.equalTo("_type", LogEntryType.AUTO.name)
				LogEntryAuto.BOTH -> it
			}
		}
		.let { if (after != null) it.greaterThanOrEqualTo("timestamp", after) else it }

fun PersistenceHelper.bounds(trip: Trip?): LatLngBounds? =
	if (trip == null) null
	else use { realm ->
		val query = realm.where<LogEntry>().equalTo("trip.id", trip.id).isNull("deletedAt")
		val count = query.count()
		// The start values are inverted, with min above max. A trip without entries keeps them,
		// and the swap below turns them into bounds covering -90..90 and -180..179.99998.
		var minLat = 90.0
		var minLng = 179.99998
		var maxLat = -90.0
		var maxLng = -180.0
		if (count > 0) {
			// The elvis fallbacks apply when min or max returns null for the field.
			minLat = query.min("latitude")?.toDouble() ?: -90.0
			minLng = query.min("longitude")?.toDouble() ?: -180.0
			maxLat = query.max("latitude")?.toDouble() ?: 90.0
			maxLng = query.max("longitude")?.toDouble() ?: 179.99998
		}

		// Swap the limits when the minimum exceeds the maximum
		if (minLat > maxLat) {
			// For example, minLat 90 and maxLat -90 give diff 180, so maxLat becomes 90 and minLat
			// becomes -90.
			val diff = minLat - maxLat
			maxLat += diff
			minLat = maxLat - diff
		}

		if (minLng > maxLng) {
			val diff = minLng - maxLng
			maxLng += diff
			minLng = maxLng - diff
		}

		LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
	}

/**
 * Unions the bounds of every non-deleted trip in the group. A trip without entries contributes
 * whole-world bounds through bounds, which widens the union to the whole world.
 */
fun PersistenceHelper.entireBounds(trip: Trip?): LatLngBounds? =
	if (trip == null) null
	else use { realm ->
		val bounds = realm.where<Trip>()
			.equalTo("groupId", trip.groupId)
			.isNull("deletedAt")
			.findAll()
			.mapNotNull { bounds(it) }
		// These inverted start values are replaced by the first real bounds through min and max.
		var minLat = 90.0
		var minLng = 179.99998
		var maxLat = -90.0
		var maxLng = -180.0
		bounds.forEach {
			minLat = min(minLat, it.southwest.latitude)
			minLng = min(minLng, it.southwest.longitude)
			maxLat = max(maxLat, it.northeast.latitude)
			maxLng = max(maxLng, it.northeast.longitude)
		}
		if (maxLat < minLat) {
			// The sum trick swaps without a temporary: 90 and -90 sum to 0, so maxLat becomes 0 -
			// (-90) = 90 and minLat becomes 0 - 90 = -90.
			val sum = minLat + maxLat
			maxLat = sum - maxLat
			minLat = sum - maxLat
		}
		// The longitudes are swapped too when no trip had bounds; a span wider than 180° stays
		// west to east, as bounds gives it.
		if (maxLng < minLng) {
			val sum = minLng + maxLng
			maxLng = sum - maxLng
			minLng = sum - maxLng
		}
		LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
	}

fun PersistenceHelper.fetchTripsToExport(type: ExportType, tripIdToExport: UUID?, tripGroupIdToExport: UUID?): List<Trip> =
	use { realm ->
		realm.where(Trip::class.java)
			.isNull("deletedAt")
			.let {
				when (type) {
					// SINGLE selects by trip id, ENTIRE by group id, and ALL and BACKUP take every
					// non-deleted trip.
					ExportType.SINGLE -> it.equalTo("id", tripIdToExport?.toString())
					ExportType.ENTIRE -> it.equalTo("groupId", tripGroupIdToExport?.toString())
					ExportType.ALL, ExportType.BACKUP -> it
				}
			}
			.findAll()
			.let { realm.copyFromRealm(it) }
	}

/**
 * Counts non-deleted entries with the same selection as fetchTripsToExport, reaching the trip
 * through the entry's trip link.
 */
fun PersistenceHelper.countToExport(type: ExportType, tripIdToExport: UUID?, tripGroupIdToExport: UUID?): Long =
	use { realm ->
		realm.where(LogEntry::class.java)
			.isNull("deletedAt")
			.let {
				when (type) {
					ExportType.SINGLE -> it.equalTo("trip.id", tripIdToExport?.toString())
					ExportType.ENTIRE -> it.equalTo("trip.groupId", tripGroupIdToExport?.toString())
					ExportType.ALL, ExportType.BACKUP -> it
				}
			}
			.count()
	}

/**
 * Walks the non-deleted trips by opening time inside one transaction. Each change of group id from
 * the previous trip starts the next number. For example, groups A, A, B, A get 1, 1, 2, 3, because
 * a group that reappears later counts again.
 */
fun PersistenceHelper.fixTripNumbering() {
	transaction {
		var groupId: UUID? = null
		var groupNumber = 0
		where<Trip>()
			.isNull("deletedAt")
			.sort("openingTimestamp", Sort.ASCENDING)
			.findAll()
			.forEach { trip ->
				if (trip.groupUUID != groupId) {
					groupId = trip.groupUUID
					groupNumber += 1
				}
				trip.number = groupNumber
				// Each renumbered trip is published, whether or not its number changed.
				update.onNext(Trip::class to trip.uuid!!)
			}
	}
}

private val fixTripOpeningClosingTimestampsLambda: Realm.() -> Unit
	get() = {
		executeTransaction {
			// First pass: each trip's opening and closing times are reset to the timestamps of its
			// first and last non-deleted entries. A trip without entries gets an opening of
			// Date(0) and no closing.
			it.where<Trip>()
				.isNull("deletedAt")
				.sort("openingTimestamp", Sort.ASCENDING)
				.findAll()
				.forEach { trip ->
					val firstEntry = it.where<LogEntry>()
						.equalTo("trip.id", trip.id)
						.isNull("deletedAt")
						.sort("timestamp", Sort.ASCENDING)
						.findFirst()
					val lastEntry = it.where<LogEntry>()
						.equalTo("trip.id", trip.id)
						.isNull("deletedAt")
						.sort("timestamp", Sort.DESCENDING)
						.findFirst()
					trip.openingTimestamp = firstEntry?.timestamp ?: Date(0)
					trip.closingTimestamp = lastEntry?.timestamp
				}

			// Second pass: the trips are queried again, so they are ordered by the recomputed
			// opening times.
			var lastTrip: Trip? = null
			it.where<Trip>()
				.isNull("deletedAt")
				.sort("openingTimestamp", Sort.ASCENDING)
				.findAll()
				.forEach { trip ->
					if (lastTrip == null) {
						lastTrip = trip
					} else {
						// Each trip after the first opens when its predecessor closed, taking the
						// offset as well, unless the predecessor has no closing time. For example,
						// with trip 1 running 10:00–12:00 and trip 2 running 13:00–15:00, trip 2
						// now opens at 12:00.
						trip.openingTimestamp = lastTrip?.closingTimestamp ?: trip.openingTimestamp
						trip.openingTimestampOffset = lastTrip?.closingTimestampOffset ?: trip.openingTimestampOffset
						lastTrip = trip
					}
				}
		}
	}


/**
 * The recomputation and reordering run inside the lambda's single executeTransaction.
 */
fun PersistenceHelper.fixTripOpeningClosingTimestamps() {
	use(fixTripOpeningClosingTimestampsLambda)
}

/**
 * Each entry without a trip gets one, chosen in this order: the first trip whose opening is at or
 * before the entry and that is still open or closes at or after it, then a trip named
 * "[RESTORED]", then a newly saved "[RESTORED]" trip opening and closing at Date(0) under a fresh
 * random group id.
 */
fun PersistenceHelper.fixLogEntriesWithoutTrip() {
	transaction {
		where<LogEntry>()
			.isNull("trip")
			.findAll()
			.forEach { entry ->
				val trip = where<Trip>()
					.lessThanOrEqualTo("openingTimestamp", entry.timestamp)
					.and()
					.beginGroup()
					.isNull("closingTimestamp")
					.or()
					.greaterThanOrEqualTo("closingTimestamp", entry.timestamp)
					.endGroup()
					.findFirst()
					?: where<Trip>()
						.equalTo("name", "[RESTORED]")
						.findFirst()
					?: save(
						Trip(
							groupId = UUID.randomUUID().toString(),
							name = "[RESTORED]",
							openingTimestamp = Date(0),
							openingPlace = "",
							closingTimestamp = Date(0),
							closingPlace = "",
							createdAt = Date()
						)
					)
				entry.trip = trip
			}
	}
}

// Entity usage
fun PersistenceHelper.isUsed(person: Person?): Boolean =
	use {
		// A null person or one without an id is never in use. Otherwise the person counts as used
		// as skipper or radio operator of a trip, as helm or first mate of an entry, or through a
		// {{Person:id}} reference in a NARRATIVE entry. None of these queries filters on
		// deletedAt.
		if (person == null || person.id == null) false
		else {
			it.where<Trip>()
				.equalTo("skipper.id", person.id)
				.or()
				.equalTo("radioOperator.id", person.id)
				.count() > 0 ||
				it.where<LogEntry>()
					.beginGroup()
					.equalTo("helm.id", person.id)
					.or()
					.equalTo("firstMate.id", person.id)
					.endGroup()
					.count() > 0 ||
				it.where<LogEntry>()
					.equalTo("_type", LogEntryType.NARRATIVE.name)
					.findAll()
					.flatMap { narrativeObjectReferences(it.narrative) }
					.filterNotNull()
					.any { (type, id) -> type == Person::class.simpleName && id == person.id }
		}
	}

/**
 * Plain negation of isUsed, so a null person counts as not used.
 */
fun PersistenceHelper.isNotUsed(person: Person?): Boolean = !isUsed(person)

/**
 * Merges the crews of every trip in the group, in trip order, and keeps the first person seen for
 * each uuid.
 */
fun PersistenceHelper.completeCrewOf(trip: Trip): List<Person> =
	use { _ ->
		wholeTrip(trip)
			.flatMap { it.crew }
			.distinctBy { it.uuid }
	}

/**
 * Distinct non-blank group names, ordered ignoring case. Duplicates are removed case-sensitively,
 * so "Harbour" and "harbour" both remain.
 */
private val pointOfInterestGroupsLambda: Realm.() -> List<String> = {
	where<PointOfInterest>()
		.sort("group", Sort.ASCENDING)
		.findAll()
		.filter { !it.group.isNullOrBlank() }
		.map { it.group!! }
		.distinct()
		.sortedBy { it.toLowerCase() }
}

fun PersistenceHelper.pointOfInterestGroups(): List<String> = use(pointOfInterestGroupsLambda)

/**
 * The yacht of the latest trip opened strictly before the timestamp, copied out of Realm. The
 * result is null when there is no such trip or the trip has no yacht.
 */
fun PersistenceHelper.getYachtForTime(timestamp: Date): Yacht? =
	use { realm ->
		realm.where<Trip>()
			.lessThan("openingTimestamp", timestamp)
			.sort("openingTimestamp", Sort.DESCENDING)
			.findFirst()
			?.yacht
			?.let { realm.copyFromRealm(it) }
	}

fun PersistenceHelper.isUsed(yacht: Yacht?): Boolean =
	use {
		// A null yacht or one without an id is never in use. Otherwise the yacht counts as used
		// when a trip links it or a NARRATIVE entry references it as {{Yacht:id}}.
		if (yacht == null || yacht.id == null) false
		else {
			it.where<Trip>()
				.equalTo("yacht.id", yacht.id)
				.count() > 0 ||
				it.where<LogEntry>()
					.equalTo("_type", LogEntryType.NARRATIVE.name)
					.findAll()
					.flatMap { narrativeObjectReferences(it.narrative) }
					.filterNotNull()
					.any { (type, id) -> type == Yacht::class.simpleName && id == yacht.id }
		}
	}

/**
 * Plain negation of isUsed, so a null yacht counts as not used.
 */
fun PersistenceHelper.isNotUsed(yacht: Yacht?): Boolean = !isUsed(yacht)
