/*
 * Exposes TripPreparation.createdAt as a mutable property reference that forwards get and set to
 * the property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationCreatedAtField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "createdAt",
    "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).createdAt

    /**
     * A null or non-RealmInstant value throws, as does any receiver that is not a TripPreparation.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).createdAt = value as RealmInstant
    }
}
