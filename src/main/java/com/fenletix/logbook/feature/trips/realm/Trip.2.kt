package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * Realm-persisted trip; a null closingTimestamp means the trip has not been closed yet.
 */
class Trip : RealmObject, SynchronizableEntity, ShareableEntity {
    override var name: String = ""

    var openingPlace: String = ""

    /**
     * Stays null until the trip is closed.
     */
    var closingTimestamp: RealmInstant? = null

    var closingTimestampOffset: Int = 0

    var closingPlace: String = ""
}
