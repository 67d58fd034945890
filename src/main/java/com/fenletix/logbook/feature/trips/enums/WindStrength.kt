/*
 * Lists numbered wind strengths, each pairing a title string resource with a half-open speed
 * range. Each range starts where the previous one ends, so any speed from 0.0 up to just below
 * Double.MAX_VALUE falls into exactly one entry.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R
import kotlin.ranges.OpenEndRange

/**
 * windSpeedRange includes its start and excludes its end, so 4.0 falls in BFT_2, not BFT_1.
 */
enum class WindStrength(@StringRes val titleId: Int, val windSpeedRange: OpenEndRange<Double>) {
	BFT_0(R.string.wind_strength_0,       0.0 ..< 1.0),
	BFT_1(R.string.wind_strength_1,       1.0 ..< 4.0),
	BFT_2(R.string.wind_strength_2,       4.0 ..< 7.0),
	BFT_3(R.string.wind_strength_3,       7.0 ..< 11.0),
	BFT_4(R.string.wind_strength_4,       11.0 ..< 17.0),
	BFT_5(R.string.wind_strength_5,       17.0 ..< 22.0),
	BFT_6(R.string.wind_strength_6,       22.0 ..< 28.0),
	BFT_7(R.string.wind_strength_7,       28.0 ..< 34.0),
	BFT_8(R.string.wind_strength_8,       34.0 ..< 41.0),
	BFT_9(R.string.wind_strength_9,       41.0 ..< 48.0),
	BFT_10(R.string.wind_strength_10,     48.0 ..< 56.0),
	BFT_11(R.string.wind_strength_11,     56.0 ..< 64.0),
	/**
	 * The top range excludes Double.MAX_VALUE itself, so that value, infinity and negative speeds
	 * match no entry.
	 */
	BFT_12(R.string.wind_strength_12,     64.0 ..< Double.MAX_VALUE),
}
