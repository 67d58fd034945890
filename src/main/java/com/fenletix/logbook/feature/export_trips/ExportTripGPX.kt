/*
 * Collects trips, their positioned log entries and points of interest into an in-memory GPX model,
 * then writes it as UTF-8 XML. Callers feed data through appendTrip, appendLogEntry and appendPoi,
 * and call finalize once at the end. appendTrip opens a pending track and segment, and each later
 * log entry with a position becomes a track point in that segment while widening the running
 * latitude and longitude bounds. The pending track is only moved into the document when the next
 * trip starts or when finalize runs. finalize then turns the bounds into metadata and serializes
 * the whole model through the nested tag helpers.
 */
package com.fenletix.logbook.feature.export_trips

import android.content.Context
import android.util.Log
import android.util.Xml
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.realm.fullName
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.android.units.AngleUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.export_trips.gpx.Author
import com.fenletix.logbook.feature.export_trips.gpx.Bounds
import com.fenletix.logbook.feature.export_trips.gpx.Copyright
import com.fenletix.logbook.feature.export_trips.gpx.Email
import com.fenletix.logbook.feature.export_trips.gpx.GpxDocument
import com.fenletix.logbook.feature.export_trips.gpx.Link
import com.fenletix.logbook.feature.export_trips.gpx.Metadata
import com.fenletix.logbook.feature.export_trips.gpx.Track
import com.fenletix.logbook.feature.export_trips.gpx.TrackSegment
import com.fenletix.logbook.feature.export_trips.gpx.Waypoint
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.formatClosingTimestamp
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.realm.narrativeMessage
import io.realm.kotlin.Realm
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import org.xmlpull.v1.XmlSerializer

/**
 * Exports trips, their log entries and points of interest as a GPX document.
 */
