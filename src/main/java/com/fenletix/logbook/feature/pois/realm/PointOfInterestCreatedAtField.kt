/*
 * Gives untyped read and write access to a PointOfInterest's createdAt timestamp through a
 * property reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.createdAt] used by the Realm schema. */
internal object PointOfInterestCreatedAtField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).createdAt
    /**
     * A null value fails the non-null RealmInstant cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).createdAt = value as RealmInstant
    }
}
