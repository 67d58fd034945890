/*
 * Exposes MapOverlay.id as a mutable property reference whose get and set take untyped arguments.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapOverlayFieldId : MutablePropertyReference1Impl(MapOverlay::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as MapOverlay).id
    /**
     * The value must be a non-null RealmUUID, and MapOverlayPrimaryKeyId reads and writes the same
     * property.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapOverlay).id = value as io.realm.kotlin.types.RealmUUID
    }
}
