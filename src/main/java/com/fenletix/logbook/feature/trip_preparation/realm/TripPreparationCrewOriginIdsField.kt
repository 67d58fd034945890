/*
 * Exposes TripPreparation.crewOriginIds as a mutable property reference: get returns the list
 * itself and set replaces the whole list.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationCrewOriginIdsField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "crewOriginIds",
        "getCrewOriginIds()Lio/realm/kotlin/types/RealmList;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).crewOriginIds

    /**
     * Erasure keeps this cast from checking elements, so a RealmList of another type gets past set
     * and can fail later when an element is read as RealmUUID; null throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).crewOriginIds = value as RealmList<RealmUUID>
    }
}
