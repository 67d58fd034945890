/*
 * Bound, mutable property reference to a Yacht's engine type, which reads and writes through the
 * receiver cast to Yacht.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EngineTypeProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Yacht::class.java, "engineType", "getEngineType()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as Yacht).engineType
    /**
     * Only a non-null String passes the cast.
     */
    override fun set(value: Any?) {
        (receiver as Yacht).engineType = value as String
    }
}
