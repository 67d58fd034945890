package com.fenletix.logbook.feature.tiles.realm

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.tiles.R

/**
 * multiSelect tells whether several servers of this type may be chosen together; only BASE forbids
 * it.
 */
enum class TileServerType(
		@StringRes val nameId: Int,
		val multiSelect: Boolean
) {
	/**
	 * Base map which covers fully the map area
	 */
	BASE(R.string.map_server_type_base, false),

	/**
	 * Map which covers only part of the map area
	 */
	PARTIAL(R.string.map_server_type_partial, true),

	/**
	 * Map which should be shown above the other maps (e.g. trails)
	 */
	OVERLAY(R.string.map_server_type_overlay, true)
}
