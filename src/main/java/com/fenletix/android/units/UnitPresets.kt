/*
 * Lists named unit bundles, each fixing area, distance, small distance, length and speed units in
 * constructor order.
 */
package com.fenletix.android.units

enum class UnitPresets(
	val areaUnit: AreaUnit? = null,
	val distanceUnit: LengthUnit? = null,
	val distanceSmallUnit: LengthUnit? = null,
	val lengthUnit: LengthUnit? = null,
	val speedUnit: SpeedUnit? = null
) {
	NAUTICAL_METRIC(
		AreaUnit.SQUARE_METER,
		LengthUnit.NAUTICAL_MILE,
		LengthUnit.METER,
		LengthUnit.METER,
		SpeedUnit.KNOTS
	),
	NAUTICAL_IMPERIAL(
		AreaUnit.SQUARE_FOOT,
		LengthUnit.NAUTICAL_MILE,
		LengthUnit.FOOT,
		LengthUnit.INCH,
		SpeedUnit.KNOTS
	),
	METRIC(AreaUnit.SQUARE_METER, LengthUnit.KILOMETER, LengthUnit.METER, LengthUnit.METER, SpeedUnit.KILOMETER_PER_HOUR),
	IMPERIAL(AreaUnit.SQUARE_FOOT, LengthUnit.MILE, LengthUnit.FOOT, LengthUnit.INCH, SpeedUnit.MILES_PER_HOUR),
	/**
	 * CUSTOM takes every default null, so it carries no units, and selecting it leaves the stored
	 * per-kind units as they are.
	 */
	CUSTOM
}
