/*
 * Exposes MapOverlay.west as a mutable property reference to a nullable Double.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldWest : MutablePropertyReference1Impl(MapOverlay::class.java, "west", "getWest()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).west
    /**
     * Null is accepted and stored, and a value of another type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).west = value as Double?
    }
}
