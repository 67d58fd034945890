/*
 * Bound, mutable property reference to a Yacht's maximum passenger count, which reads and writes
 * through the receiver cast to Yacht.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MaxPassengersProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Yacht::class.java, "maxPassengers", "getMaxPassengers()Ljava/lang/Integer;", 0) {
    override fun get(): Any? = (receiver as Yacht).maxPassengers
    /**
     * The cast to Int? lets null be stored.
     */
    override fun set(value: Any?) {
        (receiver as Yacht).maxPassengers = value as Int?
    }
}
