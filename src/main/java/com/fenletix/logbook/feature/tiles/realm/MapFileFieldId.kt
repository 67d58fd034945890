/*
 * Exposes MapFile.id as a mutable property reference, so generic code can read or replace the
 * RealmUUID on a MapFile instance.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldId : MutablePropertyReference1Impl(MapFile::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).id
    /**
     * The value must be a RealmUUID, or the cast fails.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).id = (value as RealmUUID)  }
}
