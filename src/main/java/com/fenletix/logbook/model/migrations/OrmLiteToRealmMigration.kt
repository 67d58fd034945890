/*
 * Copies the rows of the OrmLite tables into Realm inside one persistenceHelper transaction,
 * giving each new object a fresh random UUID. People, yachts and trips are written first and
 * recorded in maps keyed by their old row id, so later rows can swap old ids for the migrated
 * objects: trip skippers, crews and yachts, previous-trip links, log entry trips, helms and
 * narrative parameters. The order of the sections therefore matters: people and yachts before
 * trips, and trips before the previous-trip links and log entries. The callback gets a progress
 * report after each row, and log entry photos are moved from the external pictures directories to
 * the path derived from the new entry.
 */
package com.fenletix.logbook.model.migrations

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.collection.LongSparseArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.externalStorageAppDirectories
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Gender
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.enums.Sail
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.OrmLightPersistenceHelper
import com.fenletix.logbook.model.helpers.narrativeParametersParser
import com.fenletix.logbook.model.helpers.parseNarrativeParameter
import com.fenletix.logbook.model.ormlight.Crew
import com.fenletix.logbook.model.ormlight.LogEntry
import com.fenletix.logbook.model.ormlight.MapOverlay
import com.fenletix.logbook.model.ormlight.Person
import com.fenletix.logbook.model.ormlight.PointOfInterest
import com.fenletix.logbook.model.ormlight.Trip
import com.fenletix.logbook.model.ormlight.Yacht
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.toLights
import com.fenletix.logbook.support.toNarrative
import com.fenletix.logbook.support.toWeather
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Tag for the error logs written when a log entry is skipped because it has no usable trip.
 */
const val LOG_TAG = "migrateOrmLiteToRealm"

/**
 * The caller's callback receives a localized section name, the running count and the total, once
 * per migrated or skipped row. The transaction block's receiver is used as the Realm for every
 * write.
 */
