/*
 * Turns the raw stored fields of LogEntry into typed values and display text: enum ordinals become
 * enums, a key string becomes lights, sail percentages become names, keys or fractions, and
 * nullable coordinates become a LatLng. Several getters build on each other; for example, isManual
 * relies on isAuto, which relies on type, and the sail-state checks first require hasDefinedSails.
 * Log distance and the two proximity checks compare this entry with another and return a neutral
 * result when either side lacks data.
 */
package com.fenletix.logbook.feature.trips.realm

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.fs.photoFile as filePhotoFile
import com.fenletix.android.persistence.format as formatRealmDate
import com.fenletix.android.persistence.time
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.formatRpm
import com.fenletix.android.units.percentToFraction
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LightCombination
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Rain
import com.fenletix.logbook.feature.trips.enums.Sail
import com.fenletix.logbook.feature.trips.enums.Sea
import com.fenletix.logbook.feature.trips.enums.Sky
import com.fenletix.logbook.feature.trips.enums.Visibility
import com.fenletix.logbook.feature.trips.enums.WindStrength
import com.fenletix.logbook.feature.trips.enums.toLightCombination
import com.fenletix.logbook.feature.trips.enums.toLights
import java.io.File
import java.util.Locale
import kotlin.math.abs

/**
 * The getter returns null unless both latitude and longitude are set. Assigning null clears both
 * fields.
 */
var LogEntry.latLng: LatLng?
	get(): LatLng? = run { LatLng(latitude ?: return null, longitude ?: return null) }
	set(value) {
		this.latitude = value?.latitude
		this.longitude = value?.longitude
	}

/**
 * Course over ground wins; the compass value is used only when cog is null.
 */
val LogEntry.heading: Double?
	get() = this.cog ?: this.compass

fun LogEntry.formatTimestamp(decoration: Decoration): String =
	timestamp.formatRealmDate(timestampOffset, decoration)

fun LogEntry.formatTimestamp(format: String): String =
	timestamp.formatRealmDate(timestampOffset, format)

/**
 * Upper-casing with Locale.US keeps matching independent of the device locale. Any unknown stored
 * value reads as MANUAL, and the setter stores the enum name exactly.
 */
var LogEntry.type: LogEntryType
	get() = LogEntryType.entries.firstOrNull { it.name == _type.uppercase(Locale.US) } ?: LogEntryType.MANUAL
	set(value) {
		this._type = value.name
	}

val LogEntry.isAuto: Boolean
	get() = type == LogEntryType.AUTO

/**
 * Everything other than AUTO counts as manual, including unrecognised stored types.
 */
val LogEntry.isManual: Boolean
	get() = !isAuto

/**
 * The stored value is an ordinal into Rain.entries, so reordering the enum changes the meaning of
 * saved data. An out-of-range index reads as null instead of throwing; the four properties below
 * follow the same scheme.
 */
var LogEntry.rainEnum: Rain?
	get() = rain?.let { Rain.entries.getOrNull(it) }
	set(value) {
		rain = value?.let { Rain.entries.indexOf(value) }?.takeIf { it >= 0 }
	}

var LogEntry.seaEnum: Sea?
	get() = sea?.let { Sea.entries.getOrNull(it) }
	set(value) {
		sea = value?.let { Sea.entries.indexOf(value) }?.takeIf { it >= 0 }
	}

var LogEntry.skyEnum: Sky?
	get() = sky?.let { Sky.entries.getOrNull(it) }
	set(value) {
		sky = value?.let { Sky.entries.indexOf(value) }?.takeIf { it >= 0 }
	}

var LogEntry.visibilityEnum: Visibility?
	get() = visibility?.let { Visibility.entries.getOrNull(it) }
	set(value) {
		visibility = value?.let { Visibility.entries.indexOf(value) }?.takeIf { it >= 0 }
	}

var LogEntry.windStrengthEnum: WindStrength?
	get() = windStrength?.let { WindStrength.entries.getOrNull(it) }
	set(value) {
		windStrength = value?.let { WindStrength.entries.indexOf(value) }?.takeIf { it >= 0 }
	}

// Lights are stored as the sorted concatenation of their keys
var LogEntry.lights: Collection<Light>
	get() = _lights.toLights()
	set(value) {
		// Sorting makes the same set of lights produce the same string whatever order it was given
		// in. Duplicate keys are not removed.
		_lights = value.map { it.key }.sorted().joinToString("")
	}

var LogEntry.lightCombination: LightCombination
	get() = _lights.toLightCombination()
	set(value) {
		_lights = value.value
	}

/**
 * Returns true only when the stored lights match the arguments in both count and membership. With
 * no arguments, any stored light gives true. For example, stored {A, B} checked against (A) fails
 * on size.
 */
fun LogEntry.hasLights(vararg lightsToCheck: Light): Boolean = this.lights.run {
	return when {
		isEmpty() -> false
		lightsToCheck.isEmpty() -> true
		size != lightsToCheck.size -> false
		else -> all { it in lightsToCheck }
	}
}

/**
 * A null _lights means lights were never recorded, which is different from an empty selection.
 */
val LogEntry.hasDefinedLights: Boolean
	get() = _lights != null

val LogEntry.hasUndefinedLights: Boolean
	get() = !hasDefinedLights

/**
 * A sail counts as defined when its field is non-null, even if its value is 0.
 */
val LogEntry.hasDefinedSails: Boolean
	get() = listOfNotNull(
		sailSpinnaker, sailGenoa, sailJib, sailStay, sailMain, sailTop, sailBack
	).isNotEmpty()

