/*
 * Export column that formats the trip's opening timestamp with the PLAIN decoration; the context
 * and the persistence helper are not used.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip

internal object TripOpeningTimestampColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, dao: PersistenceHelper, trip: Trip): String =
			trip.formatOpeningTimestamp(Decoration.PLAIN)
}
