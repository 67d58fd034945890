/*
 * Gives untyped read and write access to a PointOfInterest's nullable synchronizedAt timestamp
 * through a property reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.synchronizedAt] used by the Realm schema. */
internal object PointOfInterestSynchronizedAtField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).synchronizedAt
    /**
     * Null passes the nullable cast and is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).synchronizedAt = value as RealmInstant?
    }
}
