/*
 * Exposes the id property of MapFile as a mutable property reference, reading and writing the
 * RealmUUID the same way MapFileFieldId does.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFilePrimaryKeyId : MutablePropertyReference1Impl(MapFile::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).id
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).id = (value as RealmUUID)  }
}
