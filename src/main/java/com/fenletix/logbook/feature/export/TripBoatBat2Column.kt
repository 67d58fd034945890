/*
 * Makes an export cell from a trip's boatBat2 value as a percentage string: formatPercentage
 * formats it with the given Context and PLAIN decoration.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.formatPercentage

object TripBoatBat2Column : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, trip: Trip): String =
		trip.boatBat2.formatPercentage(context, Decoration.PLAIN)
}
