/*
 * Makes an export cell from a trip's number as its toString text; a null number gives an empty
 * string.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip

object TripNumberColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, trip: Trip): String =
		trip.number?.toString()?:""
}
