/*
 * Exposes the nullable id of MapServer as a mutable property reference; MapServerPrimaryKeyId
 * targets the same property with the same name and getter signature.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldId : MutablePropertyReference1Impl(MapServer::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
	override fun get(receiver: Any?): RealmUUID? = (receiver as MapServer).id
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).id = value as RealmUUID }
}
