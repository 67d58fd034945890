/*
 * Extension functions that turn a LogEntry's nullable fields into display strings, a running log
 * distance and photo file locations. Formatters look up localized strings or string arrays through
 * the supplied Context. A null field falls back to an "n/a" string or to an empty string,
 * depending on the field. Photo paths combine the storage preference with the entry's uuid.
 */
package com.fenletix.logbook.support

import android.content.Context
import android.os.Environment

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.model.enums.Bearing
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.externalStorageAppDirectory
import com.fenletix.android.commons.support.percentToFraction
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Sail
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.preferences.ApplicationPreferences

import java.io.File
import java.util.UUID

/**
 * Null unless both latitude and longitude are set.
 */
fun LogEntry.latLng(): LatLng? =
    latitude?.let { latitude -> longitude?.let { longitude -> LatLng(latitude, longitude) } }

/**
 * Adds the nautical-mile distance from the previous entry's position to this one onto the previous
 * log, e.g. a previous log of 12.0 and 3.5 nm apart gives 15.5. If the previous log or either
 * position is missing, the result is 0.0, not the previous log.
 */
fun LogEntry.calculateLog(previousLogEntry: LogEntry): Double =
	previousLogEntry.log?.let { previousLog ->
		previousLogEntry.latLng()?.let { previous ->
			latLng()?.let { last ->
				previousLog + previous.distanceFrom(last, LengthUnit.NAUTICAL_MILE)
			}
		}
	} ?: 0.0

/**
 * indexOf gives -1 when the looked-up value is not one of Bearing.values().
 */
fun LogEntry.windDirectionIndex(): Int = Bearing.values().indexOf(
	Bearing.get(
		windDirection,
		Int.MAX_VALUE
	)
)

/**
 * Keeps a fixed sail order: spinnaker only when its flag is true, every other sail only when its
 * percentage is above 0. Localized names are joined with ", ".
 */
fun LogEntry.sails(context: Context) = listOf(
	if (sailSpinnaker == true) Sail.SPINNAKER else null,
	sailGenoa?.takeIf { x -> x > 0 }?.let { Sail.GENOA },
	sailJib?.takeIf { x -> x > 0 }?.let { Sail.JIB },
	sailStay?.takeIf { x -> x > 0 }?.let { Sail.STAYSAIL },
	sailMain?.takeIf { x -> x > 0 }?.let { Sail.MAINSAIL },
	sailTop?.takeIf { x -> x > 0 }?.let { Sail.TOPSAIL },
	sailBack?.takeIf { x -> x > 0 }?.let { Sail.BACKSAIL }
)
	.filterNotNull()
	.map { context.getString(it.nameId) }
	.joinToString(", ")

/**
 * Uses the same selection and order as sails, but labels come from toString. A partly set sail,
 * such as main at 50, gets percentToFraction(4) appended. At 100 or more, and for the spinnaker,
 * the label is followed by a trailing space and an empty fraction.
 */
fun LogEntry.sailsFractions(toString: ((Sail) -> String)) = listOf(
	if (sailSpinnaker == true) Sail.SPINNAKER to null else null,
	sailGenoa?.takeIf { it > 0 }?.let { Sail.GENOA to it },
	sailJib?.takeIf { it > 0 }?.let { Sail.JIB to it },
	sailStay?.takeIf { it > 0 }?.let { Sail.STAYSAIL to it },
	sailMain?.takeIf { it > 0 }?.let { Sail.MAINSAIL to it },
	sailTop?.takeIf { it > 0 }?.let { Sail.TOPSAIL to it },
	sailBack?.takeIf { it > 0 }?.let { Sail.BACKSAIL to it }
)
	.filterNotNull()
	// Fully set sails (100 % and more) get no fraction
	.map { (sail, percent) -> sail to if (percent != null && percent < 100) percent.percentToFraction(4) else null }
	.map { (sail, fraction) -> toString(sail) to (fraction ?: "") }
	.joinToString(", ") { "${it.first} ${it.second}" }

/**
 * A null flag gives an empty string rather than "no".
 */
fun LogEntry.spinnaker(context: Context): String = sailSpinnaker?.let { context.getString(if (it) R.string.yes else R.string.no) }
	?: ""

fun LogEntry.lights(context: Context) = lights.format(context)

fun LogEntry.engine(context: Context, decoration: Decoration): String = engine.formatRpm(context, decoration)

/**
 * The stored value is used directly as an index into the wind_strength array, so it must lie
 * within that array.
 */
fun LogEntry.windStrength(context: Context): String = windStrength
	?.let { context.resources.getStringArray(R.array.wind_strength)[it] }
	?: context.getString(R.string.wind_strength_na)

/**
 * Missing parts are dropped, so both being null gives an empty string.
 */
fun LogEntry.wind(context: Context): CharSequence =
	listOfNotNull(
		windDirection?.let { Bearing.get(it).toString(context) },
		windStrength?.let { windStrength(context) }
	).joinToString(", ")

fun LogEntry.sea(context: Context): String = sea
	?.let { context.resources.getStringArray(R.array.sea)[it] }
	?: context.getString(R.string.sea_na)

fun LogEntry.sky(context: Context): String = sky
	?.let { context.resources.getStringArray(R.array.sky)[it] }
	?: context.getString(R.string.sky_na)

/**
 * Unlike sea, sky and rain, a missing visibility gives an empty string rather than an n/a text.
 */
fun LogEntry.visibility(context: Context): String = visibility
	?.let { context.resources.getStringArray(R.array.visibility)[it] }
	?: ""

fun LogEntry.rain(context: Context): String = rain
	?.let { context.resources.getStringArray(R.array.rain)[it] }
	?: context.getString(R.string.rain_na)

fun LogEntry.weather(context: Context): String = weather
	?.let { context.getString(it.titleId) }
	?: ""

/**
 * Builds the path <pictures directory of chosen storage>/LogEntry-<uuid>.jpg without creating the
 * file. It is null when that directory is unavailable or uuid is null.
 */
fun Context.photoFile(uuid: UUID?): File? =
	externalStorageAppDirectory(
		ApplicationPreferences.Storage.get(this),
		Environment.DIRECTORY_PICTURES
	)
		?.absoluteFile
		?.let { dir -> uuid?.let { uuid -> File("$dir/LogEntry-$uuid.jpg") } }

/**
 * A null context gives null.
 */
fun LogEntry.photoFile(context: Context?): File? = context?.photoFile(uuid)

/**
 * Uses the same directory and naming as photoFile with a .tmp extension, so an entry's temporary
 * and final photo share its uuid.
 */
fun Context.tempPhotoFile(uuid: UUID?): File? =
	externalStorageAppDirectory(
		ApplicationPreferences.Storage.get(this),
		Environment.DIRECTORY_PICTURES
	)
		?.absoluteFile
		?.let { dir -> uuid?.let { uuid -> File("$dir/LogEntry-$uuid.tmp") } }

fun LogEntry.tempPhotoFile(context: Context): File? = context.tempPhotoFile(uuid)
