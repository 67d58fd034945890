/*
 * Exposes MapOverlay.originId as a mutable property reference whose get and set take untyped
 * arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldOriginId : MutablePropertyReference1Impl(MapOverlay::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).originId
    /**
     * The value must be a non-null RealmUUID, unlike the nullable timestamps deletedAt and
     * synchronizedAt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).originId = value as io.realm.kotlin.types.RealmUUID
    }
}
