/*
 * Exposes MapServer.updatedAt as a mutable property reference; both accessors cast the receiver to
 * MapServer, and set also casts the value to RealmInstant.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldUpdatedAt : MutablePropertyReference1Impl(MapServer::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): RealmInstant = (receiver as MapServer).updatedAt
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).updatedAt = value as RealmInstant }
}
