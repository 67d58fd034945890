/*
 * Singleton property reference for WayPoint.synchronizedAt. It is read through get and written
 * through set, each after casting the receiver to WayPoint.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldSynchronizedAt: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "synchronizedAt",
    "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).synchronizedAt
    /**
     * The cast is nullable, so null is stored as it is, while a value that is not a RealmInstant
     * throws.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).synchronizedAt = value as io.realm.kotlin.types.RealmInstant?
    }
}