val LogEntry.hasTakenSailOut: Boolean
	get() =
		hasDefinedSails && (
			sailSpinnaker == true || listOfNotNull(
				sailGenoa,
				sailJib,
				sailStay,
				sailMain,
				sailTop,
				sailBack
			).any { it > 0 }
			)

/**
 * Sail fields that are null are ignored. For example, sailMain = 0 with every other sail null
 * still counts as taken down.
 */
val LogEntry.hasTakenSailDown: Boolean
	get() =
		hasDefinedSails && sailSpinnaker != true && listOfNotNull(
			sailGenoa,
			sailJib,
			sailStay,
			sailMain,
			sailTop,
			sailBack
		).all { it == 0 }

fun LogEntry.spinnaker(context: Context): String = sailSpinnaker?.let {
	context.applicationContext.getString(if (it) R.string.yes else R.string.no)
} ?: ""

/**
 * Names follow this fixed sail order and are joined with ", ".
 */
fun LogEntry.sails(context: Context): String = listOf(
	Sail.SPINNAKER.takeIf { sailSpinnaker == true },
	Sail.GENOA.takeIf { (sailGenoa ?: 0) > 0 },
	Sail.JIB.takeIf { (sailJib ?: 0) > 0 },
	Sail.STAYSAIL.takeIf { (sailStay ?: 0) > 0 },
	Sail.MAINSAIL.takeIf { (sailMain ?: 0) > 0 },
	Sail.TOPSAIL.takeIf { (sailTop ?: 0) > 0 },
	Sail.BACKSAIL.takeIf { (sailBack ?: 0) > 0 }
)
	.mapNotNull { it?.nameId }
	.joinToString(", ") { context.applicationContext.getString(it) }

/**
 * Keys use the same fixed order and are concatenated without separators; they are not sorted the
 * way lights are.
 */
fun LogEntry.sailsKeys(): String = listOf(
	Sail.SPINNAKER.takeIf { sailSpinnaker == true },
	Sail.GENOA.takeIf { (sailGenoa ?: 0) > 0 },
	Sail.JIB.takeIf { (sailJib ?: 0) > 0 },
	Sail.STAYSAIL.takeIf { (sailStay ?: 0) > 0 },
	Sail.MAINSAIL.takeIf { (sailMain ?: 0) > 0 },
	Sail.TOPSAIL.takeIf { (sailTop ?: 0) > 0 },
	Sail.BACKSAIL.takeIf { (sailBack ?: 0) > 0 }
)
	.mapNotNull { it?.key }
	.joinToString("")

// Sails set below 100 % get their fraction appended; fully set sails and the spinnaker get none
fun LogEntry.sailsFractions(toString: (Sail) -> String): String =
	listOfNotNull(
		(Sail.SPINNAKER to null).takeIf { sailSpinnaker == true },
		sailGenoa?.takeIf { it > 0 }?.let { Sail.GENOA to it },
		sailJib?.takeIf { it > 0 }?.let { Sail.JIB to it },
		sailStay?.takeIf { it > 0 }?.let { Sail.STAYSAIL to it },
		sailMain?.takeIf { it > 0 }?.let { Sail.MAINSAIL to it },
		sailTop?.takeIf { it > 0 }?.let { Sail.TOPSAIL to it },
		sailBack?.takeIf { it > 0 }?.let { Sail.BACKSAIL to it }
	)
		.map { (sail, value) -> sail to value?.takeIf { it < 100 }?.let { it.percentToFraction(4) } }
		.map { (sail, text) -> toString(sail) to (text ?: "") }
		.joinToString(", ") { (name, text) -> "$name $text" }

/**
 * Adds the nautical-mile distance between the two positions to the previous entry's log. For
 * example, a previous log of 12.0 and a gap of 1.5 nm gives 13.5. If the previous log or either
 * position is missing, the result is 0.0, not the previous log.
 */
fun LogEntry.calculateLog(previousLogEntry: LogEntry): Double = previousLogEntry.log?.let { log ->
	previousLogEntry.latLng?.let { previousLatLng ->
		latLng?.let { currentLatLng ->
			log + previousLatLng.distanceFrom(currentLatLng, LengthUnit.NAUTICAL_MILE)
		}
	}
} ?: 0.0

/**
 * JsonIgnore on the getter keeps this derived flag out of Jackson output. A null engine value
 * counts as off.
 */
@get:JsonIgnore
val LogEntry.isEngineOn: Boolean
	get() = (engine ?: 0) > 0

fun LogEntry.engine(context: Context, decoration: Decoration): String =
	engine.formatRpm(context.applicationContext, decoration)

/**
 * The photo file is located through the entry's originId converted to a UUID.
 */
fun LogEntry.photoFile(context: Context): File? =
	originId.toUUID().filePhotoFile(context)

/**
 * The difference is divided by 1000 and truncated before the comparison, so a gap of 1999 becomes
 * 1 and, with minTime 2, gives true. A missing entry or timestamp on either side gives false.
 */
fun LogEntry?.isTooSmallTimeDifference(other: LogEntry?, minTime: Int): Boolean {
	val time = this?.timestamp?.time ?: return false
	val otherTime = other?.timestamp?.time ?: return false
	return abs(time - otherTime) / 1000L < minTime
}

/**
 * Compares the distance in meters. A missing entry or position on either side gives false.
 */
fun LogEntry?.isTooSmallDistance(other: LogEntry?, minDistance: Int): Boolean {
	val latLng = this?.latLng ?: return false
	val otherLatLng = other?.latLng ?: return false
	return latLng.distanceFrom(otherLatLng, LengthUnit.METER) < minDistance
}
