/*
 * Bound, mutable property reference to a Yacht's displacement, which reads and writes through the
 * receiver cast to Yacht.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DisplacementProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, Yacht::class.java, "displacement", "getDisplacement()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as Yacht).displacement
    /**
     * Only a non-null String passes the cast.
     */
    override fun set(value: Any?) {
        (receiver as Yacht).displacement = value as String
    }
}