internal class ExportTripGPX(
        private val context: Context,
        private val realm: Realm) : ExportTripInterface {
	companion object {
		private val LOG_TAG = ExportTripGPX::class.simpleName

		/**
		 * Boolean trip flags are written as these literal strings, so they serialize as
		 * "true"/"false" extension values.
		 */
		private const val STR_TRUE = "true"
		private const val STR_FALSE = "false"
	}

	override val mimeType = "application/xml"
	override val logEntryAuto = LogEntryAuto.BOTH

	private val gpx = GpxDocument(
			metadata = Metadata(context.getString(R.string.export_gpx_meta_name),
					context.getString(R.string.export_gpx_meta_desc),
					Author(
							context.getString(R.string.app_name),
							Email("noreply", "logbook.example"),
							Link(NetworkPreferences.ServerUrlBase.get(context),
									context.getString(R.string.export_gpx_weblink_text),
									context.getString(R.string.export_gpx_weblink_type))),
					Copyright(
							Calendar.getInstance().get(Calendar.YEAR),
							"Harbor Works",
							context.getString(R.string.export_gpx_meta_copyright)),
					emptyList(),
					Date().format(currentTimeZoneOffset(), Decoration.UNITS),
					context.getString(R.string.export_gpx_meta_keywords),
					extensions = emptyList()),
			creator = context.getString(R.string.app_name))


	/**
	 * The track and segment still being filled; neither is part of gpx.tracks until appendTrip or
	 * finalize flushes them.
	 */
	private var lastTrack: Track? = null
	private var trackSegment: TrackSegment? = null

	/**
	 * The bounds start at opposite extremes so the first point sets both min and max.
	 * -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double, not the
	 * most negative one.
	 */
	private var minLatitude = Double.MAX_VALUE
	private var maxLatitude = -Double.MAX_VALUE

	private var minLongitude = Double.MAX_VALUE
	private var maxLongitude = -Double.MAX_VALUE

	/**
	 * Flushes the previous trip's track and segment into the document before replacing them, so
	 * tracks keep the order in which trips arrive.
	 */
	override fun appendTrip(trip: Trip) {
		lastTrack?.let { track ->
			trackSegment?.let(track.trackSegments::add)
			gpx.tracks.add(track)
		}
		// A trip number of zero, a negative number or null gives no number element. Place names
		// spanning several lines get an indent after each newline inside the description, and an
		// empty closing timestamp is replaced by the "ongoing" text.
		lastTrack = Track(name = trip.name,
				number = trip.number?.toLong()
						?.takeIf { it > 0 }
						?.let { BigInteger.valueOf(it) },
				desc = context.getString(R.string.export_gpx_track_desc,
						trip.openingPlace.replace("\n".toRegex(), "\n  "),
						trip.formatOpeningTimestamp(Decoration.UNITS),
						trip.closingPlace.replace("\n".toRegex(), "\n  "),
						trip.formatClosingTimestamp(Decoration.UNITS)
								.takeIf { it.isNotEmpty() } ?: context.getString(R.string.export_gpx_track_ongoing))).apply {
			// Extension values may be null and are then dropped when serialized. Person and Yacht
			// values become structured elements, and other values become keyed var elements.
			extensions += "skipper" to trip.skipper
			extensions += "first-mate" to trip.firstMate
			extensions += "radio-op" to trip.radioOperator
			extensions += "yacht" to trip.yacht
			extensions += "deviation" to trip.deviation
			extensions += "groupId" to trip.groupId
			extensions += "engineFuel" to trip.engineFuel
			extensions += "engineOil" to trip.engineOil
			extensions += "engineWater" to trip.engineWater
			extensions += "engineExhaust" to if (trip.engineExhaust) STR_TRUE else STR_FALSE
			extensions += "engineComment" to trip.engineComment
			extensions += "boatBat1" to trip.boatBat1
			extensions += "boatBat2" to trip.boatBat2
			extensions += "boatBilge" to if (trip.boatBilge) STR_TRUE else STR_FALSE
			extensions += "boatGas" to if (trip.boatGas) STR_TRUE else STR_FALSE
			extensions += "boatWater" to trip.boatWater
			extensions += "boatComment" to trip.boatComment
			// Each crew member is added as a separate pair under the same key, so the track gets
			// one crew-member element per person.
			extensions += trip.crew.map { "crew-member" to it }
		}
		// A new track has exactly one segment, which holds every positioned log entry until the
		// next trip.
		trackSegment = TrackSegment()
	}

	/**
	 * Entries that arrive before any appendTrip, or that lack latitude or longitude, are skipped
	 * and leave no trace apart from a debug-only warning.
	 */
	override fun appendLogEntry(entry: LogEntry) {
		if (trackSegment == null) {
			if (AppRegistry.DEBUG) Log.w(LOG_TAG, "No track segment!")
		} else if (entry.latitude == null || entry.longitude == null) {
			if (AppRegistry.DEBUG) Log.w(LOG_TAG, "Log entry LAT/LNG missing: $entry")
		} else {
			// The !! assertions rely on the branch above having ruled out null coordinates. An
			// empty lights list maps to null so that no lights element appears. Every point is
			// written with a geoid height of 0.0.
			trackSegment?.trackPoints?.add(Waypoint(
					lat = entry.latitude!!,
					lon = entry.longitude!!,
					time = entry.formatTimestamp(Decoration.UNITS),
					extensions = mutableListOf(
							"compass" to entry.compass,
							"declination" to entry.declination,
							"inclination" to entry.inclination,
							"drift" to entry.drift,
							"cog" to entry.cog,
							"log" to entry.log,
							"speed" to entry.speed,
							"sog" to entry.sog,
							"spinnaker" to entry.sailSpinnaker,
							"genoa" to entry.sailGenoa,
							"jib" to entry.sailJib,
							"stay" to entry.sailStay,
							"main" to entry.sailMain,
							"top" to entry.sailTop,
							"back" to entry.sailBack,
							"lights" to entry.lights
									.takeIf { it.isNotEmpty() }
									?.joinToString(""),
							"engine" to entry.engine,
							"windDirection" to entry.windDirection,
							"windStrength" to entry.windStrength,
							"windSpeed" to entry.windSpeed,
							"sea" to entry.sea,
							"waveHeight" to entry.waveHeight,
							"sky" to entry.sky,
							"visibility" to entry.visibility,
							"barometer" to entry.barometer,
							"relativeHumidity" to entry.relativeHumidity,
							"rain" to entry.rain,
							"airTemperature" to entry.airTemperature,
							"waterTemperature" to entry.waterTemperature,
							"depth" to entry.depth,
							"weather" to entry.weather,
							"first-mate" to entry.firstMate,
							"helm" to entry.helm,
							"narrative" to realm.narrativeMessage(context, entry),
							"type" to entry.type,
							"comment" to entry.comment),
					geoIdHeight = 0.0,
					src = "${context.getString(R.string.app_name)} v${context.getApplicationVersionName()}",
					description = entry.comment,
					magvar = AngleUnit.normalize(entry.declination)))
			// Only entries that became track points widen the bounds; points of interest never do.
			updateBounds(entry)
		}
	}

	/**
	 * Points of interest become top-level wpt elements, independent of any trip or track.
	 */
	override fun appendPoi(poi: PointOfInterest) {
		poi.latLng.let { latLng ->
			gpx.waypoints += Waypoint(
					lat = latLng.latitude,
					lon = latLng.longitude,
					name = poi.name,
					description = poi.description)
		}
	}

	/**
	 * A null value writes nothing at all, so optional GPX fields are omitted rather than emitted
	 * empty.
	 */
	private inline fun XmlSerializer.tag(name: String, value: String?) {
		value?.let {
			startTag("", name)
			text(it)
			endTag("", name)
		}
	}

	/**
	 * Any Serializable is written through toString. For example, a latitude of 54.3 becomes
	 * lat="54.3".
	 */
	private fun XmlSerializer.attr(name: String, value: Serializable?) {
		value?.let { attribute("", name, it.toString()) }
	}

	/**
	 * Opens the element only when value is non-null, and runs block with the value as receiver to
	 * fill in attributes and children.
	 */
	private inline fun <T> XmlSerializer.tag(name: String, value: T?, block: T.() -> Unit) {
		value?.let {
			startTag("", name)
			it.block()
			endTag("", name)
		}
	}

	/**
	 * Writes one element named name for each list item, so a null or empty list produces no
	 * output.
	 */
	private inline fun <T> XmlSerializer.tagList(name: String, value: List<T>?, block: T.() -> Unit) {
		value?.forEach {
			startTag("", name)
			it.block()
			endTag("", name)
		}
	}

	/**
	 * The href attribute has to be written before the text and type children, because
	 * XmlSerializer does not accept attributes once child content has started.
	 */
	private inline fun XmlSerializer.tagLink(link: Link?) {
		tag("link", link) {
			this.href?.let { href -> attr("href", href) }
			this.text?.let { text -> tag("text", text) }
			this.type?.let { type -> tag("type", type) }
		}
	}

	/**
	 * The attributes come from the exporter's running min/max fields. The bounds object only
	 * controls whether the element is written.
	 */
	private inline fun XmlSerializer.tagBounds(bounds: Bounds?) {
		tag("bounds", bounds) {
			attr("minlat", minLatitude)
			attr("minlon", minLongitude)
			attr("maxlat", maxLatitude)
			attr("maxlon", maxLongitude)
		}
	}

	/**
	 * Attributes first, then the child elements in the fixed sequence GPX uses for waypoint-type
	 * elements, with extensions last. Reordering these calls would change the element order in the
	 * output.
	 */
	private inline fun XmlSerializer.tagWayPoints(
			name: String,
			value: List<Waypoint>?) {
		tagList(name, value) {
			attr("lat", lat)
			attr("lon", lon)
			tag("ele", ele?.toString())
			tag("time", time)
			tag("magvar", magvar?.toString())
			tag("geoidheight", geoIdHeight?.toString())
			tag("name", this.name)
			tag("cmt", cmt)
			tag("desc", description)
			tag("src", src)
			tagList("links", links) { tagLink(this) }
			tag("sym", sym)
			tag("type", type)
			tag("fix", fix?.toString())
			tag("sat", sat?.toString())
			tag("hdop", hdop?.toString())
			tag("vdop", vdop?.toString())
			tag("pdop", pdop?.toString())
			tag("ageofdgpsdata", ageOfDgpsData?.toString())
			tag("dGpsId", dGpsId?.toString())
			tagExtensions(extensions)
		}
	}

	/**
	 * Skips empty lists entirely. For example, the pair "engineFuel" to "3/4" becomes <var
	 * key="engineFuel">3/4</var>, while a value whose toString is blank writes nothing.
	 */
	private inline fun XmlSerializer.tagExtensions(
			value: List<Pair<String, Any?>>) {
		if (value.isNotEmpty()) {
			tag("extensions", value) {
				forEach {
					when (val itValue = it.second) {
						is Person -> tag(it.first, itValue) {
							attr("id", itValue.id?.toUUID())
							text(itValue.fullName)
						}
						null -> {/* do nothing */
						}
						is Yacht -> tag(it.first, itValue) {
							attr("id", itValue.id?.toUUID())
							tag("name", itValue.name)
							tag("regno", itValue.regno)
							tag("imo", itValue.imo)
							tag("port", itValue.port)
							tag("owner", itValue.owner)
							tag("operator", itValue.operator)
							tag("max-length", itValue.maxLength?.toString())
							tag("max-breadth", itValue.maxBreadth?.toString())
							tag("max-draft", itValue.maxDraft?.toString())
							tag("max-height", itValue.maxHeight?.toString())
							tag("engine-type", itValue.engineType)
							tag("engine-power", itValue.enginePower?.toString())
							tag("displacement", itValue.displacement)
							tag("max-passengers", itValue.maxPassengers?.toString())
							tag("total-sail-area", itValue.totalSailArea?.toString())
						}
						else -> itValue.toString()
								.takeIf { value -> value.isNotBlank() }
								?.let { value -> tag("var", value) { attr("key", it.first); text(value) } }
					}
				}
			}
		}
	}

	/**
	 * Flushes the pending track exactly as appendTrip does, then fixes the bounds, then
	 * serializes. Data appended after this call is not written.
	 */
	override fun finalize(outputStream: OutputStream) {
		lastTrack?.let { track ->
			trackSegment?.let(track.trackSegments::add)
			gpx.tracks.add(track)
		}
		// Bounds are dropped unless both ranges are strictly positive. A single point with
		// latitude 54.3 gives min = max = 54.3, and no point at all leaves min at MAX_VALUE, so
		// neither case produces a bounds element.
		gpx.metadata?.bounds = if (minLatitude >= maxLatitude || minLongitude >= maxLongitude) {
			if (AppRegistry.DEBUG) Log.w(LOG_TAG, "No bounds!")
			null
		} else {
			Bounds(
					minLatitude = BigDecimal.valueOf(minLatitude),
					minLongitude = BigDecimal.valueOf(minLongitude),
					maxLatitude = BigDecimal.valueOf(maxLatitude),
					maxLongitude = BigDecimal.valueOf(maxLongitude))
		}
		// use closes the writer when serialization ends, which also closes the caller's output
		// stream.
		OutputStreamWriter(outputStream, Charset.forName("UTF-8").newEncoder()).use { writer ->
			Xml.newSerializer().apply {
				setOutput(writer)
				// The XML declaration states UTF-8 encoding and standalone="yes".
				startDocument("UTF-8", true)
				buildDocument(this)
				endDocument()
			}
		}
	}


	/**
	 * Writes gpx attributes first, then metadata, waypoints, routes and tracks in that order, with
	 * document-level extensions last.
	 */
	private fun buildDocument(serializer: XmlSerializer) {
		serializer.tag("gpx", gpx) {
			serializer.attr("version", version)
			serializer.attr("creator", creator)
			serializer.attr("xmlns", xmlns)
			serializer.attr("xmlns:xsi", xmlnsXsi)
			serializer.attr("xsi:schemaLocation", xsiSchemaLocation)

			serializer.tag("metadata", metadata) {
				// These two calls read gpx.metadata directly instead of the receiver, which here
				// is that same object.
				serializer.tag("name", gpx.metadata?.name)
				serializer.tag("desc", gpx.metadata?.desc)
				serializer.tag("author", author) {
					serializer.tag("name", name)
					serializer.tag("email", email) {
						serializer.attr("id", user)
						serializer.attr("domain", domain)
					}
					serializer.tagLink(link)
				}
				serializer.tag("copyright", copyright) {
					serializer.attr("author", author)
					serializer.tag("year", year?.toString())
					serializer.tag("license", license)
				}
				links?.forEach { link -> serializer.tagLink(link) }
				serializer.tag("time", date)
				serializer.tag("keywords", keywords)
				serializer.tagBounds(bounds)
				serializer.tagExtensions(extensions)
			}

			serializer.tagWayPoints("wpt", waypoints)

			serializer.tagList("rte", routes) {
				serializer.tag("name", name)
				serializer.tag("cmt", cmt)
				serializer.tag("desc", desc)
				serializer.tag("src", src)
				links?.forEach { link -> serializer.tagLink(link) }
				serializer.tag("number", number?.toString())
				serializer.tag("type", type)
				serializer.tagExtensions(extensions)
				serializer.tagWayPoints("rtept", routePoints)
			}

			serializer.tagList("trk", tracks) {
				serializer.tag("name", name)
				serializer.tag("cmt", cmt)
				serializer.tag("desc", desc)
				serializer.tag("src", src)
				links.forEach { link -> serializer.tagLink(link) }
				serializer.tag("number", number?.toString())
				serializer.tag("type", type)
				serializer.tagExtensions(extensions)
				// A single trkseg element wraps the points of all of a track's segments. Each
				// segment's extensions follow its points inside that element.
				serializer.tag("trkseg", trackSegments) {
					forEach { trackSegment ->
						serializer.tagWayPoints("trkpt", trackSegment.trackPoints)
						serializer.tagExtensions(trackSegment.extensions)
					}
				}

			}
			serializer.tagExtensions(gpx.extensions)
		}
	}

	/**
	 * Both coordinates are checked again, so an entry without a full position leaves the bounds
	 * unchanged.
	 */
	private fun updateBounds(entry: LogEntry) {
		val latitude = entry.latitude
		val longitude = entry.longitude
		latitude?.let { lat ->
			longitude?.let { lng ->
				if (minLatitude > lat) minLatitude = lat
				if (maxLatitude < lat) maxLatitude = lat
				if (minLongitude > lng) minLongitude = lng
				if (maxLongitude < lng) maxLongitude = lng
			}
		}
	}
}
