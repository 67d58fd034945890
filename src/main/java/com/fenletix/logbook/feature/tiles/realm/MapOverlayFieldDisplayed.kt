/*
 * Exposes MapOverlay.displayed as a mutable property reference, and the descriptor's Z marks a JVM
 * boolean getter.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldDisplayed : MutablePropertyReference1Impl(MapOverlay::class.java, "displayed", "getDisplayed()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).displayed
    /**
     * A null or non-Boolean value, or a receiver that is not a MapOverlay, makes a cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).displayed = value as Boolean
    }
}
