/*
 * Finds the yacht of the latest trip opened strictly before the given time, giving null if there
 * is no such trip or that trip has no yacht.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.toRealmInstant
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import java.util.Date

fun Realm.getYachtForTime(timestamp: Date): Yacht? =
	query<Trip>("openingTimestamp < $0", timestamp.toRealmInstant())
		.sort("openingTimestamp", Sort.DESCENDING)
		.first()
		.find()
		?.yacht
