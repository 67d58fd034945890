/*
 * Exposes TripPreparation.name as a mutable property reference that forwards get and set to the
 * property.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationNameField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).name

    /**
     * The value must be a non-null String; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).name = value as String
    }
}
