/*
 * Lists the coordinate notations. Each carries string resource ids for the not-available text of a
 * position, a latitude and a longitude.
 */
package com.fenletix.android.sensors.data

enum class CoordinatesFormat(
	val positionNaId: Int,
	val latitudeNaId: Int,
	val longitudeNaId: Int,
) {
	DEG_MIN_SEC(
		positionNaId = R.string.position_deg_min_sec_na,
		latitudeNaId = R.string.latitude_deg_min_sec_na,
		longitudeNaId = R.string.longitude_deg_min_sec_na
	),
	DEG_MIN(
		positionNaId = R.string.position_deg_min_na,
		latitudeNaId = R.string.latitude_deg_min_na,
		longitudeNaId = R.string.longitude_deg_min_na
	)
}
