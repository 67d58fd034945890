package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject

/**
 * Realm model; the open modifier and default values on every property allow the no-argument
 * construction Realm needs.
 */
open class Yacht : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {
    override var name: String? = null

    /**
     * Nullable, so null means unknown rather than zero.
     */
    var maxPassengers: Int? = null

    var totalSailArea: Double? = null

    var keelWeight: Double? = null

}
