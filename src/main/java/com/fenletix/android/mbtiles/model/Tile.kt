package com.fenletix.android.mbtiles.model

/**
 * A tile of an MBTiles tileset: its zoom level, column and (normalized) row, and its image data
 * when it was read.
 */
class Tile(val zoomLevel: Int, val tileColumn: Int, val tileRow: Int, val data: ByteArray?)
