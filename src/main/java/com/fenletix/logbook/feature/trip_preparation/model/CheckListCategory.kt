/*
 * Fixed set of checklist groups; each carries a string resource id for its displayed label.
 */
package com.fenletix.logbook.feature.trip_preparation.model

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trip_preparation.R

/**
 * The UI should show stringId, not the enum name, since only the id resolves to translated text.
 */
enum class CheckListCategory(@StringRes val stringId: Int) {
	CABIN(R.string.trip_preparation_cabin),
	INTERIOR(R.string.trip_preparation_interior),
	SPARE_PARTS(R.string.trip_preparation_spare_parts),
	COCKPIT_LOCKER(R.string.trip_preparation_cockpit_locker),
	DECK(R.string.trip_preparation_deck),
	EXTRA(R.string.trip_preparation_extra),
	OTHER(R.string.trip_preparation_other),
}
