/*
 * Gives untyped read and write access to a PointOfInterest's nullable deletedAt timestamp through
 * a property reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.deletedAt] used by the Realm schema. */
internal object PointOfInterestDeletedAtField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).deletedAt
    /**
     * Null passes the nullable cast and is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).deletedAt = value as RealmInstant?
    }
}
