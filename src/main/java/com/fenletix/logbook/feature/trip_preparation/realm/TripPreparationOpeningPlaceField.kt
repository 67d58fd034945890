package com.fenletix.logbook.feature.trip_preparation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Accessor for openingPlace. Null is accepted. Any non-null value must be a String, or
 * ClassCastException is thrown.
 */
internal object TripPreparationOpeningPlaceField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "openingPlace",
        "getOpeningPlace()Ljava/lang/String;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).openingPlace

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).openingPlace = value as String
    }
}
