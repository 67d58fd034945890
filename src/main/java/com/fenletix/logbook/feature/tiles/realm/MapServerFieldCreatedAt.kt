/*
 * Exposes MapServer.createdAt as a mutable property reference; get and set cast the receiver to
 * MapServer, so any other receiver type throws ClassCastException.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldCreatedAt : MutablePropertyReference1Impl(MapServer::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): RealmInstant = (receiver as MapServer).createdAt
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).createdAt = value as RealmInstant }
}
