/*
 * Gives untyped read and write access to a PointOfInterest's zoom, a primitive double, through a
 * property reference object that names the property and its getter.
 */
package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.zoom] used by the Realm schema. */
internal object PointOfInterestZoomField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "zoom", "getZoom()D", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).zoom
    /**
     * Only a boxed Double passes the cast, and an Int such as 12 throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).zoom = value as Double
    }
}
