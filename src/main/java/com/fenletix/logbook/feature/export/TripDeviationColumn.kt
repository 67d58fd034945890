/*
 * Makes an export cell from a trip's deviation value: formatDegrees formats it with the given
 * Context and PLAIN decoration, and the result is the cell text.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.formatDegrees

object TripDeviationColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, helper: PersistenceHelper, trip: Trip): String =
		trip.deviation.formatDegrees(context, Decoration.PLAIN)
}
