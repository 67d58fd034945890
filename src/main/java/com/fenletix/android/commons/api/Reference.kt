/*
 * Tells whether a speed or heading value is referenced to positioning or to the water.
 */
package com.fenletix.android.commons.api

enum class Reference {
	POSITIONING,
	WATER
}
