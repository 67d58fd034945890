/*
 * Extension members that turn a MapServer's stored string fields into typed values and expand its
 * URL template into concrete tile URLs. The template is filled with the API key, then each mirror,
 * and finally the x, y and zoom of a tile. A server with a blank URL counts as an offline map, and
 * it is selectable only after its local mbtiles file and background workers have been checked.
 */
package com.fenletix.logbook.feature.tiles.realm

import android.content.Context
import android.net.Uri
import com.fenletix.android.fs.entityFile
import com.fenletix.android.map.model.tileUrl
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.support.toUrlOrNull
import java.io.File
import java.net.URL
import java.util.regex.Pattern

/**
 * A stored name that matches no enum entry falls back to BASE.
 */
var MapServer.type: TileServerType
	get() = TileServerType.entries.firstOrNull { it.name == this._type } ?: TileServerType.BASE
	set(value) { this._type = value.name }

/**
 * Splitting accepts comma, semicolon or pipe and drops blank entries, while the setter always
 * joins with a pipe.
 */
var MapServer.mirrors: List<String>
	get() = PATTERN_SEPARATOR.split(this._mirrors).filter { it.isNotBlank() }
	set(value) {
				this._mirrors = value.joinToString("|")
			}

val MapServer.apiKeyMatchGroup: Pair<String, Uri?>?
	get() = MAP_API_KEY_REGEX.find(this.url)
			?.groupValues?.takeIf { it.size > 1 }
			?.let { it.getOrNull(1)?.let { id -> id to it.getOrNull(3)?.takeIf { s -> s.isNotBlank() }?.toUriOrNull() } }

fun MapServer.isSelectable(context: Context, upstreamSize: Long?): Boolean {
	if (this.url.isBlank()) {
		val file = this.tilesFile(context)
		// The size is compared only when upstreamSize is given; with null, the file only has to
		// exist.
		if (file == null || !file.exists() || (file.length() < (upstreamSize ?: MIN_MAP_SIZE) && upstreamSize != null))
			return false
		// Workers and incomplete items are matched by this server's id, not by originId.
		if (!ItemProcessingWorker.Running.none(context) { it.uuid == this.id?.toUUID() })
			return false
		if (!ItemProcessingWorker.Incomplete.none(context) { it == this.id?.toUUID() })
			return false
	}
	return true
}

fun MapServer.getApiKey(persistenceHelper: PersistenceHelper): ApiKey? =
	this.apiKeyMatchGroup?.first?.let { persistenceHelper.realm.getApiKey(it) }

/**
 * The file is keyed by originId under "Maps".
 */
fun MapServer.tilesFile(context: Context): File? =
	context.entityFile("Maps", this.originId.toUUID(), "mbtiles")

fun MapServer.tilesJournalFile(context: Context): File? =
	context.entityFile("Maps", this.originId.toUUID(), "mbtiles-journal")

/**
 * Returns null for an out-of-range zoom, and entries that fail URL parsing are dropped.
 */
fun MapServer.getTileUrls(x: Int, y: Int, zoom: Int, apiKey: ApiKey? = null): List<URL>? {
	return if (isTileValid(x, y, zoom))
		normalizedUrls(apiKey)
				.map { it.tileUrl(x, y, zoom) }
				.mapNotNull { it.toUrlOrNull() }
	else null
}

private val MAP_API_KEY_REGEX = Regex("\\{apiKey:([a-zA-Z0-9_\\-]+)(:?:([^\\}]*))?\\}")

const val MIN_MAP_SIZE = 100 * 1024L

private val PATTERN_SEPARATOR = Pattern.compile("[,;|]")

/**
 * The whole {apiKey:…} token becomes the key. For "a{mirror}|b" with mirrors [1,2], this gives a1,
 * a2, b, b.
 */
fun MapServer.normalizedUrls(apiKey: ApiKey? = null): List<String> =
		 (apiKey?.let { MAP_API_KEY_REGEX.replace(this.url, it.key) } ?: this.url)
		.replace("{retina}", "") // No support of retina marker
		.split(PATTERN_SEPARATOR)
		.flatMap { url -> this.mirrors.ifEmpty { listOf("") }.map { url.replace("{mirror}", it) } }

/**
 * Only zoom is checked, inclusive of both ends.
 */
private fun MapServer.isTileValid(x: Int, y: Int, zoom: Int): Boolean =
		this.zoomMin.let { min -> min <= zoom && zoom <= this.zoomMax }
