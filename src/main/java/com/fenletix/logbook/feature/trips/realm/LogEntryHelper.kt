/*
 * Writes log entries for the ongoing trip to Realm and answers queries for the latest manual
 * engine, lights, sails, crew and weather state. Each create function first needs ongoingTrip().
 * It then fills the trip link and log through updateLogEntryWithLastTripData, calls enrich, copies
 * with UpdatePolicy.ALL and only then notifies PersistenceHelper. The engine, lights and sails
 * writers first compare against the matching last* query, so an unchanged state produces no entry.
 * Two maintenance routines attach trip-less entries to a trip and thin out dense automatic
 * entries, saving progress in AutologPreferences.
 */
package com.fenletix.logbook.feature.trips.realm

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.enrich
import com.fenletix.android.persistence.time
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.geomagneticField
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.equalsProperty
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.model.LogEntryExtra
import com.fenletix.logbook.feature.trips.model.toExtraString
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import java.util.Date
import java.util.UUID

private const val LOG_TAG = "LogEntryHelper"

fun MutableRealm.createEntry(
  entry: LogEntry
) {
  // With no ongoing trip nothing is written and the call returns silently, so callers cannot tell
  // whether anything was stored.
  ongoingTrip()
    ?.let { trip ->
      entry.timestamp = RealmInstant.now()
      // Without a location the declination falls back to 0.0 instead of staying unset.
      entry.declination = entry.latLng?.let { latLng -> latLng.geomagneticField()?.declination?.toDouble() } ?: 0.0
      // Must run before enrich and copyToRealm so the stored copy carries the trip link and log
      // value.
      updateLogEntryWithLastTripData(entry, trip)
      entry.enrich()
      copyToRealm(entry, UpdatePolicy.ALL)
      // The notification follows the copy, so synchronization only learns of entries already in
      // the realm.
      PersistenceHelper.notifySynchronization(entry)
    }
}

/**
 * Returns true exactly when an ongoing trip existed and the entry was written; the trailing !=
 * null turns the let result into that flag.
 */
fun MutableRealm.createNarrativeEntry(
  location: LatLng,
  cog: Double?,
  sog: Double?,
  narrative: Narrative,
  extras: Collection<LogEntryExtra>? = null,
  vararg params: Any?
): Boolean =
  ongoingTrip()?.let { trip ->
    LogEntry()
      .apply {
        this.latitude = location.latitude
        this.longitude = location.longitude
        this.cog = cog
        this.sog = sog
        this.declination = location.geomagneticField().declination.toDouble()
        updateLogEntryWithLastTripData(this, trip)
        this.type = LogEntryType.NARRATIVE
        // The params are passed to the narrative as a list to build the stored text.
        this.narrative = narrative.toString(params.toList())
        // Null extras leave the field null rather than storing an empty extras string.
        this.extras = extras?.toExtraString()
      }
      .enrich()
      .also {
        copyToRealm(it, UpdatePolicy.ALL)
        PersistenceHelper.notifySynchronization(it)
      }
  } != null

/**
 * Persists the entry. A new entry is linked to the ongoing trip while keeping its own course, speed and log values.
 */
fun MutableRealm.createEntryWithLocationBasedOnLastOngoingLogEntry(
  entry: LogEntry
) {
  // Only entries without an id are linked to the ongoing trip; entries that have an id are saved
  // as they are, apart from the log default below.
  if (entry.id == null) {
    val lastKnownCog = entry.cog
    val lastKnownSog = entry.sog
    val lastKnownLog = entry.log
    ongoingTrip()?.let { trip ->
      updateLogEntryWithLastTripData(entry, trip)

      // restore the values the entry was created with
      lastKnownCog?.let { entry.cog = it }
      lastKnownSog?.let { entry.sog = it }
      lastKnownLog?.let { entry.log = it }
    }
  }
  // Guarantees that a stored entry has a log of at least 0.0 when none was set or derived.
  if (entry.log == null)
    entry.log = 0.0
  entry.enrich()
  copyToRealm(entry, UpdatePolicy.ALL)
  PersistenceHelper.notifySynchronization(entry)
}

/**
 * Checks that motor status is different from the last log entry, adds the "engine" tag on change.
 * @param comment the user comment regarding the engine on/off
 * @return true if a new entry was created
 */
