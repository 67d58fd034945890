/*
 * Exposes MapOverlay.synchronizedAt as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldSynchronizedAt : MutablePropertyReference1Impl(MapOverlay::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).synchronizedAt
    /**
     * Null passes the nullable cast, so this setter can reset synchronizedAt, and only values that
     * are not RealmInstant throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).synchronizedAt = value as io.realm.kotlin.types.RealmInstant?
    }
}
