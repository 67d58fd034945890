/*
 * Singleton property reference for WayPoint.latitude, whose get returns the stored Double boxed as
 * Any.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldLatitude: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "latitude",
    "getLatitude()D",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).latitude
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).latitude = (value as kotlin.Number).toDouble()
    }
}
