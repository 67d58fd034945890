/*
 * Makes an export cell from a trip's boatBilge value: its toString text converted to upper case.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip
import java.util.Locale

object TripBoatBilgeColumn : (Context, PersistenceHelper, Trip) -> String {
	/**
	 * Using Locale.US makes the upper-casing the same on every device, whatever its language.
	 */
	override fun invoke(context: Context, helper: PersistenceHelper, trip: Trip): String =
		trip.boatBilge.toString().uppercase(Locale.US)
}
