package com.fenletix.logbook.feature.trip_preparation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Accessor for closingPlace. The property is not nullable: the value must be a String, and null
 * or any other type throws.
 */
internal object TripPreparationClosingPlaceField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "closingPlace",
        "getClosingPlace()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).closingPlace

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).closingPlace = value as String
    }
}
