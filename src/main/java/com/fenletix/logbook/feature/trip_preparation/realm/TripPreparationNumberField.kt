/*
 * Exposes TripPreparation.number, an Int according to the getter signature, as a mutable property
 * reference.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripPreparationNumberField : MutablePropertyReference1Impl(
    TripPreparation::class.java,
    "number",
    "getNumber()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).number

    /**
     * Any Number is narrowed with toInt: 2.9 becomes 2, and 3000000000L wraps to -1294967296; null
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).number = (value as Number).toInt()
    }
}
