/*
 * Builds a GPX document in memory from trips, their log entries and points of interest, then
 * writes it as UTF-8 XML. Calls must come in order: each appendTrip opens a new track and segment,
 * later appendLogEntry calls add points to that segment, and the previous track is only moved into
 * the document when the next trip arrives or export runs. Points of interest go to top-level
 * waypoints and can be added at any time. The min/max coordinate fields collect the extent of all
 * track points, and export turns them into metadata bounds.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import android.util.Xml
import com.fenletix.android.commons.REGEX_NEW_LINE
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.export.gpx.model.Author
import com.fenletix.logbook.feature.export.gpx.model.Bounds
import com.fenletix.logbook.feature.export.gpx.model.Copyright
import com.fenletix.logbook.feature.export.gpx.model.Email
import com.fenletix.logbook.feature.export.gpx.model.GpxDocument
import com.fenletix.logbook.feature.export.gpx.model.Link
import com.fenletix.logbook.feature.export.gpx.model.Metadata
import com.fenletix.logbook.feature.export.gpx.model.Track
import com.fenletix.logbook.feature.export.gpx.model.TrackSegment
import com.fenletix.logbook.feature.export.gpx.model.Waypoint
import com.fenletix.logbook.model.helpers.narrativeMessage
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.support.fullName
import com.fenletix.logbook.support.getLatLng
import com.fenletix.logbook.support.serverDomain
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
 * Holds mutable state across calls, so one instance serves a single export.
 */
