/*
 * Sea states BFT_0 to BFT_12, thirteen entries whose ordinal equals the number in the name, each
 * pointing at a display string resource.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R

enum class Sea(@StringRes val titleId: Int) {
	BFT_0(titleId = R.string.sea_0),
	BFT_1(titleId = R.string.sea_1),
	BFT_2(titleId = R.string.sea_2),
	BFT_3(titleId = R.string.sea_3),
	BFT_4(titleId = R.string.sea_4),
	BFT_5(titleId = R.string.sea_5),
	BFT_6(titleId = R.string.sea_6),
	BFT_7(titleId = R.string.sea_7),
	BFT_8(titleId = R.string.sea_8),
	BFT_9(titleId = R.string.sea_9),
	BFT_10(titleId = R.string.sea_10),
	BFT_11(titleId = R.string.sea_11),
	BFT_12(titleId = R.string.sea_12),
}
