/*
 * Exposes MapOverlay.name as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldName : MutablePropertyReference1Impl(MapOverlay::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).name
    /**
     * The name is non-null, so a null value fails the String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).name = value as String
    }
}
