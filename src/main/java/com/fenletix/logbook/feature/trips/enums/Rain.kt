/*
 * Rain intensity levels from DRY to HEAVY, declared in rising order, each pointing at its display
 * string resource.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R

enum class Rain(@StringRes val titleId: Int) {
	DRY(titleId = R.string.rain_dry),
	DRIZZLE(titleId = R.string.rain_drizzle),
	LIGHT(titleId = R.string.rain_light),
	MEDIUM(titleId = R.string.rain_medium),
	HEAVY(titleId = R.string.rain_heavy),
}