class ExportGPX(private val context: Context,
				private val persistenceHelper: PersistenceHelper) : ExportInterface {
	companion object {
		private val LOG_TAG = ExportGPX::class.simpleName
	}

	/**
	 * Running extremes of track point coordinates. They start at opposite sentinels so the first
	 * point sets both min and max: after points at latitude 54.1 and 54.3, minLatitude is 54.1 and
	 * maxLatitude is 54.3.
	 */
	private var minLatitude: Double
	private var maxLatitude: Double
	private var minLongitude: Double
	private var maxLongitude: Double


	/**
	 * Track and segment still being filled. They stay out of gpx.tracks until the next appendTrip
	 * or export adds them.
	 */
	private var lastTrack: Track? = null
	private var trackSegment: TrackSegment? = null
	private val gpx: GpxDocument

	/**
	 * Metadata is built once here, so its time is the moment this object is created, not the
	 * moment export runs.
	 */
	init {
		val gpxCreatorName = context.getString(R.string.app_name)
		val gpxMetaName = context.getString(R.string.export_gpx_meta_name)
		val gpxMetaDescription = context.getString(R.string.export_gpx_meta_desc)
		val gpxAuthorName = context.getString(R.string.app_name)
		// Falls back to a fixed domain when no server domain is configured.
		val gpxAuthorEmail = Email("noreply", context.serverDomain() ?: "logbook.example")
		val gpxAuthorLink =
				Link(SynchronizationPreferences.ServerUrlBase.get(context),
						context.getString(R.string.export_gpx_weblink_text),
						context.getString(R.string.export_gpx_weblink_type))
		val gpxAuthor = Author(gpxAuthorName, gpxAuthorEmail, gpxAuthorLink)
		val gpxCopyright = Copyright(Calendar.getInstance().get(Calendar.YEAR),
				"Example Maker",
				context.getString(R.string.export_gpx_meta_copyright))
		val gpxLinks: List<Link> = listOf()
		val gpxMetaDate = Date().format(currentTimeZoneOffset(), Decoration.UNITS)
		val gpxMetaKeywords = context.getString(R.string.export_gpx_meta_keywords)
		val gpxMetadata =
				Metadata(gpxMetaName, gpxMetaDescription, gpxAuthor, gpxCopyright, gpxLinks, gpxMetaDate, gpxMetaKeywords,
						extensions = listOf())
		gpx = GpxDocument(metadata = gpxMetadata, creator = gpxCreatorName)

		// Sentinels: any real coordinate is smaller than MAX_VALUE and larger than -MAX_VALUE, so
		// the first comparison in updateBounds replaces both values.
		minLatitude = Double.MAX_VALUE
		maxLatitude = -Double.MAX_VALUE
		minLongitude = Double.MAX_VALUE
		maxLongitude = -Double.MAX_VALUE
	}

	/**
	 * Closes the open track, if there is one, and starts a new one for this trip.
	 */
	override fun appendTrip(trip: Trip) {
		// The open segment is attached before the track is added, so entries from the previous
		// trip end up in that trip's track.
		lastTrack?.also {
			trackSegment?.also { segment -> it.trackSegments.add(segment) }
			gpx.tracks.add(it)
		}
		val trackName = trip.name
		// Only a positive number is kept. Null, 0 or a negative number gives null, and the number
		// element is then left out.
		val metaNumber = trip.number?.toLong()?.takeIf { it > 0 }?.let { BigInteger.valueOf(it) }
		// Line breaks in the places become a newline plus two spaces, which indents continuation
		// lines. An empty closing timestamp is replaced by the ongoing text.
		val trackDescription =
				context.getString(R.string.export_gpx_track_desc,
						trip.openingPlace.replace(REGEX_NEW_LINE, "\n  "),
						trip.formatOpeningTimestamp(Decoration.UNITS),
						trip.closingPlace.replace(REGEX_NEW_LINE, "\n  "),
						trip.formatClosingTimestamp(Decoration.UNITS)
								.takeIf { it.isNotEmpty() } ?: context.getString(R.string.export_gpx_track_ongoing))
		// Each pair becomes an extensions child. tagExtensions renders Person and Yacht values as
		// structured elements, writes any other value as a var element, and drops null values.
		lastTrack =
				Track(name = trackName, number = metaNumber, desc = trackDescription).apply {
					extensions.add("skipper" to trip.skipper)
					extensions.add("first-mate" to trip.firstMate)
					extensions.add("radio-op" to trip.radioOperator)
					extensions.add("yacht" to trip.yacht)
					extensions.add("deviation" to trip.deviation)
					extensions.add("groupId" to trip.groupId)
					extensions.add("engineFuel" to trip.engineFuel)
					extensions.add("engineOil" to trip.engineOil)
					extensions.add("engineWater" to trip.engineWater)
					// Booleans are stored as the strings true or false and end up as var text.
					extensions.add("engineExhaust" to if (trip.engineExhaust) "true" else "false")
					extensions.add("engineComment" to trip.engineComment)
					extensions.add("boatBat1" to trip.boatBat1)
					extensions.add("boatBat2" to trip.boatBat2)
					extensions.add("boatBilge" to if (trip.boatBilge) "true" else "false")
					extensions.add("boatGas" to if (trip.boatGas) "true" else "false")
					extensions.add("boatWater" to trip.boatWater)
					extensions.add("boatComment" to trip.boatComment)
					// Adds one crew-member pair per crew item, in list order.
					extensions.addAll(trip.crew.map { "crew-member" to it })
				}

		// Every later log entry of this trip goes into this single segment.
		trackSegment = TrackSegment()
	}

	override fun appendLogEntry(entry: LogEntry) {
		// The entry is dropped when no trip has been appended yet (no segment) or when latitude or
		// longitude is null.
		entry.takeIf { trackSegment != null && entry.latitude != null && entry.longitude != null }
				?.let { (entry.latitude to entry.longitude).takeIf { (latitude, longitude) -> latitude != null && longitude != null } }
				?.let { Triple(it, entry.formatTimestamp(Decoration.UNITS), entry) }
				?.also {
					val (position, time, e) = it
					val (latitude, longitude) = position
					// The non-null assertions rely on the null checks above.
					trackSegment?.trackPoints?.add(Waypoint(lat = latitude!!,
							lon = longitude!!,
							time = time,
							src = "%s v%s".format(context.getString(R.string.app_name), "3.6.114"),
							description = e.comment,
							geoIdHeight = 0.0,
							magvar = AngleUnit.normalize(e.declination),
							extensions = mutableListOf("compass" to e.compass,
									"declination" to e.declination,
									"inclination" to e.inclination,
									"drift" to e.drift,
									"cog" to e.cog,
									"log" to e.log,
									"speed" to e.speed,
									"sog" to e.sog,
									"spinnaker" to e.sailSpinnaker,
									"genoa" to e.sailGenoa,
									"jib" to e.sailJib,
									"stay" to e.sailStay,
									"main" to e.sailMain,
									"top" to e.sailTop,
									"back" to e.sailBack,
									"lights" to e.lights.takeIf { lights -> lights.isNotEmpty() }
											?.joinToString(separator = "") { light -> light.toString() },
									"engine" to e.engine,
									"windDirection" to e.windDirection,
									"windStrength" to e.windStrength,
									"windSpeed" to e.windSpeed,
									"sea" to e.sea,
									"waveHeight" to e.waveHeight,
									"sky" to e.sky,
									"visibility" to e.visibility,
									"barometer" to e.barometer,
									"relativeHumidity" to e.relativeHumidity,
									"rain" to e.rain,
									"airTemperature" to e.airTemperature,
									"waterTemperature" to e.waterTemperature,
									"depth" to e.depth,
									"weather" to e.weather,
									"first-mate" to e.firstMate,
									"helm" to e.helm,
									"narrative" to persistenceHelper.narrativeMessage(e),
									"type" to e.type,
									"comment" to e.comment)
					))
				}
				?.also { updateBounds(entry) }
	}

	/**
	 * Points of interest become top-level waypoints whether or not a trip is open. They do not
	 * affect the bounds.
	 */
	override fun appendPoi(poi: PointOfInterest) {
		poi.let { Pair(it.getLatLng(), it) }
				.let {
					val (position, p) = it
					gpx.waypoints.add(Waypoint(lat = position.latitude,
							lon = position.longitude,
							name = p.name,
							description = p.description))
				}
	}

	/**
	 * Writes the attribute only when the value is non-null, using its toString form.
	 */
	fun XmlSerializer.attr(name: String, value: Serializable?) {
		value?.also { attribute("", name, it.toString()) }
	}

	/**
	 * A null value writes nothing. An empty string still writes an empty element.
	 */
	fun XmlSerializer.tag(name: String, value: String?) {
		value?.also {
			startTag("", name)
			text(it)
			endTag("", name)
		}
	}

	/**
	 * Wraps body in the named element, or writes nothing when value is null. Nesting these calls
	 * builds the XML tree.
	 */
	fun <T> XmlSerializer.tag(name: String, value: T?, body: (T) -> Unit) {
		value?.also { v ->
			startTag("", name)
			body(v)
			endTag("", name)
		}
	}

	/**
	 * Repeats the element once per item. A null or empty list writes nothing.
	 */
	fun <T> XmlSerializer.tagList(name: String, values: List<T>?, body: (T) -> Unit) {
		values?.forEach { v ->
			startTag("", name)
			body(v)
			endTag("", name)
		}
	}

	fun XmlSerializer.tagLink(link: Link?) {
		link?.also {
			tag("link", it) { l ->
				attr("href", l.href)
				tag("text", l.text)
				tag("type", l.type)
			}
		}
	}

	/**
	 * The four attributes come from the BigDecimal coordinates that export sets.
	 */
	fun XmlSerializer.tagBounds(bounds: Bounds?) {
		bounds?.also {
			tag("bounds", it) { b ->
				attr("minlat", b.minLatitude)
				attr("minlon", b.minLongitude)
				attr("maxlat", b.maxLatitude)
				attr("maxlon", b.maxLongitude)
			}
		}
	}

	/**
	 * Child elements follow the GPX 1.1 waypoint order. Null fields are skipped, so only the
	 * values that are present appear.
	 */
	fun XmlSerializer.tagWayPoints(name: String, waypoints: List<Waypoint>?) {
		tagList(name, waypoints) {
			attr("lat", it.lat)
			attr("lon", it.lon)
			tag("ele", it.ele?.toString())
			tag("time", it.time)
			tag("magvar", it.magvar?.toString())
			tag("geoidheight", it.geoIdHeight?.toString())
			tag("name", it.name)
			tag("cmt", it.cmt)
			tag("desc", it.description)
			tag("src", it.src)
			tagList("links", it.links) { link -> tagLink(link) }
			tag("sym", it.sym)
			tag("type", it.type)
			tag("fix", it.fix?.toString())
			tag("sat", it.sat?.toString())
			tag("hdop", it.hdop?.toString())
			tag("vdop", it.vdop?.toString())
			tag("pdop", it.pdop?.toString())
			tag("ageofdgpsdata", it.ageOfDgpsData?.toString())
			tag("dGpsId", it.dGpsId?.toString())
			tagExtensions(it.extensions)
		}
	}

	/**
	 * An empty list writes no extensions element at all. Pairs with null values are skipped one by
	 * one.
	 */
	fun XmlSerializer.tagExtensions(extensions: List<Pair<String, Any?>>) {
		if (extensions.isNotEmpty()) {
			tag("extensions", extensions) { list ->
				list.forEach { (key, value) ->
					value?.also {
						when (it) {
							is Person -> tag(key, it) {
								// A Person is written as an element named by the key, with an id
								// attribute and the full name as text.
								attr("id", it.id)
								text(it.fullName())
							}
							is Yacht -> tag(key, it) {
								attr("id", it.id)
								tag("name", it.name)
								tag("regno", it.regno)
								tag("imo", it.imo)
								tag("port", it.port)
								tag("owner", it.owner)
								tag("operator", it.operator)
								tag("max-length", it.maxLength?.toString())
								tag("max-breadth", it.maxBreadth?.toString())
								tag("max-draft", it.maxDraft?.toString())
								tag("max-height", it.maxHeight?.toString())
								tag("engine-type", it.engineType)
								tag("engine-power", it.enginePower?.toString())
								tag("displacement", it.displacement)
								tag("max-passengers", it.maxPassengers?.toString())
								tag("total-sail-area", it.totalSailArea?.toString())
							}
							// Other values are written as <var key="...">value</var>
							else -> it.toString().takeIf { s -> s.isNotBlank() }?.also { s ->
								tag("var", key) { k ->
									attr("key", k)
									text(s)
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Flushes the open track, sets the bounds, then serializes the whole tree in one pass.
	 */
	override fun export(outputStream: OutputStream) {
		lastTrack?.also {
			trackSegment?.also { segment -> it.trackSegments.add(segment) }
			gpx.tracks.add(it)
		}
		// Bounds are only known once at least one position was recorded
		if (gpx.metadata != null) {
			gpx.metadata?.bounds = if (minLatitude < maxLatitude && minLongitude < maxLongitude) {
				Bounds(BigDecimal.valueOf(minLatitude),
						BigDecimal.valueOf(minLongitude),
						BigDecimal.valueOf(maxLatitude),
						BigDecimal.valueOf(maxLongitude))
			} else {
				null
			}
		}
		// The encoder matches the UTF-8 declared in startDocument.
		val encoder = Charset.forName("UTF-8").newEncoder()
		// Using use closes the writer, and with it the given output stream, once writing ends.
		OutputStreamWriter(outputStream, encoder).use { outputStreamWriter ->
			val serializer = Xml.newSerializer()
			try {
				serializer.apply {
					setOutput(outputStreamWriter)
					// The second argument declares the document standalone.
					startDocument("UTF-8", true)
					tag("gpx", gpx) {
						attr("version", gpx.version)
						attr("creator", gpx.creator)
						attr("xmlns", gpx.xmlns)
						// Uses raw attribute calls so the prefixed namespace and schema-location
						// attributes get their prefixes.
						attribute("xmlns", "xsi", gpx.xmlnsXsi)
						attribute("xsi", "schemaLocation", gpx.xsiSchemaLocation)
						tag("metadata", gpx.metadata) { metadata ->
							tag("name", gpx.metadata?.name)
							tag("desc", gpx.metadata?.desc)
							tag("author", metadata.author) { author ->
								tag("name", author.name)
								tag("email", author.email) { email ->
									attr("id", email.user)
									attr("domain", email.domain)
								}
								tagLink(author.link)
							}
							tag("copyright", metadata.copyright) { copyright ->
								attr("author", copyright.author)
								tag("year", copyright.year?.toString())
								tag("license", copyright.license)
							}
							metadata.links?.forEach { link -> tagLink(link) }
							tag("time", metadata.date)
							tag("keywords", metadata.keywords)
							tagBounds(metadata.bounds)
							tagExtensions(metadata.extensions)
						}
						tagWayPoints("wpt", gpx.waypoints)
						tagList("rte", gpx.routes) { route ->
							tag("name", route.name)
							tag("cmt", route.cmt)
							tag("desc", route.desc)
							tag("src", route.src)
							route.links?.forEach { link -> tagLink(link) }
							tag("number", route.number?.toString())
							tag("type", route.type)
							tagExtensions(route.extensions)
							tagWayPoints("rtept", route.routePoints)
						}
						tagList("trk", gpx.tracks) { track ->
							tag("name", track.name)
							tag("cmt", track.cmt)
							tag("desc", track.desc)
							tag("src", track.src)
							track.links.forEach { link -> tagLink(link) }
							tag("number", track.number?.toString())
							tag("type", track.type)
							tagExtensions(track.extensions)
							tag("trkseg", track.trackSegments) { segments ->
								segments.forEach { segment ->
									tagWayPoints("trkpt", segment.trackPoints)
									tagExtensions(segment.extensions)
								}
							}
						}
						tagExtensions(gpx.extensions)
					}
					endDocument()
				}
			} catch (e: Exception) {
				throw RuntimeException(e)
			}
		}
	}

	override fun mimeType(): String = "application/xml"

	/**
	 * Widens the running extremes to include this entry's position. Entries without a position
	 * leave them unchanged.
	 */
	private fun updateBounds(entry: LogEntry) {
		if (entry.latitude != null && entry.longitude != null) {
			val latitude = entry.latitude
			val longitude = entry.longitude
			if (latitude != null && longitude != null) {
				if (minLatitude > latitude) minLatitude = latitude
				if (maxLatitude < latitude) maxLatitude = latitude
				if (minLongitude > longitude) minLongitude = longitude
				if (maxLongitude < longitude) maxLongitude = longitude
			}
		}
	}

}
