/*
 * Exposes TripPreparation.updatedAt as a mutable property reference that forwards get and set to
 * the property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationUpdatedAtField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "updatedAt",
    "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).updatedAt

    /**
     * Unlike deletedAt, this cast is non-null, so null or a non-RealmInstant value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).updatedAt = value as RealmInstant
    }
}
