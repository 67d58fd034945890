/*
 * Copies a trip's name into an export cell unchanged, with no formatting applied to it.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip

object TripNameColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, trip: Trip): String =
		trip.name
}
