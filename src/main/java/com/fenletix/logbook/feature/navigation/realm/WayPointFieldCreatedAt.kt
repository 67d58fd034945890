/*
 * Singleton property reference for WayPoint.createdAt. Its get and set cast the untyped receiver
 * to WayPoint, then read or write the property directly.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldCreatedAt: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "createdAt",
    "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).createdAt
    /**
     * A null value, or one that is not a RealmInstant, fails the cast and throws before anything
     * is written.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).createdAt = value as io.realm.kotlin.types.RealmInstant
    }
}
