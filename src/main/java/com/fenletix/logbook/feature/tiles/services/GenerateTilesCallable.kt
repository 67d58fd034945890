/*
 * Renders a georeferenced overlay image into square map tiles and stores them in an MBTiles file.
 * doWork loads the MapOverlay for uuid and stops unless it has an id, bounds and an image file. It
 * then opens the tiles file, clears it when its generator is 0, writes metadata and calls
 * generateTiles. generateTiles counts the tiles for progress, then walks every even zoom level's
 * tile range and calls generateTile once per tile. Each tile is cropped from the source image,
 * scaled, placed on a TILE_SIZE square, encoded as PNG and saved; the shared paused set can hold
 * the loop between tiles.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.TILE_SIZE
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.model.MercatorProjection
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.mbtiles.model.MetadataBounds
import com.fenletix.android.mbtiles.model.MetadataEntry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.letOrNull
import com.fenletix.android.support.image.computeSampleSize
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.SHOW_MAP_OVERLAY_LIST_ACTION
import com.fenletix.logbook.feature.tiles.model.RectTile
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds
import com.fenletix.logbook.feature.tiles.realm.imageFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile

import java.io.ByteArrayOutputStream
import java.io.File
import java.sql.SQLException
import java.util.UUID

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class GenerateTilesCallable(
	context: Context,
	private val persistenceHelper: PersistenceHelper,
	uuid: UUID,
	onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction?) -> Unit,
	onFailed: suspend (Int, String, String?) -> Unit,
) : WorkItemCallable(
	context = context,
	uuid = uuid,
	notificationTitleId = R.string.tiles_generator_title,
	notificationActionId = SHOW_MAP_OVERLAY_LIST_ACTION,
	notificationFailedId = NOTIFICATION_FAILED_ID,
	false,
	onProgress = onProgress,
	onFailed = onFailed,
) {

	override val firebaseAnalyticsParams: Map<String, Any> = mapOf()

	override suspend fun doWork() {
		withContext(Dispatchers.IO) {
			// Reports 0 of 0 before the lookup, because the real total is only known once
			// generateTiles has counted the tiles.
			onProgress(0L, 0L)
			val mapOverlay = persistenceHelper.realm
				.query(MapOverlay::class, "id == $0", uuid.toRealmUUID())
				.first()
				.find()
			// The chain yields all three values only when the overlay exists, has a non-null id,
			// has bounds and imageFile returns a file; any missing link gives three nulls and the
			// check below returns without work.
			val (entity, image, bounds) = mapOverlay
				?.takeIf { it.id != null }
				?.let { entity -> entity.bounds?.let { bounds -> entity to bounds } }
				?.let { (entity, bounds) -> entity.imageFile(context)?.let { file -> Triple(entity, file, bounds) } }
				?: Triple(null, null, null)
			// Stops here if the coroutine was cancelled while the query ran.
			ensureActive()
			if (entity == null || image == null || bounds == null)
				return@withContext
			// When tilesFile gives null nothing is generated; otherwise use closes the MBTiles
			// after all tiles are written.
			entity.tilesFile(context)?.letOrNull { MBTiles(it) }?.use { mbTiles ->
				if (mbTiles.metadata.generator == 0)
					mbTiles.clear()
				setMetadata(mbTiles, entity, bounds)
				generateTiles(mbTiles, image, bounds)
			}
		}
	}

	private fun setMetadata(mbTiles: MBTiles, entity: MapOverlay, bounds: LatLngBounds) {
		// Each run raises the stored tilesetVersion by one; MetadataBounds takes west, south,
		// east, north in that order.
		val metadata = MetadataEntry(
			name = "${entity.name} tiles",
			type = MetadataEntry.TileSetType.BASE_LAYER,
			version = mbTiles.metadata.tilesetVersion + 1,
			description = "Tiles for ${entity.name} (${entity.id})",
			format = MetadataEntry.TileMimeType.PNG,
			bounds = MetadataBounds(
				bounds.southwest.longitude, bounds.southwest.latitude,
				bounds.northeast.longitude, bounds.northeast.latitude
			),
			attribution = "See https://chartwork.example",
			generator = 2,
		)
		// A failed metadata write is logged in debug builds or recorded otherwise, but it is not
		// rethrown, so tile generation still runs.
		try {
			mbTiles.metadata = metadata
		} catch (e: Exception) {
			val msg = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
			if (AppRegistry.DEBUG)
				Log.println(Log.ERROR, LOG_TAG, msg + "\n" + Log.getStackTraceString(e))
			else
				FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	private suspend fun generateTiles(mbTiles: MBTiles, imageFile: File, bounds: LatLngBounds) {
		val options = BitmapFactory.Options()
		// Reads only the header, filling outWidth and outHeight without decoding pixels; these
		// sizes are passed to every generateTile call.
		options.inJustDecodeBounds = true
		BitmapFactory.decodeFile(imageFile.absolutePath, options)
		@Suppress("BlockingMethodInNonBlockingContext")
		val decoder =
			(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				BitmapRegionDecoder.newInstance(imageFile.absolutePath)
			else
				BitmapRegionDecoder.newInstance(imageFile.absolutePath, false))!!

		// countImages applies the same zoom filter and tile ranges as the loop below, so processed
		// ends equal to total.
		val total = countImages(bounds)
		var processed = 0L
		onProgress(processed, total)
		MapRegistry.zoomRange.forEach { zoom ->
			// Tiles are generated for even zoom levels only
			if (zoom % 2 == 1)
				return@forEach

			val z = zoom.toByte()
			val minTileX = MercatorProjection.longitudeToTileX(bounds.southwest.longitude, z)
			val maxTileX = MercatorProjection.longitudeToTileX(bounds.northeast.longitude, z)
			// Tile Y grows southward, so the northern edge gives the smallest Y and the southern
			// edge the largest.
			val minTileY = MercatorProjection.latitudeToTileY(bounds.northeast.latitude, z)
			val maxTileY = MercatorProjection.latitudeToTileY(bounds.southwest.latitude, z)
			(minTileX..maxTileX).forEach { tx ->
				(minTileY..maxTileY).forEach { ty ->
					while (paused.contains(uuid))
						delay(100)
					coroutineContext.ensureActive()
					mbTiles.generateTile(imageFile, zoom, Point(tx, ty), bounds, options.outWidth to options.outHeight,
						decoder)
					processed++
					if (processed % PROCESSED_PRIME == 0L)
						onProgress(processed, total)
				}
			}
			onProgress(processed, total)
		}
	}

	private fun countImages(bounds: LatLngBounds): Long {
		var total = 0L
		MapRegistry.zoomRange.forEach { zoom ->
			// Tiles are generated for even zoom levels only
			if (zoom % 2 == 1)
				return@forEach

			val z = zoom.toByte()
			val minTileX = MercatorProjection.longitudeToTileX(bounds.southwest.longitude, z)
			val maxTileX = MercatorProjection.longitudeToTileX(bounds.northeast.longitude, z)
			val minTileY = MercatorProjection.latitudeToTileY(bounds.northeast.latitude, z)
			val maxTileY = MercatorProjection.latitudeToTileY(bounds.southwest.latitude, z)
			// Inverted ranges add nothing; for example X from 10 to 12 and Y from 5 to 5 add 3 × 1
			// = 3 tiles.
			if (maxTileX >= minTileX && maxTileY >= minTileY)
				total += ((maxTileX - minTileX + 1) * (maxTileY - minTileY + 1)).toLong()
		}
		return total
	}

	@Throws(SQLException::class)
	private fun MBTiles.generateTile(imageFile: File, zoom: Int, point: Point, bounds: LatLngBounds,
									 imgDimensions: Pair<Int, Int>, decoder: BitmapRegionDecoder) {
		val north = bounds.northeast.latitude
		val east = bounds.northeast.longitude
		val south = bounds.southwest.latitude
		val west = bounds.southwest.longitude
		val (imgWidth, imgHeight) = imgDimensions
		val tile = RectTile(point.x, point.y, zoom.toByte())
		// Pixels per degree of the source image
		val pxPerLon = imgWidth / (east - west)
		val pxPerLat = imgHeight / (north - south)
		// Tile edges in source image pixel coordinates
		val left = ((tile.west - west) * pxPerLon).roundToLong().toInt()
		val right = ((tile.east - west) * pxPerLon).roundToLong().toInt()
		// Latitude grows northward but image rows grow downward, so the difference is negated; a
		// tile reaching north of the image gets a negative top.
		val top = (-(tile.north - north) * pxPerLat).roundToLong().toInt()
		val bottom = (-(tile.south - north) * pxPerLat).roundToLong().toInt()
		val imageBounds = getImageBounds(left, right, top, bottom, imgDimensions)
		val options = BitmapFactory.Options()
		val width = right - left
		val height = bottom - top
		// The tile's full source size, not the clamped one, is compared with TILE_SIZE to get the
		// sample size used by decodeRegion.
		options.inSampleSize = computeSampleSize(width, height, TILE_SIZE, TILE_SIZE)
		options.inJustDecodeBounds = true
		BitmapFactory.decodeFile(imageFile.absolutePath, options)
		try {
			val region = decoder.decodeRegion(imageBounds, options)
			// Only the part of the tile covered by the image is scaled: left -100, right 300 gives
			// width 400, clamped span 300, so the scaled width is 300 × TILE_SIZE / 400, three
			// quarters of the tile.
			val scaledWidth = (imageBounds.right - imageBounds.left) * TILE_SIZE / width
			val scaledHeight = (imageBounds.bottom - imageBounds.top) * TILE_SIZE / height
			// A coverage that rounds below one pixel yields no tile.
			if (scaledWidth == 0 || scaledHeight == 0)
				return
			val scaled = Bitmap.createScaledBitmap(region, scaledWidth, scaledHeight, false)
			val tileBitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
			// The image is shifted right by the share of the tile lying west of it: in the example
			// above, 100 × TILE_SIZE / 400, a quarter of the tile; uncovered pixels stay
			// transparent.
			val dx = if (left < 0) (-left * TILE_SIZE).toFloat() / width else 0.0f
			val dy = if (top < 0) (-top * TILE_SIZE).toFloat() / height else 0.0f
			Canvas(tileBitmap).drawBitmap(scaled, dx, dy, Paint())
			val bytes = ByteArrayOutputStream().use { stream ->
				tileBitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_QUALITY, stream)
				stream.toByteArray()
			}
			saveTile(bytes, zoom, point.x, point.y)
		} catch (e: SQLiteConstraintException) {
			if (AppRegistry.DEBUG)
				Log.w(LOG_TAG, e.message, e)
		} catch (e: IllegalArgumentException) {
			if (AppRegistry.DEBUG)
				Log.w(LOG_TAG, e.message, e)
		}
	}

	/**
	 * Clamps edges outside the image: negative left or top becomes 0, and right or bottom past the
	 * image size becomes that size minus one.
	 */
	private fun getImageBounds(left: Int, right: Int, top: Int, bottom: Int, dim: Pair<Int, Int>): Rect {
		val rect = Rect()
		rect.left = if (left < 0) 0 else left
		rect.right = if (right > dim.first) dim.first - 1 else right
		rect.top = if (top < 0) 0 else top
		rect.bottom = if (bottom > dim.second) dim.second - 1 else bottom
		return rect
	}

	companion object {
		private val LOG_TAG = GenerateTilesCallable::class.simpleName
		private val NOTIFICATION_FAILED_ID = NotificationId.request(120101)
		/**
		 * Number of tiles between progress reports in generateTiles.
		 */
		private const val PROCESSED_PRIME = 37
		private const val IMAGE_QUALITY = 100

		/**
		 * Shared across all instances and keyed by work uuid; adding a uuid holds that job's tile
		 * loop until it is removed.
		 */
		@JvmStatic
		var paused = mutableSetOf<UUID>()
	}
}
