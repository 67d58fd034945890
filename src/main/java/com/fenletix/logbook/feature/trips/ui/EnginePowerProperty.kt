/*
 * Bound, mutable property reference to a Yacht's engine power, which reads and writes through the
 * receiver cast to Yacht.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EnginePowerProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Yacht::class.java, "enginePower", "getEnginePower()Ljava/lang/Integer;", 0) {
    override fun get(): Any? = (receiver as Yacht).enginePower
    /**
     * The cast to Int? lets null be stored.
     */
    override fun set(value: Any?) {
        (receiver as Yacht).enginePower = value as Int?
    }
}