fun MutableRealm.createEngineEntry(
  location: LatLng,
  cog: Double?,
  sog: Double?,
  engine: Int,
  comment: String = "",
  vararg extras: LogEntryExtra,
): Boolean {
  // This is the engine value of the newest manual entry with a non-negative engine in the ongoing
  // trip.
  val lastEngineEntry = lastEngineEntry()?.engine
  // Example: last engine 1 and requested 1 writes nothing and returns false; requested 0, or no
  // earlier engine entry, writes a new entry when a trip is ongoing.
  if (lastEngineEntry == null || lastEngineEntry != engine) {
    ongoingTrip()
      ?.let { trip ->
        LogEntry()
          .apply {
            this.latitude = location.latitude
            this.longitude = location.longitude
            this.cog = cog
            this.sog = sog
            this.declination = location.geomagneticField().declination.toDouble()
            updateLogEntryWithLastTripData(this, trip)
            this.type = LogEntryType.ENGINE
            this.engine = engine
            this.comment = comment
            this.extras = extras.asList().toExtraString()
          }
          .enrich()
          .also {
            copyToRealm(it, UpdatePolicy.ALL)
            PersistenceHelper.notifySynchronization(it)
          }
      }
      ?.let { return true }
  }
  // Reached when the engine state is unchanged or no trip is ongoing.
  return false
}

fun MutableRealm.createLightsEntry(entry: LogEntry, comment: String): Boolean {
  // Lights of the newest manual lights entry, or an empty collection when there is none.
  val lastLights = lastLights()
  val changed = entry.lights
    .let { lights ->
      if (lastLights.size != lights.size || !lights.all { light -> lastLights.contains(light) })
        lights
      else
        null
    }

  // Assigned only inside the write, so the return value reports whether an entry was actually
  // copied.
  var created: LogEntry? = null
  if (changed != null) {
    ongoingTrip()
      ?.also { trip ->
        val lastEngine = lastEngineEntry()?.engine
        // the engine state is only recorded when it differs from the last engine entry
        val engine = lastEngine == null || lastEngine != entry.engine

        LogEntry()
          .apply {
            latitude = entry.latitude
            longitude = entry.longitude
            declination = entry.latLng?.let { latLng -> latLng.geomagneticField()?.declination?.toDouble() } ?: 0.0
            cog = entry.cog
            sog = entry.sog
            updateLogEntryWithLastTripData(this, trip)
            type = LogEntryType.LIGHTS
            lights = entry.lights
            // Example: last engine entry 1 and entry.engine 1 leaves engine unset on the lights
            // entry; entry.engine 0 copies it.
            if (engine)
              this.engine = entry.engine
            this.comment = comment
          }
          .enrich()
          ?.also {
            copyToRealm(it, UpdatePolicy.ALL)
            PersistenceHelper.notifySynchronization(it)
            created = it
          }
      }
  }

  return created != null
}

/**
 * Compares each of the seven sail fields with equalsProperty, passing the given fallback (false
 * for the spinnaker, 0 for the rest). other may be null when no earlier sails entry exists.
 */
private fun LogEntry.sailsEquals(
  other: LogEntry?
) = equalsProperty(other, false) { sailSpinnaker } &&
  equalsProperty(other, 0) { sailGenoa } &&
  equalsProperty(other, 0) { sailJib } &&
  equalsProperty(other, 0) { sailStay } &&
  equalsProperty(other, 0) { sailMain } &&
  equalsProperty(other, 0) { sailTop } &&
  equalsProperty(other, 0) { sailBack }

