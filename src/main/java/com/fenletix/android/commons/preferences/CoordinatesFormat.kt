/*
 * Pairs each coordinate format with three string resource ids: one for position, one for latitude
 * and one for longitude.
 */
package com.fenletix.android.commons.preferences

import com.fenletix.android.commons.R

enum class CoordinatesFormat(val positionNaId: Int, val latitudeNaId: Int, val longitudeNaId: Int) {
    DEG_MIN_SEC(R.string.position_deg_min_sec_na, R.string.latitude_deg_min_sec_na, R.string.longitude_deg_min_sec_na),
    DEG_MIN(R.string.position_deg_min_na, R.string.latitude_deg_min_na, R.string.longitude_deg_min_na)
}
