/*
 * Exposes MapOverlay.createdAt as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldCreatedAt : MutablePropertyReference1Impl(MapOverlay::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).createdAt
    /**
     * The value must be a non-null RealmInstant, so a null value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).createdAt = value as io.realm.kotlin.types.RealmInstant
    }
}
