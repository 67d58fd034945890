/*
 * Exposes TripPreparation.synchronizedAt as a mutable property reference that forwards get and set
 * to the property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationSynchronizedAtField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "synchronizedAt",
        "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).synchronizedAt

    /**
     * The nullable cast lets null through and stores it in synchronizedAt; any value that is not a
     * RealmInstant throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).synchronizedAt = value as RealmInstant?
    }
}
