package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to the primary key [PointOfInterest.id] used by the Realm schema. */
internal object PointOfInterestPrimaryKeyField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    /**
     * This reads the same id property as PointOfInterestIdField but is exposed separately as the
     * primary key.
     */
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).id
    /**
     * A null value fails the non-null cast, so the primary key cannot be cleared here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).id = value as RealmUUID
    }
}
