/*
 * Singleton property reference for WayPoint.deletedAt. Code that holds only an Any can read the
 * property through get and replace it through set.
 */
package com.fenletix.logbook.feature.navigation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("ClassName")
internal object WayPointFieldDeletedAt: MutablePropertyReference1Impl(
    WayPoint::class.java,
    "deletedAt",
    "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;",
    0,
) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).deletedAt
    /**
     * The cast is nullable, so null is accepted and stored, while a value of any other type
     * throws.
     */
    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as com.fenletix.logbook.feature.navigation.realm.WayPoint).deletedAt = value as io.realm.kotlin.types.RealmInstant?
    }
}
