/*
 * Gives untyped read and write access to a PointOfInterest's originId, a RealmUUID, through a
 * property reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.originId] used by the Realm schema. */
internal object PointOfInterestOriginIdField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).originId
    /**
     * Only a non-null RealmUUID passes the cast, so originId cannot be cleared here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).originId = value as RealmUUID
    }
}
