/*
 * Exposes MapOverlay.north as a mutable property reference to a nullable Double.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldNorth : MutablePropertyReference1Impl(MapOverlay::class.java, "north", "getNorth()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).north
    /**
     * Null is stored as it is, and a value of another type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).north = value as Double?
    }
}
