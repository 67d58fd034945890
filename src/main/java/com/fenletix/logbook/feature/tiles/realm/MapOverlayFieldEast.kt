/*
 * Exposes MapOverlay.east as a mutable property reference to a boxed, nullable Double.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldEast : MutablePropertyReference1Impl(MapOverlay::class.java, "east", "getEast()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).east
    /**
     * Null is stored as it is, and a value of another type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).east = value as Double?
    }
}
