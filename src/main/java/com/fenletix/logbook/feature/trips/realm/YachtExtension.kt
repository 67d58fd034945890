/*
 * Reads and writes the yacht type stored as a name string, falling back to SLOOP when the stored
 * name matches no enum entry.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.logbook.feature.trips.enums.YachtType

var Yacht.type: YachtType
	get() = YachtType.entries.firstOrNull { it.name == this._type } ?: YachtType.SLOOP
	set(value) {
		this._type = value.name
	}
