/*
 * Renders the longitude of a captured LatLng as text in the CoordinatesFormat given at
 * construction.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.support.formatLongitude

internal class LongitudeTextFormatter(private val locationFormat: CoordinatesFormat,
                                      @Suppress("unused") private val fragment: LogEntryFormFragment,
                                      private val location: LatLng,
                                      @Suppress("unused") private val accuracy: Double?)
	: ((Context, String) -> String) {

	/**
	 * Only location.longitude is read. The text depends on locationFormat, not on the Context, and
	 * it pairs with LatitudeTextFormatter, which uses the same format.
	 */
	override fun invoke(context: Context, it: String): String
			= location.longitude.formatLongitude(locationFormat)
}
