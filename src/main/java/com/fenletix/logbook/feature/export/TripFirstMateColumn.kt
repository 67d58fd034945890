/*
 * Export column giving the first mate's full name, or an empty string when the trip has no first
 * mate; context and helper go unused.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.fullName

internal object TripFirstMateColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, dao: PersistenceHelper, trip: Trip): String =
			trip.firstMate?.fullName() ?: ""
}
