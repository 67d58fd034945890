/*
 * Gives untyped read and write access to a PointOfInterest's id, a RealmUUID, through a property
 * reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.id] used by the Realm schema. */
internal object PointOfInterestIdField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).id
    /**
     * Only a non-null RealmUUID passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).id = value as RealmUUID
    }
}
