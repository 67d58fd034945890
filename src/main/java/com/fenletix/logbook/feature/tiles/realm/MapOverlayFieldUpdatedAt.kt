/*
 * Exposes MapOverlay.updatedAt as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldUpdatedAt : MutablePropertyReference1Impl(MapOverlay::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).updatedAt
    /**
     * A null value throws here, because updatedAt is typed as a non-null RealmInstant.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).updatedAt = value as io.realm.kotlin.types.RealmInstant
    }
}
