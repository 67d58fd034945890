/*
 * Renders the latitude of a captured LatLng as text in the CoordinatesFormat given at
 * construction.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.support.formatLatitude

internal class LatitudeTextFormatter(private val locationFormat: CoordinatesFormat,
                                     @Suppress("unused") private val fragment: LogEntryFormFragment,
                                     private val location: LatLng,
                                     @Suppress("unused") private val accuracy: Double?)
	: ((Context, String) -> String) {

	/**
	 * Only location.latitude is read. The output depends on locationFormat alone: the Context and
	 * the string argument are not passed to formatLatitude.
	 */
	override fun invoke(context: Context, it: String): String
			= location.latitude.formatLatitude(locationFormat)
}
