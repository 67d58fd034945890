package com.fenletix.logbook.feature.pois

/**
 * Try to convert string into enum [PoiIcon] using its name.
 * If original string cannot be converted to enum value then
 * [PoiIcon.POI_MARKER_PRICE_TAG_EXPORT] is used instead.
 * @see [PoiIcon]
 */
fun String?.toPoiIcon(): PoiIcon =
	PoiIcon.entries.firstOrNull { this.equals(it.name, ignoreCase = true) }
		?: PoiIcon.POI_MARKER_PRICE_TAG_EXPORT
