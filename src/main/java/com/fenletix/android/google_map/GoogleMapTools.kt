package com.fenletix.android.google_map

import com.fenletix.android.map.api.TileProvider
import com.fenletix.android.map.model.Tile
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.google.android.gms.maps.model.LatLng as GLatLng
import com.google.android.gms.maps.model.LatLngBounds as GLatLngBounds
import com.google.android.gms.maps.model.Tile as GTile

/**
 * Converts map to Google map LatLng
 *
 */
fun LatLng.toGLatLng(): GLatLng = GLatLng(latitude, longitude)

/**
 * Converts Google to universal map LatLng
 *
 */
fun GLatLng.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Converts map to Google map LatLngBounds
 *
 */
fun LatLngBounds.toGLatLngBounds(): GLatLngBounds = GLatLngBounds(
        southwest.toGLatLng(),
        northeast.toGLatLng()
)

/**
 * Converts Google to universal map LatLngBounds
 *
 */
fun GLatLngBounds.toLatLngBounds(): LatLngBounds = LatLngBounds(
        southwest.toLatLng(),
        northeast.toLatLng()
)

/**
 * Converts map to Google map Tile
 *
 */
fun Tile.toGTile(): GTile = GTile(width, height, data)

/**
 * Converts Google to universal map Tile
 *
 */
fun GTile.toTile(): Tile = Tile(data, width, height)


/**
 * Converts universal to Google tile provider
 *
 */
fun TileProvider.toGTileProvider(): GoogleTileProvider = GoogleTileProvider(this)
