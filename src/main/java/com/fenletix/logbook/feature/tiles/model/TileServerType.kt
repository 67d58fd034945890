/*
 * Lists map layer kinds, each with a label resource and whether several may be selected.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.logbook.R

enum class TileServerType(val nameId: Int, val multiSelect: Boolean) {
    BASE(R.string.map_server_type_base, false),
    PARTIAL(R.string.map_server_type_partial, true),
    OVERLAY(R.string.map_server_type_overlay, true)
}
