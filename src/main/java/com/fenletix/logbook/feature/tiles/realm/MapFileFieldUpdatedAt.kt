/*
 * Exposes MapFile.updatedAt as a mutable property reference, so callers can read or assign the
 * RealmInstant timestamp without touching the class directly.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldUpdatedAt : MutablePropertyReference1Impl(MapFile::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).updatedAt
    /**
     * The value has to be a RealmInstant, and anything else fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).updatedAt = (value as RealmInstant)  }
}
