/*
 * A serializable reference to a yacht by its id, or to no yacht when id is null.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlinx.serialization.Serializable

@Serializable
data class YachtReference(val id: String? = null) {

    /**
     * The yacht's id goes through toUUID and back to a string; a null yacht or id leaves id null.
     */
    constructor(entity: Yacht?) : this(entity?.id?.toUUID()?.toString())

}
