package com.fenletix.android.map.model

/**
 * Image data of one map tile; 256 by 256 pixels unless told. TileProvider.NO_TILE carries no data.
 */
class Tile(
    val data: ByteArray?,
    val width: Int = 256,
    val height: Int = 256,
)
