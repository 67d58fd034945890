/*
 * Exposes TripPreparation.radioOperatorOriginId as a mutable property reference that forwards get
 * and set to the property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationRadioOperatorOriginIdField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "radioOperatorOriginId",
        "getRadioOperatorOriginId()Lio/realm/kotlin/types/RealmUUID;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).radioOperatorOriginId

    /**
     * Null is accepted and stored as is; any other value must be a RealmUUID, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).radioOperatorOriginId = value as RealmUUID?
    }
}
