/*
 * Exposes TripPreparation.id as a mutable property reference that forwards get and set to the
 * property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationIdField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "id",
    "getId()Lio/realm/kotlin/types/RealmUUID;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).id

    /**
     * The cast is to a non-null RealmUUID, so null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).id = value as RealmUUID
    }
}
