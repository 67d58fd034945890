/*
 * Says whether a heading is measured from true or magnetic north.
 */
package com.fenletix.android.sensors.api

enum class Heading {
	TRUE, MAGNETIC
}
