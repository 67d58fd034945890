/*
 * Gives untyped read and write access to a PointOfInterest's updatedAt timestamp through a
 * property reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.updatedAt] used by the Realm schema. */
internal object PointOfInterestUpdatedAtField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).updatedAt
    /**
     * A null value fails the non-null RealmInstant cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).updatedAt = value as RealmInstant
    }
}
