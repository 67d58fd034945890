package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject

// Persisted log entry. The Realm compiler plugin generates the property accessors, which
// read and write the managed Realm object when there is one and the backing field otherwise.
open class LogEntry : RealmObject, SynchronizableEntity, ShareableEntity {

    /**
     * Null means no value was recorded; nullable fields let an entry be stored without this
     * reading.
     */
    var barometer: Double? = null

    /**
     * Held as a whole number, so fractional humidity readings cannot be stored here.
     */
    var relativeHumidity: Int? = null

    var rain: Int? = null

}
