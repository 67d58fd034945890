/*
 * Visibility grades declared from PERFECT down to FOG, each pointing at a display string resource.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R

enum class Visibility(@StringRes val titleId: Int) {
	PERFECT(titleId = R.string.visibility_perfect),
	GOOD(titleId = R.string.visibility_good),
	MIST(titleId = R.string.visibility_mist),
	FOG(titleId = R.string.visibility_fog),
}