fun OrmLightPersistenceHelper.migrateOrmLiteToRealm(
    persistenceHelper: PersistenceHelper,
    progressUpdater: (status: String, progress: Int, maxProgress: Int) -> Unit
) {
    // The OrmLite helper whose runtime-exception DAOs read the old tables below.
    val helper = OpenHelperManager.getHelper(context, OrmLightPersistenceHelper::class.java)

    // Names the transaction receiver so the nested lambdas can refer to it.
    persistenceHelper.transaction { val realm = this
        // -- Load OrmLite data --------------------------------------------------------------
        val oldPeople = helper.getRuntimeExceptionDao(Person::class.java).queryForAll()
        // Each table is loaded completely into memory before any conversion starts.
        val oldOverlays = helper.getRuntimeExceptionDao(MapOverlay::class.java).queryForAll()
        val oldPois = helper.getRuntimeExceptionDao(PointOfInterest::class.java).queryForAll()
        val oldYachts = helper.getRuntimeExceptionDao(Yacht::class.java).queryForAll()
        val oldTrips = helper.getRuntimeExceptionDao(Trip::class.java).queryForAll()
        val oldLogEntries = helper.getRuntimeExceptionDao(LogEntry::class.java).queryForAll()
        // Crew rows are not counted in progressMax because they are folded into their trips.
        val oldCrews = helper.getRuntimeExceptionDao(Crew::class.java).queryForAll()

        // These maps go from an old row id to the managed Realm copy. They are sized to the row
        // counts, and rows with a null id never enter them.
        val personMap = LongSparseArray<com.fenletix.logbook.model.realm.Person>(oldPeople.size)
        val yachtMap = LongSparseArray<com.fenletix.logbook.model.realm.Yacht>(oldYachts.size)
        val tripMap = LongSparseArray<com.fenletix.logbook.model.realm.Trip>(oldTrips.size)
        // Holds each managed trip with its old previous-trip id, because the referenced trip may
        // not be migrated yet when the trip itself is written.
        val previousTripMap = mutableMapOf<com.fenletix.logbook.model.realm.Trip, Long>()
        // For example, 2 people, 0 overlays, 0 POIs, 1 yacht, 3 trips and 10 log entries give a
        // total of 16.
        val progressMax = oldPeople.size + oldOverlays.size + oldPois.size + oldYachts.size + oldTrips.size + oldLogEntries.size
        var progressCurrent = 0

        // -- Import persons (ormlight.Person => realm.Person) --------------------------------
        oldPeople.forEach { oldEntry ->
            val newEntry = com.fenletix.logbook.model.realm.Person()
            // Old ids are not kept: objects are linked only through the maps, never by id.
            newEntry.uuid = UUID.randomUUID()
            newEntry.firstName = oldEntry.firstName ?: ""
            newEntry.lastName = oldEntry.lastName ?: ""
            // Every value other than "female", null included, becomes MALE.
            newEntry.gender = if (oldEntry.gender == "female") Gender.FEMALE else Gender.MALE
            // java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form. A string it rejects, or
            // a null birthday, ends up as Date(0), the epoch.
            newEntry.birthday = oldEntry.birthday?.let {
                try { java.sql.Date.valueOf(it) } catch (e: IllegalArgumentException) { null }
            } ?: Date(0)
            // createdAt is also taken from the old updatedAt. A missing value falls back to the
            // current time, computed separately for each field, so the two fields may differ by a
            // few milliseconds.
            newEntry.createdAt = oldEntry.updatedAt ?: Date()
            newEntry.updatedAt = oldEntry.updatedAt ?: Date()
            newEntry.synchronizedAt = oldEntry.synchronizedAt
            // The managed copy returned by copyToRealm is stored in the map, so later references
            // point at the object held by Realm.
            realm.copyToRealm(newEntry).apply {
                oldEntry.id?.let { personMap.put(it, this) }
            }

            // The pre-increment makes the first report 1 and the last one for the whole run equal
            // progressMax.
            progressUpdater(context.getString(R.string.people), ++progressCurrent, progressMax)
        }

        // -- Import overlays (ormlight.MapOverlay => com.fenletix.logbook.model.ormlight.MapOverlay) -----------------------------------
        oldOverlays.forEach { oldEntry ->
            val newEntry = com.fenletix.logbook.feature.tiles.model.MapOverlay()
            newEntry.uuid = UUID.randomUUID()
            newEntry.setName(oldEntry.name ?: "")
            newEntry.setSouth(oldEntry.south ?: 0.0)
            newEntry.setEast(oldEntry.east ?: 0.0)
            newEntry.setNorth(oldEntry.north ?: 0.0)
            newEntry.setWest(oldEntry.west ?: 0.0)
            newEntry.createdAt = oldEntry.updatedAt ?: Date()
            newEntry.updatedAt = oldEntry.updatedAt ?: Date()
            newEntry.synchronizedAt = oldEntry.synchronizedAt
            realm.copyToRealm(newEntry)

            progressUpdater(context.getString(R.string.map_overlays), ++progressCurrent, progressMax)
        }

        // -- Import points of interest (ormlight.PointOfInterest => realm.PointOfInterest) -------------------------------
        oldPois.forEach { oldEntry ->
            val newEntry = com.fenletix.logbook.model.realm.PointOfInterest()
            newEntry.uuid = UUID.randomUUID()
            newEntry.name = oldEntry.name ?: ""
            newEntry.description = oldEntry.description ?: ""
            newEntry.group = oldEntry.group ?: ""
            // Matching ignores case under Locale.US, so "poi_marker_comment_map_icon" finds
            // POI_MARKER_COMMENT_MAP_ICON. A null or unknown icon falls back to that same value.
            newEntry.icon = PoiIcon.values().firstOrNull {
                it.name.toUpperCase(Locale.US) == oldEntry.icon?.toUpperCase(Locale.US)
            } ?: PoiIcon.POI_MARKER_COMMENT_MAP_ICON
            newEntry.latitude = oldEntry.latitude ?: 0.0
            newEntry.longitude = oldEntry.longitude ?: 0.0
            // A missing zoom defaults to 15.0, unlike the coordinates, which default to 0.0.
            newEntry.zoom = oldEntry.zoom ?: 15.0
            newEntry.createdAt = oldEntry.updatedAt ?: Date()
            newEntry.updatedAt = oldEntry.updatedAt ?: Date()
            newEntry.synchronizedAt = oldEntry.synchronizedAt
            realm.copyToRealm(newEntry)

            progressUpdater(context.getString(R.string.points_of_interests), ++progressCurrent, progressMax)
        }

        // -- Import yachts (ormlight.Yacht => realm.Yacht) -----------------------------------------------------
        oldYachts.forEach { oldEntry ->
            val newEntry = com.fenletix.logbook.model.realm.Yacht()
            newEntry.uuid = UUID.randomUUID()
            newEntry.name = oldEntry.name ?: ""
            newEntry.type = oldEntry.type
            newEntry.brand = oldEntry.brand ?: ""
            newEntry.regno = oldEntry.regno ?: ""
            newEntry.port = oldEntry.port ?: ""
            newEntry.imo = oldEntry.imo ?: ""
            newEntry.owner = oldEntry.owner ?: ""
            newEntry.operator = oldEntry.operator ?: ""
            newEntry.hullType = oldEntry.hullType ?: ""
            // Numeric measurements are copied as they are, with no default, unlike the text
            // fields, which get an empty string.
            newEntry.maxLength = oldEntry.maxLength
            newEntry.waterLength = oldEntry.waterLength
            newEntry.maxBreadth = oldEntry.maxBreadth
            newEntry.beam = oldEntry.beam
            newEntry.maxDraft = oldEntry.maxDraft
            newEntry.maxHeight = oldEntry.maxHeight
            newEntry.engineBrand = oldEntry.engineBrand ?: ""
            newEntry.engineModel = oldEntry.engineModel ?: ""
            newEntry.engineType = oldEntry.engineType ?: ""
            newEntry.engineCount = oldEntry.engineCount
            newEntry.engineCylinders = oldEntry.engineCylinders
            newEntry.enginePower = oldEntry.enginePower
            newEntry.engineDriveType = oldEntry.engineDriveType ?: ""
            newEntry.engineFuelTankVolume = oldEntry.engineFuelTankVolume
            newEntry.waterTankTotalVolume = oldEntry.waterTankTotalVolume
            newEntry.waterTankCount = oldEntry.waterTankCount
            newEntry.displacement = oldEntry.displacement ?: ""
            newEntry.keelWeight = oldEntry.keelWeight
            newEntry.maxPassengers = oldEntry.maxPassengers
            newEntry.totalSailArea = oldEntry.totalSailArea
            newEntry.createdAt = oldEntry.updatedAt ?: Date()
            newEntry.updatedAt = oldEntry.updatedAt ?: Date()
            newEntry.synchronizedAt = oldEntry.synchronizedAt
            realm.copyToRealm(newEntry).apply {
                oldEntry.id?.let { yachtMap.put(it, this) }
            }

            progressUpdater(context.getString(R.string.yacht_list), ++progressCurrent, progressMax)
        }

        // -- Import trips (ormlight.Trip => realm.Trip) --------------------------------------------------------------
        oldTrips.forEach { oldEntry ->
            val newEntry = com.fenletix.logbook.model.realm.Trip()
            newEntry.uuid = UUID.randomUUID()
            newEntry.number = oldEntry.number ?: 0
            newEntry.name = oldEntry.name ?: ""
            // A skipper or radio operator id with no migrated person leaves the field unset.
            oldEntry.skipperId?.let { person -> personMap.get(person)?.let { newEntry.skipper = it } }
            oldEntry.radioOperatorId?.let { person -> personMap.get(person)?.let { newEntry.radioOperator = it } }
            newEntry.openingTimestamp = oldEntry.openingTimestamp
            newEntry.openingPlace = oldEntry.openingPlace ?: ""
            // A missing closing time becomes Date(0), while the opening time is copied unchanged.
            newEntry.closingTimestamp = oldEntry.closingTimestamp ?: Date(0)
            newEntry.closingPlace = oldEntry.closingPlace ?: ""
            oldEntry.yachtId?.let { yacht -> yachtMap.get(yacht)?.let { newEntry.yacht = it } }
            newEntry.deviation = oldEntry.deviation
            // Fractional levels become whole hundredths, and toInt truncates toward zero: 0.75
            // gives 75 and a null gives 0.
            newEntry.engineFuel = ((oldEntry.engineFuel ?: 0.0) * 100).toInt()
            newEntry.engineOil = ((oldEntry.engineOil ?: 0.0) * 100).toInt()
            newEntry.engineWater = ((oldEntry.engineWater ?: 0.0) * 100).toInt()
            // Comparing with true turns a null into false.
            newEntry.engineExhaust = oldEntry.engineExhaust == true
            newEntry.engineComment = oldEntry.engineComment ?: ""
            newEntry.boatBat1 = ((oldEntry.boatBat1 ?: 0.0) * 100).toInt()
            newEntry.boatBat2 = ((oldEntry.boatBat2 ?: 0.0) * 100).toInt()
            newEntry.boatWater = ((oldEntry.boatWater ?: 0.0) * 100).toInt()
            newEntry.boatGas = oldEntry.boatGas == true
            newEntry.boatBilge = oldEntry.boatBilge == true
            newEntry.boatComment = oldEntry.boatComment ?: ""
            // Crew rows are scanned once per trip, so the cost grows with trips times crew rows. A
            // crew person id that was never mapped is skipped.
            oldCrews.filter { it.tripId == oldEntry.id }
                    .mapNotNull { it.personId }
                    .mapNotNull { personMap.get(it) }
                    .forEach(newEntry.crew::add)
            newEntry.createdAt = oldEntry.updatedAt ?: Date()
            newEntry.updatedAt = oldEntry.updatedAt ?: Date()
            newEntry.synchronizedAt = oldEntry.synchronizedAt

            // The managed trip is the key in previousTripMap, so the link set later is made on the
            // object Realm holds.
            realm.copyToRealm(newEntry).apply {
                oldEntry.id?.let { tripMap.put(it, this) }
                oldEntry.previousTripId?.let { previousTripMap[this] = it }
            }

            progressUpdater(context.getString(R.string.trips), ++progressCurrent, progressMax)
        }

        // -- Setup previous trip links ------------------------------------------------------------------------------
        progressUpdater("", -1, 0)
        // This runs only after every trip is in tripMap. The call just before it sends an empty
        // status, -1 and 0 in place of a count. A previous-trip id with no mapping looks up as
        // null, and that null is passed to usePreviousTrip.
        previousTripMap.forEach { (trip, previousTripId) -> trip.usePreviousTrip(tripMap[previousTripId]) }

        // -- Import log entries (ormlight.LogEntry => realm.LogEntry) ------------------------------------------------
        oldLogEntries.forEach { oldEntry ->
            when {
                // Skipped entries are only logged. They still advance the progress count at the
                // end of the loop.
                oldEntry.tripId == null -> Log.e(LOG_TAG, "Missing trip for $oldEntry")
                // The trip id is present, but no trip with that id was migrated.
                oldEntry.tripId?.let { tripMap[it] } == null -> Log.e(LOG_TAG, "No trip mapping for $oldEntry")
                else -> {
                    val newEntry = com.fenletix.logbook.model.realm.LogEntry()
                    newEntry.uuid = UUID.randomUUID()
                    // The two checks above guarantee this lookup finds a trip.
                    newEntry.trip = oldEntry.tripId?.let { tripMap[it] }
                    newEntry.timestamp = oldEntry.timestamp
                    newEntry.latitude = oldEntry.latitude
                    newEntry.longitude = oldEntry.longitude
                    newEntry.compass = oldEntry.compass
                    // Only declination gets a default. The other navigation values stay nullable.
                    newEntry.declination = oldEntry.declination ?: 0.0
                    newEntry.inclination = oldEntry.inclination
                    newEntry.drift = oldEntry.drift
                    newEntry.cog = oldEntry.cog
                    newEntry.log = oldEntry.log
                    newEntry.speed = oldEntry.speed
                    newEntry.sog = oldEntry.sog
                    oldEntry.sails
                            .let { ids ->
                                newEntry.sailSpinnaker = ids?.contains(Sail.SPINNAKER.key)
                                // Each other sail becomes 100 when its key is listed and 0 when it
                                // is not. A null sail list leaves all of them null.
                                newEntry.sailGenoa = ids?.run { if (contains(Sail.GENOA.key)) 100 else 0 }
                                newEntry.sailJib = ids?.run { if (contains(Sail.JIB.key)) 100 else 0 }
                                newEntry.sailStay = ids?.run { if (contains(Sail.STAYSAIL.key)) 100 else 0 }
                                newEntry.sailMain = ids?.run { if (contains(Sail.MAINSAIL.key)) 100 else 0 }
                                newEntry.sailTop = ids?.run { if (contains(Sail.TOPSAIL.key)) 100 else 0 }
                                newEntry.sailBack = ids?.run { if (contains(Sail.BACKSAIL.key)) 100 else 0 }
                            }
                    newEntry.lights = oldEntry.lights.toLights()
                    newEntry.engine = oldEntry.engine
                    newEntry.windDirection = oldEntry.windDirection
                    newEntry.windStrength = oldEntry.windStrength
                    newEntry.windSpeed = oldEntry.windSpeed
                    newEntry.sea = oldEntry.sea
                    newEntry.waveHeight = oldEntry.waveHeight
                    newEntry.sky = oldEntry.sky
                    newEntry.visibility = oldEntry.visibility
                    newEntry.barometer = oldEntry.barometer
                    // Humidity is truncated to an integer, so 64.9 becomes 64.
                    newEntry.relativeHumidity = oldEntry.relativeHumidity?.toInt()
                    newEntry.rain = oldEntry.rain
                    newEntry.airTemperature = oldEntry.airTemperature
                    newEntry.waterTemperature = oldEntry.waterTemperature
                    newEntry.depth = oldEntry.depth
                    // Known labels map directly, for example "fog" gives FOG, and an empty string
                    // gives UNKNOWN. Any other value yields null and then goes through
                    // toWeather(), where an UNKNOWN result is stored as null.
                    newEntry.weather = when (oldEntry.weather) {
                        "sunny" -> Weather.SUN
                        "partially cloudy" -> Weather.SUN_CLOUDS
                        "clouds" -> Weather.CLOUDS
                        "partially rain" -> Weather.SUN_RAIN
                        "rain" -> Weather.RAIN
                        "rain/snow" -> Weather.RAIN_SNOW
                        "storm" -> Weather.THUNDER
                        "fog" -> Weather.FOG
                        "" -> Weather.UNKNOWN
                        else -> null
                    }
                            ?: oldEntry.weather.toWeather().takeIf { it != Weather.UNKNOWN }
                    // A helm id with no migrated person stores null.
                    newEntry.helm = oldEntry.helmId?.let { personMap.get(it) }
                    // Each narrative parameter is parsed into a key and a value. A null entry
                    // becomes a pair of nulls, and the value is read as a Long where it can be.
                    // The resulting array is passed as varargs to the template's toString. When
                    // toNarrative() gives null, the narrative stays null.
                    newEntry.narrative = oldEntry.narrative?.let { narrative ->
                        narrative.toNarrative()?.toString(*narrativeParametersParser(narrative) {
                            // A parameter that parseNarrativeParameter cannot parse is kept as its
                            // raw text, with no value.
                            parseNarrativeParameter(it) ?: (it to null)
                        }
                                .map { it ?: (null to null) }
                                .map { (key, value) -> key to value?.toLongOrNull() }
                                .map { (key, id) ->
                                    // Parameters referencing a person or yacht are replaced by the migrated object
                                    when {
                                        // The key is compared with the class simple name, so key
                                        // "Person" with value "12" becomes personMap.get(12),
                                        // which is null if person 12 was not migrated. A
                                        // non-numeric value leaves the key string in place, and a
                                        // null key becomes "".
                                        id != null && key == com.fenletix.logbook.model.realm.Person::class.simpleName -> personMap.get(id)
                                        id != null && key == com.fenletix.logbook.model.realm.Yacht::class.simpleName -> yachtMap.get(id)
                                        else -> key ?: ""
                                    }
                                }
                                .toTypedArray())
                    }
                    newEntry.comment = oldEntry.comment ?: ""
                    newEntry.type = oldEntry.type
                    // Log entries take their creation time from the entry timestamp, unlike the
                    // other tables, which use updatedAt.
                    newEntry.createdAt = oldEntry.timestamp
                    newEntry.updatedAt = oldEntry.updatedAt ?: Date()
                    newEntry.synchronizedAt = oldEntry.synchronizedAt
                    // The photo path below is derived from this managed copy.
                    val realmEntry = realm.copyToRealm(newEntry)

                    // The old photo is looked up by the old row id. A null here means the entry
                    // has no photo to move.
                    val oldPhoto = getPhotoFile(context, oldEntry)
                    // The new path is only computed when an old photo exists.
                    val newPhoto = oldPhoto?.let { realmEntry.photoFile(context) }
                    if (oldPhoto != null && newPhoto != null) {
                        // The move happens only if the target directory exists or can be created.
                        // Otherwise the photo stays where it is and nothing is reported.
                        if ((newPhoto.parentFile?.let { it.exists() || it.mkdirs() } == true)) {
                            // Copying overwrites any existing target. Because the && chain
                            // short-circuits, the original is deleted only after the copy exists
                            // and is non-empty. Any failed step is reported to Crashlytics, and
                            // the migration carries on.
                            if (!(oldPhoto.copyTo(newPhoto, true).exists() && newPhoto.length() != 0L
                                            && oldPhoto.delete())) {
                                FirebaseCrashlytics.getInstance().recordException(
                                        RuntimeException("Photo ${oldPhoto.absolutePath} could not be moved to ${newPhoto.absolutePath}!"))
                            }
                        }
                    }
                }
            }

            // This runs for migrated and skipped entries alike, so the count still reaches
            // progressMax.
            progressUpdater(context.getString(R.string.log_list_all), ++progressCurrent, progressMax)
        }
    }
}

/**
 * Builds LogEntry-<id>.jpg in each external pictures directory, for example LogEntry-7.jpg for id
 * 7, and returns the first one that exists. It returns null when the id is null or no candidate
 * exists.
 */
private fun getPhotoFile(context: Context, logEntry: LogEntry): File? =
        context.externalStorageAppDirectories(Environment.DIRECTORY_PICTURES)
                .mapNotNull { dir -> logEntry.id?.let {dir.absolutePath + File.separator + "LogEntry-$it.jpg" }}
                .map(::File)
                .firstOrNull(File::exists)
