/*
 * Singleton property reference for WayPoint.route, whose get returns the linked Route or null.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldRoute: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "route",
    "getRoute()Lcom/fenletix/logbook/feature/navigation/realm/Route;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).route
    /**
     * Null is accepted and clears the route, while a value that is not a Route throws before the
     * assignment.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).route = value as com.fenletix.logbook.feature.navigation.realm.Route?
    }
}
