/*
 * Singleton property reference for WayPoint.order, whose get returns the Int boxed as Any.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldOrder: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "order",
    "getOrder()I",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).order
    /**
     * toInt truncates fractional numbers, so a Double 2.7 is stored as 2.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).order = (value as kotlin.Number).toInt()
    }
}