fun MutableRealm.createSailsEntry(entry: LogEntry, comment: String): Boolean {
  // A sails entry is written only when at least one sail field differs from the newest manual
  // sails entry.
  val sailsChanged = !entry.sailsEquals(lastSails())
  if (sailsChanged) {
    ongoingTrip()
      ?.let { trip ->
        val lastLights = lastLights()
        // Same order-independent comparison as in createLightsEntry; the lights are copied onto
        // the sails entry only when they changed.
        val lightsChanged = entry.lights
          .let { lights ->
            if (lastLights.size != lights.size || !lights.all { light -> lastLights.contains(light) })
              lights
            else
              null
          } != null
        val lastEngineValue = lastEngineEntry()?.engine
        // True when no engine entry exists or its value differs, so the engine is repeated only on
        // change.
        val engine = lastEngineValue == null || lastEngineValue != entry.engine

        LogEntry()
          .apply {
            latitude = entry.latitude
            longitude = entry.longitude
            declination = entry.latLng?.let { latLng -> latLng.geomagneticField()?.declination?.toDouble() } ?: 0.0
            cog = entry.cog
            sog = entry.sog
            updateLogEntryWithLastTripData(this, trip)
            type = LogEntryType.SAILS
            sailSpinnaker = entry.sailSpinnaker
            sailGenoa = entry.sailGenoa
            sailJib = entry.sailJib
            sailStay = entry.sailStay
            sailMain = entry.sailMain
            sailTop = entry.sailTop
            sailBack = entry.sailBack
            if (engine)
              this.engine = entry.engine
            if (lightsChanged)
              this.lights = entry.lights
            this.comment = comment
          }
          .enrich()
          .also {
            copyToRealm(it, UpdatePolicy.ALL)
            PersistenceHelper.notifySynchronization(it)
          }
      }
      ?.let { return true }
  }
  // Reached when the sails are unchanged or no trip is ongoing.
  return false
}

/**
 * We fill some values from previously registered log entry, register it to trip and calculate miles since last entry
 *
 * @param trip the trip the log entry is linked to
 */
private fun MutableRealm.updateLogEntryWithLastTripData(
  entry: LogEntry,
  trip: Trip
): LogEntry =
  entry.apply {
    // The trip is assigned first so the entry belongs to it whether or not a log must be derived.
    this.trip = trip
    // An existing log is kept. Otherwise it is computed with calculateLog against the trip's
    // newest entry, auto or manual, and is 0.0 for a trip's first entry.
    this.log = log ?: lastEntry(trip, LogEntryAuto.BOTH)
      ?.let { previousEntry ->
        entry.calculateLog(previousEntry)
      } ?: 0.0
  }

/**
 * With no trip, or a trip without an id, the query spans entries of every trip. The auto filter
 * then narrows by _type, and deleted entries are always excluded; the default ONLY_MANUAL drops
 * only type AUTO.
 */
fun TypedRealm.lastEntry(
  trip: Trip? = null,
  auto: LogEntryAuto = LogEntryAuto.ONLY_MANUAL
): LogEntry? =
  ((trip
    ?.id
    ?.let { tripId -> query(LogEntry::class, "trip.id == $0 AND deletedAt == nil", tripId) }
    ?: query(LogEntry::class))
    .let { query ->
      when (auto) {
        LogEntryAuto.ONLY_AUTO -> query.query("_type == $0", "AUTO")
        LogEntryAuto.ONLY_MANUAL -> query.query("_type != $0", "AUTO")
        LogEntryAuto.BOTH -> query
      }
    })
    .query("deletedAt == nil")
    .sort("timestamp", Sort.DESCENDING)
    .first()
    .find()

/**
 * Stricter than lastEntry: after excluding AUTO it keeps only type MANUAL, so entries of every
 * other type are skipped. The trip defaults to the ongoing one.
 */
fun Realm.lastManualEntry(
  tripId: UUID? = null
): LogEntry? =
  logEntriesOfQuery(tripId ?: ongoingTripId(), LogEntryAuto.ONLY_MANUAL)
    .query("_type == $0", "MANUAL")
    .sort("timestamp", Sort.DESCENDING)
    .first()
    .find()

/**
 * Newest entry that has a course over ground; auto entries are included by default.
 */
fun Realm.lastCogEntry(
  tripId: UUID? = null,
  auto: LogEntryAuto = LogEntryAuto.BOTH
): LogEntry? =
  logEntriesOfQuery(tripId ?: ongoingTripId(), auto)
    .query("cog != nil")
    .sort("timestamp", Sort.DESCENDING)
    .first()
    .find()

/**
 * Executes lastEngineEntryQuery and yields null when nothing matches.
 */
fun TypedRealm.lastEngineEntry(
  tripId: UUID? = null,
  latest: Date? = null
): LogEntry? =
  lastEngineEntryQuery(tripId, latest)
    .find()

/**
 * Negative engine values never match. With latest given, only entries at or before that moment
 * count, so the result is the engine state in force at that time.
 */
