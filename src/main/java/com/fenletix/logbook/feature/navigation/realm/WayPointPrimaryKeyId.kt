/*
 * Second singleton reference to WayPoint.id, with the same get and set behaviour as
 * WayPointFieldId, although the two objects are distinct instances.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointPrimaryKeyId: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "id",
    "getId()Lio/realm/kotlin/types/RealmUUID;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).id
    /**
     * A null value, or one that is not a RealmUUID, throws at the cast.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).id = value as io.realm.kotlin.types.RealmUUID
    }
}
