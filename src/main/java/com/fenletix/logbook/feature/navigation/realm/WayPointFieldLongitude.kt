/*
 * Singleton property reference for WayPoint.longitude, read through get and written through set on
 * an untyped receiver.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldLongitude: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "longitude",
    "getLongitude()D",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).longitude
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).longitude = (value as kotlin.Number).toDouble()
    }
}
