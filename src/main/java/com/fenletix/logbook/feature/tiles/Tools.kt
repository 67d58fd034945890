/*
 * Works out where each map entity's files live on storage, gives map overlays their corner
 * coordinates and bounds, and builds download URLs for map server tiles. Each file helper picks a
 * fixed subdirectory and extension and passes them to entityFile, which resolves the storage
 * directory named by the storage preference, creates it if it is missing, and names the file after
 * the entity's uuid. getTileUrl first checks the zoom range, then turns the server's URL template
 * into a positional format string and fills in x, y and zoom.
 */
package com.fenletix.logbook.feature.tiles

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.externalStorageAppDirectory
import com.fenletix.logbook.ZOOM_MAX
import com.fenletix.logbook.ZOOM_MIN
import com.fenletix.logbook.feature.tiles.model.MapFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.preferences.ApplicationPreferences
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import java.util.UUID

private const val LOG_TAG = "MapServerTools"

/**
 * The result is null when either coordinate is absent, so a half-filled overlay has no corner.
 */
fun MapOverlay.southWest(): LatLng? = getSouth()?.toDouble()?.let { s -> getWest()?.toDouble()?.let { w -> LatLng(s, w) } }
fun MapOverlay.northEast(): LatLng? = getNorth()?.toDouble()?.let { n -> getEast()?.toDouble()?.let { e -> LatLng(n, e) } }
/**
 * The result is null unless all four edges are set.
 */
fun MapOverlay.bounds(): LatLngBounds? = southWest()?.let { sw -> northEast()?.let { ne -> LatLngBounds(sw, ne) } }
/**
 * The tiles file and its journal share the uuid stem in the same folder, so the journal sits
 * beside its database.
 */
fun MapFile.tilesFile(context: Context?): File? = context?.entityFile(uuid, "MapFiles", "mbtiles")
fun MapFile.tilesJournalFile(context: Context?): File? = context?.entityFile(uuid, "MapFiles", "mbtiles-journal")
fun MapOverlay.imageFile(context: Context?): File? = context?.entityFile(uuid, "Overlays", "jpg")
fun MapOverlay.tempFile(context: Context?): File? = context?.entityFile(uuid, "Overlays", "tmp")
fun MapOverlay.tilesFile(context: Context?): File? = context?.entityFile(uuid, "Overlays", "mbtiles")
fun MapOverlay.tilesJournalFile(context: Context?): File? = context?.entityFile(uuid, "Overlays", "mbtiles-journal")
fun MapServer.tilesFile(context: Context?): File? = context?.entityFile(uuid, "Maps", "mbtiles")
fun MapServer.tilesJournalFile(context: Context?): File? = context?.entityFile(uuid, "Maps", "mbtiles-journal")
/**
 * A top-level extension compiles to a static method with the receiver as its first parameter, so
 * this wrapper would clash with MapFile.tilesFile on the JVM without the new name. The "Of"
 * overloads still differ by entity type.
 */
@JvmName("tilesFileOf") fun tilesFile(entity: MapFile, context: Context?): File? = entity.tilesFile(context)
@JvmName("tilesJournalFileOf") fun tilesJournalFile(entity: MapFile, context: Context?): File? = entity.tilesJournalFile(context)
@JvmName("imageFileOf") fun imageFile(entity: MapOverlay, context: Context?): File? = entity.imageFile(context)
@JvmName("tempFileOf") fun tempFile(entity: MapOverlay, context: Context?): File? = entity.tempFile(context)
@JvmName("tilesFileOf") fun tilesFile(entity: MapOverlay, context: Context?): File? = entity.tilesFile(context)
@JvmName("tilesJournalFileOf") fun tilesJournalFile(entity: MapOverlay, context: Context?): File? = entity.tilesJournalFile(context)
@JvmName("tilesFileOf") fun tilesFile(entity: MapServer, context: Context?): File? = entity.tilesFile(context)
@JvmName("tilesJournalFileOf") fun tilesJournalFile(entity: MapServer, context: Context?): File? = entity.tilesJournalFile(context)

/**
 * Returns null in three cases: the app directory can't be resolved, mkdirs fails, or uuid is null.
 * Otherwise the file "<uuid>.<extension>" is returned inside the directory. The file itself may
 * not exist yet.
 */
fun Context.entityFile(uuid: UUID?, directory: String, extension: String): File? =
        externalStorageAppDirectory(
                ApplicationPreferences.Storage.get(this).toInt(), directory
        )?.let { d ->
            (if (d.exists()) d.takeIf { true } else if (d.mkdirs()) d else null)?.let { d ->
                uuid?.let { File(d, "$it.$extension") }
            }
        }

/**
 * A malformed URI is reported to Crashlytics and gives null instead of throwing, the same result
 * as a zoom outside the range.
 */
fun MapServer.getTileUrl(context: Context, x: Int, y: Int, zoom: Int): URI? {
    return if (checkTileExists(x, y, zoom)) {
        urlSchema()?.let { urlSchema ->
            try {
                // Locale.US keeps the numbers in ASCII digits. For example, the template
                // "t/{z}/{x}/{y}" becomes "t/%3$d/%1$d/%2$d", and x=5, y=9, zoom=4 give "t/4/5/9".
                URI(String.format(Locale.US, urlSchema, x, y, zoom))
            } catch (ex: URISyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                null
            }
        }
    } else null
}

/**
 * Positional specifiers let the template place x, y and z in any order. {mirror} gets the first
 * mirror, or an empty string when there are none. {retina} is always removed.
 */
private fun MapServer.urlSchema(): String = url
        .replace(
                "{mirror}",
                mirrors.takeIf { it.isNotEmpty() }?.firstOrNull() ?: ""
        )
        .replace("{x}", "%1\$d")
        .replace("{y}", "%2\$d")
        .replace("{z}", "%3\$d")
        .replace("{retina}", "")

/** Tiles are only served for zoom levels 2 to 17. */
private fun checkTileExists(x: Int, y: Int, zoom: Int): Boolean = zoom in ZOOM_MIN..ZOOM_MAX
