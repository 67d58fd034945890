/*
 * Cloud cover in eighths; title is a literal fraction rather than a string resource, and each
 * ordinal equals its eighths count.
 */
package com.fenletix.logbook.feature.trips.enums

enum class Sky(val title: String) {
	CLOUD_COVER_0(title = "0/8"),
	CLOUD_COVER_1(title = "1/8"),
	CLOUD_COVER_2(title = "2/8"),
	CLOUD_COVER_3(title = "3/8"),
	CLOUD_COVER_4(title = "4/8"),
	CLOUD_COVER_5(title = "5/8"),
	CLOUD_COVER_6(title = "6/8"),
	CLOUD_COVER_7(title = "7/8"),
	CLOUD_COVER_8(title = "8/8"),
}
