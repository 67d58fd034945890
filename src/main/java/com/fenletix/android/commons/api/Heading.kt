/*
 * Tells whether a heading is referenced to true north or to magnetic north.
 */
package com.fenletix.android.commons.api

enum class Heading {
	TRUE,
	MAGNETIC
}
