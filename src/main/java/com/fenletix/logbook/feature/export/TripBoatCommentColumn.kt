/*
 * Export column that returns the trip's boat comment unchanged; the context and the persistence
 * helper are not used.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Trip

internal object TripBoatCommentColumn : (Context, PersistenceHelper, Trip) -> String {
	override fun invoke(context: Context, dao: PersistenceHelper, trip: Trip): String =
			trip.boatComment
}
