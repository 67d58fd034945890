/*
 * Exposes MapOverlay.deletedAt as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldDeletedAt : MutablePropertyReference1Impl(MapOverlay::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).deletedAt
    /**
     * Null passes the nullable cast and clears deletedAt, while a value that is not a RealmInstant
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).deletedAt = value as io.realm.kotlin.types.RealmInstant?
    }
}