fun TypedRealm.lastEngineEntryQuery(
  tripId: UUID? = null,
  latest: Date? = null
): RealmSingleQuery<LogEntry> =
  logEntriesOfQuery(tripId ?: ongoingTripId(), LogEntryAuto.ONLY_MANUAL)
    .query("engine != nil AND engine >= 0")
    .let {
      latest
        ?.let { timestamp -> it.query("timestamp <= $0", timestamp.toRealmInstant()) }
        ?: it
    }
    .sort("timestamp", Sort.DESCENDING)
    .first()

/**
 * When no manual entry names a first mate, this falls back to the trip's first mate and then its
 * skipper.
 */
fun Realm.lastFirstMate(
  trip: Trip? = ongoingTrip()
): Person? =
  logEntriesOfQuery(trip?.id?.toUUID(), LogEntryAuto.ONLY_MANUAL)
    .query("firstMate != nil")
    .sort("timestamp", Sort.DESCENDING)
    .first()
    .find()
    ?.firstMate
    ?: trip?.firstMate
    ?: trip?.skipper

/**
 * Uses the same fallback as lastFirstMate: with no helm recorded, it returns the trip's first
 * mate, then its skipper.
 */
fun Realm.lastHelm(
  trip: Trip? = ongoingTrip()
): Person? =
  logEntriesOfQuery(trip?.id?.toUUID(), LogEntryAuto.ONLY_MANUAL)
    .query("helm != nil")
    .sort("timestamp", Sort.DESCENDING)
    .first()
    .find()
    ?.helm
    ?: trip?.firstMate
    ?: trip?.skipper

fun TypedRealm.lastLightsQuery(
  tripId: UUID? = null,
  before: Date? = null
): RealmSingleQuery<LogEntry> =
  logEntriesOfQuery(tripId ?: ongoingTripId(), LogEntryAuto.ONLY_MANUAL)
    .query("_lights != nil")
    .let {
      // before is inclusive: an entry stamped exactly at that moment still counts.
      before
        ?.let { timestamp -> it.query("timestamp <= $0", timestamp.toRealmInstant()) }
        ?: it
    }
    .sort("timestamp", Sort.DESCENDING)
    .first()

/**
 * An empty collection, not null, means no lights have been recorded; createLightsEntry and
 * createSailsEntry compare against it.
 */
fun TypedRealm.lastLights(
  tripId: UUID? = null,
  before: Date? = null
): Collection<Light> =
  lastLightsQuery(tripId, before)
    .find()
    ?.lights
    ?: emptyList()

/**
 * An entry counts as a sails entry when any one of the seven sail fields is set.
 */
fun TypedRealm.lastSailsQuery(
  tripId: UUID? = null,
  before: Date? = null
): RealmSingleQuery<LogEntry> =
  logEntriesOfQuery(tripId ?: ongoingTripId(), LogEntryAuto.ONLY_MANUAL)
    .query("(sailSpinnaker != nil OR sailGenoa != nil OR sailJib != nil OR sailStay != nil OR sailMain != nil OR sailBack != nil OR sailTop != nil)")
    .let {
      before
        ?.let { timestamp -> it.query("timestamp <= $0", timestamp.toRealmInstant()) }
        ?: it
    }
    .sort("timestamp", Sort.DESCENDING)
    .first()

fun TypedRealm.lastSails(
  tripId: UUID? = null,
  before: Date? = null
): LogEntry? =
  lastSailsQuery(tripId, before)
    .find()

/**
 * Matches entries with any weather field set, limited to types MANUAL and WEATHER. Unlike the
 * lights and sails queries it takes no time bound.
 */
fun Realm.lastWeatherQuery(
  tripId: UUID? = null
): RealmSingleQuery<LogEntry> =
  logEntriesOfQuery(tripId ?: ongoingTripId(), LogEntryAuto.ONLY_MANUAL)
    .query("(windDirection != nil OR windStrength != nil OR windSpeed != nil OR sea != nil OR sky != nil OR visibility != nil OR barometer != nil OR airTemperature != nil OR waterTemperature != nil OR _weather != nil)")
    .query("(_type == $0 OR _type == $1)", "MANUAL", "WEATHER")
    .sort("timestamp", Sort.DESCENDING)
    .first()

/**
 * Each orphan goes to the trip whose span contains its timestamp, with an open trip counting as
 * unbounded. Failing that it goes to a trip named [RESTORED], created with number 0 and zero
 * timestamps if needed. Returns Unit on success and null after any Throwable.
 */
