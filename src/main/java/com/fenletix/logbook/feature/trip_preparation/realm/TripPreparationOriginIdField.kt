/*
 * Exposes TripPreparation.originId as a mutable property reference that forwards get and set to
 * the property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationOriginIdField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "originId",
    "getOriginId()Lio/realm/kotlin/types/RealmUUID;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).originId

    /**
     * The cast is to a non-null RealmUUID, so null or a value of another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).originId = value as RealmUUID
    }
}
