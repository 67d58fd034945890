/*
 * Singleton property reference for WayPoint.updatedAt. Its get returns the current RealmInstant
 * and its set replaces it.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldUpdatedAt: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "updatedAt",
    "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).updatedAt
    /**
     * Unlike the nullable deletedAt and synchronizedAt references, this cast rejects null with an
     * exception.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).updatedAt = value as io.realm.kotlin.types.RealmInstant
    }
}
