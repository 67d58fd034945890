/*
 * Exposes MapFile.originId as a mutable property reference, giving generic code get and set access
 * to that RealmUUID on a MapFile receiver.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldOriginId : MutablePropertyReference1Impl(MapFile::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).originId
    /**
     * Only a RealmUUID is accepted, and any other value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).originId = (value as RealmUUID)  }
}
