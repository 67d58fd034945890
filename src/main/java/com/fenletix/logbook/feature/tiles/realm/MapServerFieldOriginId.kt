/*
 * Exposes the non-null originId of MapServer as a mutable property reference; set casts the value
 * to RealmUUID, so another type throws ClassCastException.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldOriginId : MutablePropertyReference1Impl(MapServer::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0) {
	override fun get(receiver: Any?): RealmUUID = (receiver as MapServer).originId
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).originId = value as RealmUUID }
}
