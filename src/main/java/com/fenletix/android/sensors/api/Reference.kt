/*
 * Names what a speed is measured against, passed with each SpeedListener reading.
 */
package com.fenletix.android.sensors.api

enum class Reference {
	POSITIONING,
	WATER
}