fun MutableRealm.fixLogEntriesWithoutTrip(): Unit? =
  try {
    query(LogEntry::class, "trip == nil")
      .find()
      .forEach { logEntry ->
        ((query(Trip::class, "openingTimestamp <= $0", logEntry.timestamp)
          .query("closingTimestamp == nil OR closingTimestamp >= $0", logEntry.timestamp)
          .first()
          .find()
          ?: query(Trip::class, "name == $0", "[RESTORED]")
            .first()
            .find())
          ?: copyToRealm(
            Trip(
              id = RealmUUID.random(),
              number = 0,
              name = "[RESTORED]",
              openingTimestamp = RealmInstant.from(0, 0),
              closingTimestamp = RealmInstant.from(0, 0),
              updatedAt = RealmInstant.now(),
            )
              .enrich()
          ))
          .let { trip -> logEntry.trip = trip }
      }
  } catch (t: Throwable) {
    // Debug builds print the error with its stack trace to logcat; other builds report it to
    // Crashlytics instead.
    if (AppRegistry.DEBUG)
      Log.println(
        Log.ERROR,
        LOG_TAG,
        (t.localizedMessage ?: t.message ?: t.javaClass.simpleName) + "\n" + Log.getStackTraceString(t)
      )
    else
      FirebaseCrashlytics.getInstance().recordException(t)
    null
  }

fun MutableRealm.sparsifyLogEntries(
  context: Context,
  since: Date,
  minDistance: Int,
  minTime: Int,
  progress: (index: Int, count: Int) -> Unit
) {
  // One timestamp shared by all soft deletions of this run.
  val now = Date()
  // Total of non-deleted entries, used only as the progress denominator; it can exceed the number
  // of entries actually iterated.
  val count = query(LogEntry::class, "deletedAt == nil")
    .count()
    .find()
  // Resumes from the later of since and the stored SparcifiedTill mark.
  var timestamp = maxOf(since.time, AutologPreferences.SparcifiedTill.get(context).toLong())
    .let { Date(it) }
    .toRealmInstant()

  var latestTrip: Trip? = null
  var previousEntry: LogEntry? = null
  var latestEntry: LogEntry? = null
  var processed = 0L
  // Entries are walked in timestamp order with a sliding window: previousEntry, latestEntry (the
  // candidate) and the current entry.
  for (entry in query(LogEntry::class, "deletedAt == nil AND updatedAt > $0", timestamp)
    .sort("timestamp")
    .find()) {
    timestamp = entry.timestamp
    val candidate = latestEntry
    // the middle entry of three consecutive ones is dropped when it is an auto entry too close to both neighbours
    val (previous, latest) = if (latestTrip?.id != entry.trip?.id) {
      // A trip change restarts the window with the current entry as previous and no candidate, so
      // no deletion decision spans two trips.
      latestTrip = entry.trip
      entry to null
    } else if (candidate == null) {
      previousEntry to entry
    } else if (candidate.isAuto &&
      candidate.isTooSmallTimeDifference(previousEntry, minTime) &&
      candidate.isTooSmallTimeDifference(entry, minTime) &&
      candidate.isTooSmallDistance(previousEntry, minDistance) &&
      candidate.isTooSmallDistance(entry, minDistance)
    ) {
      // Trace A, B, C in one trip: A sets previous=A; B becomes latest; at C, B is removed if it
      // is auto and within minTime and minDistance of both A and C, leaving previous=A, latest=C,
      // otherwise the window shifts to B, C.
      deleteEntity(candidate)
      // remove really only if no synchronization had happened, mark for removal otherwise
      if (candidate.synchronizedAt == null)
        delete(candidate)
      else
        findLatest(candidate)
          ?.deletedAt = now.toRealmInstant()
      previousEntry to entry
    } else {
      candidate to entry
    }
    previousEntry = previous
    latestEntry = latest
    processed++
    if (processed % 503 == 0L)
      // Saving the mark periodically lets an interrupted run resume near where it stopped.
      AutologPreferences.SparcifiedTill.set(context, timestamp.time)
    progress.invoke(processed.toInt(), count.toInt())
  }
  // The final mark is the timestamp of the last processed entry, or the starting value when
  // nothing matched.
  AutologPreferences.SparcifiedTill.set(context, timestamp.time)
}
