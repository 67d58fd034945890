/*
 * Gives untyped read and write access to a PointOfInterest's latitude through a property reference
 * object, whose getter signature ending in D marks a primitive double.
 */
package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.latitude] used by the Realm schema. */
internal object PointOfInterestLatitudeField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "latitude", "getLatitude()D", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).latitude
    /**
     * The value must be a boxed Double, so an Int or Float throws instead of converting.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).latitude = value as Double
    }
}
