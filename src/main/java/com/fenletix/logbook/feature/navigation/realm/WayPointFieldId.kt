/*
 * Singleton property reference that reads and writes WayPoint.id through untyped get and set
 * calls. Each call casts the receiver to WayPoint.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldId: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "id",
    "getId()Lio/realm/kotlin/types/RealmUUID;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).id
    /**
     * Only a non-null RealmUUID passes this cast; null or any other type throws.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).id = value as io.realm.kotlin.types.RealmUUID
    }
}
