/*
 * Runnable that hands a compass azimuth to the form fragment: it stores the value, enables the
 * buttons that depend on it and refreshes the compass field.
 */
package com.fenletix.logbook.fragments

internal class OrientationUpdate(private val fragment: LogEntryFormFragment,
                                 val azimuth: Double)
	: Runnable {

	override fun run() {
		fragment.lastBearing = azimuth
		fragment.buttonCompass?.isEnabled = true
		fragment.buttonWindDirection?.isEnabled = true
		// When editCompass is null, only the bearing and buttons change. The formatter reads
		// azimuth back from this update.
		fragment.editCompass?.also { editText ->
			fragment.updateText(editText, 1, AzimuthTextFormatter(this))
		}
	}
}
