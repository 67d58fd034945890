/*
 * Singleton property reference for WayPoint.originId. It lets generic code read and write the
 * property without knowing the receiver's static type.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldOriginId: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "originId",
    "getOriginId()Lio/realm/kotlin/types/RealmUUID;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).originId
    /**
     * The cast is non-null, so passing null to clear originId throws.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).originId = value as io.realm.kotlin.types.RealmUUID
    }
}
