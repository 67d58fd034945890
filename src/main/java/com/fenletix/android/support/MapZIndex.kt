package com.fenletix.android.support

/**
 * Draw order of map layers; a higher value is drawn above a lower one, so relative order matters
 * more than the exact numbers.
 */
object MapZIndex {

	const val MAP_SERVER_BASE = 1.0f

	/**
	 * Partial map server layers take 2 to 99, just above the base layer and below map files.
	 */
	const val MAP_SERVER_PARTIAL_START = 2f // MAP_SERVER_BASE + 1

	const val MAP_SERVER_PARTIAL_END = 99f // MAP_SERVER_BASE + 98

	const val TILES = 1.0f

	/**
	 * Each range of a hundred belongs to one kind of layer, e.g. map files 100 to 199 and overlays
	 * 200 to 299.
	 */
	const val MAP_FILE_START = 100.0f // TILES + 99

	const val MAP_FILE_END = 199f // TILES + 198

	const val MAP_OVERLAY_START = 200f // TILES + 199

	const val MAP_OVERLAY_END = 299f // TILES + 298

	const val MAP_SERVER_OVERLAY_START = 300f // TILES + 299

	const val MAP_SERVER_OVERLAY_END = 399f // TILES + 398

	/**
	 * Weather markers sit one step above weather tiles so they are never hidden by them.
	 */
	const val METEO_TILES = 400f // TILES + 399
	const val METEO_MARKERS = 401f // TILES + 400

	/** Z-Index of anchor drawings */
	const val ANCHOR_DRAWINGS = 500f // TILES + 499

	/** Z-Index of start-line drawings */
	const val STARTLINE = 510f // TILES + 509

	/** Z-Index of route markers */
	const val ROUTE = 600f // TILES + 599

	/** Z-Index of route distance markers */
	const val ROUTE_DISTANCE_MARKER = 601f // TILES + 600

	/** Z-Index of target area circle */
	const val TARGET_AREA = 700f // TILES + 699

	/** Z-Index of target line */
	const val TARGET_LINE = 701f // TILES + 700

	/** Z-Index of position compass */
	const val POSITION_COMPASS = 702f // TILES + 701

	/** Z-Index of position magnetic declination */
	const val POSITION_DECLINATION = 703f // TILES + 702

	/** Z-Index of position marker */
	const val POSITION_MARKER = 704f // TILES + 703

	/** Z-Index of Log entries marker */
	const val LOG_ENTRY_MARKER = 800f // TILES + 799

	/** Z-Index of POIs markers */
	const val POI_MARKER = 801f // TILES + 800

	/** Z-Index of Route Waypoints marker */
	const val ROUTE_WAYPOINT_MARKER = 802f // TILES + 801

	/** Z-Index of nearby vessels marker */
	const val NEARBY_VESSEL = 803f // TILES + 802

	/** Z-Index of Anchor marker */
	const val ANCHOR_MARKER = 804f // TILES + 803
}
